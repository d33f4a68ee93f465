/*
 * Plain bottom bar that inflates its own layout, binds a drawer button, a button row and a more
 * button through SimpleBottomBar_ViewBinding, and opens a MenuBottomSheetFragment on drawer taps.
 * As in FloatingButtonBar, the RouteIdProvider stored by setBottomMenuItemListener is passed to
 * each new sheet when that sheet is built, so the listener can be set after construction.
 */
package com.valnotor.framework.components.widget.view.bottombars;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotor.app.R;
import com.valnotor.app.activities.MainActivity;
import com.valnotor.app.fragment.bottompopup.MenuBottomSheetFragment;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Objects;

import app.core.base.common.navigation.route.RouteIdProvider;

public class SimpleBottomBar extends FrameLayout {

    @BindView(R.id.drawerMenuButton)
    public ImageView ivDrawerButton;

    @BindView(R.id.llButtonsContainer)
    public LinearLayout llButtonsContainer;

    @BindView(R.id.ibMore)
    public ImageButton ibMore;

    public RouteIdProvider bottomMenuItemListener;


    /**
     * Inflation must come before binding because the ids are looked up inside this view. ibMore
     * starts hidden and nothing in this class shows it again.
     */
    public SimpleBottomBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.view_simple_bottom_bar, this);
        ButterKnife.bind(this, this);

        ivDrawerButton.setOnClickListener(v -> {
            showMenuSheet(context, v);
        });

        ibMore.setVisibility(GONE);
    }

    /**
     * Only a MainActivity context opens the sheet; any other context makes the tap do nothing.
     * When no listener is stored, the sheet gets none from this bar.
     */
    private void showMenuSheet(Context context, View v) {
        if(context instanceof MainActivity) {
            MainActivity activity = (MainActivity) context;
            Objects.requireNonNull(activity);

            MenuBottomSheetFragment menuBottomSheetFragment = new MenuBottomSheetFragment();
            if (bottomMenuItemListener != null) {
                menuBottomSheetFragment.setListener(bottomMenuItemListener);
            }

            menuBottomSheetFragment.setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogThemeNoFloating);
            menuBottomSheetFragment.show(activity.getSupportFragmentManager(), null);
        }
    }

    public void setBottomMenuItemListener(@Nullable RouteIdProvider bottomMenuItemListener) {
        this.bottomMenuItemListener = bottomMenuItemListener;
    }
}
