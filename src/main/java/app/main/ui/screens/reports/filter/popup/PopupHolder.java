/*
 * Plain holder pairing a popup window with its content view.
 */
package app.main.ui.screens.reports.filter.popup;

import android.view.View;
import android.widget.PopupWindow;

public class PopupHolder {
    public PopupWindow popupWindow;
    public View contentView;
}
