package com.valnotor.framework.components.widget.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotor.app.R;
import com.github.mikephil.charting.utils.Utils;

import java.util.Locale;

import timer.core.core.core.util.AppUtils;

/**
 * Chip that shows a signed percentage change as an arrow and a colour, or a neutral empty state.
 */
public class ProgressChipView extends FrameLayout {
    @BindView(R.id.iv_arrow) public ImageView ivArrow;
    @BindView(R.id.tv_percentage) public TextView tvPercentage;
    @BindView(R.id.vg_background) public ViewGroup vgBackground;

    public ProgressChipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), 2131558662, this);
        ButterKnife.bind(this, this);
    }

    /**
     * The sign picks the style: positive points the arrow up-right, negative down-right, and zero
     * leaves it level.
     */
    private void setMode(int percentage) {
        if (percentage > 0) {
            ivArrow.setRotation(-45f);
            AppUtils.setTintFromColorRes(vgBackground, 2131230830, 2131099940);
            ivArrow.setColorFilter(ContextCompat.getColor(getContext(), 2131099944));
            tvPercentage.setTextColor(ContextCompat.getColor(getContext(), 2131099944));
        } else {
            if (percentage < 0) {
                ivArrow.setRotation(45f);
                AppUtils.setTintFromColorRes(vgBackground, 2131230830, 2131099938);
                ivArrow.setColorFilter(ContextCompat.getColor(getContext(), 2131099942));
                tvPercentage.setTextColor(ContextCompat.getColor(getContext(), 2131099942));
            } else {
                ivArrow.setRotation(Utils.FLOAT_EPSILON);
                AppUtils.setTintFromColorRes(vgBackground, 2131230830, 2131099939);
                ivArrow.setColorFilter(ContextCompat.getColor(getContext(), 2131099943));
                tvPercentage.setTextColor(ContextCompat.getColor(getContext(), 2131099943));
            }
        }
        // Bold text, padding and arrow visibility are set again because showEmptyState changes all
        // three.
        tvPercentage.setTypeface(null, Typeface.BOLD);
        vgBackground.setPadding((int)AppUtils.dpToPx(9,getContext()), vgBackground.getPaddingTop(),
                (int)AppUtils.dpToPx(12,getContext()), vgBackground.getPaddingBottom());
        ivArrow.setVisibility(VISIBLE);
    }

    /**
     * Empty state: a fixed text, normal weight, even 14dp padding and no arrow.
     */
    public void showEmptyState() {
        tvPercentage.setTypeface(null, Typeface.NORMAL);
        vgBackground.setPadding((int)AppUtils.dpToPx(14,getContext()), vgBackground.getPaddingTop(),
                (int)AppUtils.dpToPx(14,getContext()), vgBackground.getPaddingBottom());

        tvPercentage.setText(2131951923);
        tvPercentage.setTextColor(ContextCompat.getColor(getContext(), 2131099941));
        AppUtils.setTintFromColorRes(vgBackground, 2131230830, 2131099937);
        ivArrow.setVisibility(GONE);
    }

    /**
     * The sign shows only through setMode; the text holds the absolute value. Values of 9999 or
     * more show as >9999%.
     */
    public void setPercentage(int percentage) {
        if (Math.abs(percentage) < 9999)
            tvPercentage.setText(String.format(Locale.getDefault(), "%d%%", Math.abs(percentage)));
        else
            tvPercentage.setText(">9999%");
        setMode(percentage);
    }

}
