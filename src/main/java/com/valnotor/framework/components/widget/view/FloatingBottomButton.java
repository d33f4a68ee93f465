/*
 * Builds a pill-shaped action button from an inflated layout whose card, icon, main text and
 * secondary text are bound by ButterKnife, then styles it once from XML attributes in the
 * constructor. The card, not this frame, is the clickable and colour-changing surface: click
 * listeners and the enabled state are forwarded to it. normalColor and disabledColor hold the two
 * backgrounds that setEnabled switches between. setColor replaces normalColor, so a later
 * setEnabled(true) shows the new colour. The text and icon setters write straight through to the
 * bound child views.
 */
package com.valnotor.framework.components.widget.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotor.app.R;

import timer.core.core.core.util.AppUtils;

@SuppressLint("NonConstantResourceId")
public class FloatingBottomButton extends FrameLayout {
    @BindView(R.id.cardView) public CardView cardView;
    @BindView(R.id.iv_icon) public ImageView ivIcon;
    @BindView(R.id.ll_btn_content) public LinearLayout llBtnContent;
    @BindView(R.id.tv_action_text) public TextView tvActionText;
    @BindView(R.id.tv_secondary_text) public TextView tvSecondaryText;
    public int normalColor, disabledColor;

    public FloatingBottomButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_floating_bottom_button, this);
        // Must run after inflate, because the generated binding looks the child ids up inside this
        // view and fails if one is missing.
        ButterKnife.bind(this);

        // Without attributes nothing is styled, and normalColor and disabledColor stay 0.
        if (attrs != null) {
            // Attributes are read by index into the styleable. The defaults are a 48dp height, a
            // 150dp minimum width and the action_button colours.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FloatingBottomButton);
            boolean showIcon = a.getBoolean(6, true);
            String text = a.getString(4);
            normalColor = a.getInteger(0, ContextCompat.getColor(getContext(), R.color.action_button_normal));
            disabledColor = a.getInteger(1, ContextCompat.getColor(getContext(), R.color.action_button_disabled));
            int icon = a.getResourceId(5, R.drawable.ic_button_default);
            float height = a.getDimensionPixelSize(2, (int) AppUtils.dpToPx(48, getContext()));
            float minWidth = a.getDimensionPixelSize(3, (int) AppUtils.dpToPx(150, getContext()));

            cardView.setCardBackgroundColor(normalColor);
            tvActionText.setText(text);
            if (icon != -1) {
                setIcon(icon);
            }
            cardView.setMinimumWidth((int) minWidth);
            // A corner radius of half the height rounds the ends fully; for example, 48dp high
            // gives a 24dp radius.
            cardView.setRadius(height / 2f);
            // The cast assumes the card's parent hands out FrameLayout params; only the height is
            // overridden.
            LayoutParams layoutParams = (LayoutParams) cardView.getLayoutParams();
            layoutParams.height = (int) height;
            cardView.setLayoutParams(layoutParams);
            LayoutParams btnContentlayoutParams = (LayoutParams) llBtnContent.getLayoutParams();

            // With the icon, the content gets a 20dp start margin and a 25dp end margin; without
            // it, 40dp on both sides takes up the space the icon would use.
            if (showIcon) {
                ivIcon.setVisibility(VISIBLE);
                btnContentlayoutParams.setMargins((int) AppUtils.dpToPx(20, getContext()), 0, (int) AppUtils.dpToPx(25, getContext()), 0);
            } else {
                ivIcon.setVisibility(GONE);
                int margins = (int) AppUtils.dpToPx(40, getContext());
                btnContentlayoutParams.setMargins(margins, 0, margins, 0);
            }
            llBtnContent.setLayoutParams(btnContentlayoutParams);

            // recycle returns the array to the framework pool, so no attribute read may follow it.
            a.recycle();
        }
    }

    public ImageView getIcon() {
        return ivIcon;
    }

    public TextView getSecondaryText() {
        return tvSecondaryText;
    }

    /**
     * Takes a colour resource id, not a colour value, and resolves it before storing it.
     */
    public void setColor(int color) {
        this.normalColor = ContextCompat.getColor(getContext(), color);
        cardView.setCardBackgroundColor(normalColor);
    }

    @Override
    public void setEnabled(boolean enabled) {
        cardView.setEnabled(enabled);
        cardView.setCardBackgroundColor(enabled ? normalColor : disabledColor);
    }

    public void setIcon(int resource) {
        ivIcon.setImageResource(resource);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener l) {
        cardView.setOnClickListener(l);
    }

    public void setSecondaryText(String secondaryText) {
        tvSecondaryText.setText(secondaryText);
    }

    public void setSecondaryTextVisibility(int visibility) {
        tvSecondaryText.setVisibility(visibility);
    }

    public void setText(int resource) {
        tvActionText.setText(resource);
    }

    /**
     * The resource id is resolved once per view and applied to both the action and secondary text.
     */
    public void setTextColor(int resource) {
        tvActionText.setTextColor(ContextCompat.getColor(getContext(), resource));
        tvSecondaryText.setTextColor(ContextCompat.getColor(getContext(), resource));
    }

    public void setSecondaryText(int resId) {
        tvSecondaryText.setText(resId);
    }

    public void setText(String text) {
        this.tvActionText.setText(text);
    }

}
