/*
 * Base for filter popups. show inflates a layout, binds its views onto the subclass with
 * ButterKnife and builds a focusable PopupWindow sized to the screen, and showAtTopRight then
 * places it near an anchor view. showAtTopRight and observeWhileShown both use fields that show
 * sets, so show must run first. Subclasses subscribe to LiveData through observeWhileShown so that
 * updates reach the popup only while its content is attached.
 */
package app.main.ui.screens.reports.filter.popup;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import butterknife.ButterKnife;

import timer.core.core.core.util.AppUtils;
import com.valnotor.app.R;

public abstract class RangePopup {
    public PopupWindow popupWindow;
    public View contentView;

    public void show(Activity activity, int layout) {
        contentView = activity.getLayoutInflater().inflate(layout, null);
        ButterKnife.bind(this, contentView);

        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // The width leaves a 10dp margin on each side and is capped at 430dp on screens wider than
        // 450dp: a 360dp screen gives 340dp, and a 600dp screen gives 430dp.
        int width = size.x - (int)AppUtils.dpToPx(10, activity)*2;

        if(size.x > AppUtils.dpToPx(450, activity)) {
            width = (int)AppUtils.dpToPx(430, activity);
        }

        popupWindow = new PopupWindow(activity);

        popupWindow.setContentView(contentView);
        popupWindow.setWidth(width);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
        // Background color resource id
        popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, R.color.popup_background)));
        popupWindow.setFocusable(true);
        // setElevation exists only from API 21, so older devices get no elevation shadow.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            popupWindow.setElevation(20);
        }
    }

    public void showAtTopRight(View tag) {
        int[] location = new int[2];
        tag.getLocationOnScreen(location);
        // The popup is pinned to the top-right corner, 10dp from the end edge; the vertical offset
        // is the anchor's on-screen top plus 10 raw pixels, not dp.
        popupWindow.showAtLocation(tag, Gravity.END | Gravity.TOP, (int)AppUtils.dpToPx(10, tag.getContext()), location[1] + 10);
    }

    /**
     * Observes data for the owner's lifecycle while the popup's content is on the window: the
     * observer is removed when the popup is dismissed and added again when it is shown again.
     */
    public <T> void observeWhileShown(LiveData<T> data, LifecycleOwner owner, Observer<T> observer) {
        data.observe(owner, observer);
        // LiveData ignores a repeat observe with the same owner and observer, so the attach
        // callback on first show does not register the observer twice.
        contentView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                data.observe(owner, observer);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                data.removeObserver(observer);
            }
        });
    }
}
