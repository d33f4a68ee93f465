/*
 * Bottom bar view that inflates its own layout, binds its child views through
 * FloatingButtonBar_ViewBinding, and opens a MenuBottomSheetFragment when the drawer button is
 * tapped. The right side shows either a drawable in ibRightIcon or a caller-supplied view in
 * flRightIconContainer, and the two setRightIcon overloads switch between them. A RouteIdProvider
 * stored by setBottomMenuItemListener is handed to each new menu sheet at tap time.
 */
package com.valnotor.framework.components.widget.view.bottombars;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotor.app.R;
import com.valnotor.app.activities.MainActivity;
import com.valnotor.app.fragment.bottompopup.MenuBottomSheetFragment;
import com.valnotor.framework.components.widget.view.FloatingBottomButton;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.Objects;

import app.core.base.common.navigation.route.RouteIdProvider;

public class FloatingButtonBar extends FrameLayout {

    @BindView(R.id.drawerMenuButton)
    public ImageView ivDrawerButton;

    @BindView(R.id.rightBarIconButton)
    public ImageView ibRightIcon;

    @BindView(R.id.flFloatingContainer)
    public FrameLayout flRightIconContainer;

    @BindView(R.id.flRightIconWrapper)
    public FrameLayout flRightIconWrapper;

    @BindView(R.id.floatingBottomButton)
    public FloatingBottomButton floatingBottomButton;

    public RouteIdProvider bottomMenuItemListener;


    /**
     * Inflating before ButterKnife.bind is required because the binder looks the child ids up
     * inside this view and throws if they are absent. The drawable icon starts hidden until
     * setRightIcon(int) shows it.
     */
    public FloatingButtonBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.view_floating_button_bar, this);
        ButterKnife.bind(this, this);

        ivDrawerButton.setOnClickListener(v -> {
            showMenuSheet(context, v);
        });

        ibRightIcon.setVisibility(GONE);
    }

    /**
     * Does nothing unless the bar's context is a MainActivity, whose support fragment manager
     * shows the sheet. A fresh sheet is built on every tap, so it gets whatever listener is stored
     * at that moment; a null listener leaves the sheet without one from this bar.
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

    public FloatingBottomButton getFloatingBottomButton(){
        return floatingBottomButton;
    }

    public void setBottomMenuItemListener(@Nullable RouteIdProvider bottomMenuItemListener) {
        this.bottomMenuItemListener = bottomMenuItemListener;
    }

    public void setRightIcon(@DrawableRes int resId){
        flRightIconContainer.setVisibility(GONE);
        ibRightIcon.setVisibility(VISIBLE);
        ibRightIcon.setImageResource(resId);
    }

    public void setRightIconClickListener(OnClickListener onClickListener) {
        flRightIconWrapper.setOnClickListener(onClickListener);
    }

    /**
     * Expects View.VISIBLE, INVISIBLE or GONE, and acts on flRightIconWrapper rather than on the
     * icon or container that setRightIcon toggles.
     */
    public void setRightIconVisibility(int visibility) {
        flRightIconWrapper.setVisibility(visibility);
    }

    /**
     * removeAllViews keeps at most the view passed last in the container, and the drawable icon
     * shown by the other overload is hidden.
     */
    public void setRightIcon(@NonNull View view) {
        flRightIconContainer.setVisibility(VISIBLE);
        ibRightIcon.setVisibility(GONE);
        flRightIconContainer.removeAllViews();
        flRightIconContainer.addView(view);
    }
}
