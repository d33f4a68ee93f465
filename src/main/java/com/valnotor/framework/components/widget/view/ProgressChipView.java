/*
 * Chip that shows a percentage change as text plus an arrow, with a background tint and colours
 * chosen by the sign of the change. setPercentage writes the magnitude and then calls setMode,
 * which picks up, down or flat styling. setMode also restores the bold type, the 9dp/12dp padding
 * and the visible arrow. showEmptyState instead shows a no-data text with 14dp padding on both
 * sides and hides the arrow, so a later setPercentage fully undoes it.
 */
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

public class ProgressChipView extends FrameLayout {
    @BindView(R.id.iv_arrow) public ImageView ivArrow;
    @BindView(R.id.tv_percentage) public TextView tvPercentage;
    @BindView(R.id.vg_background) public ViewGroup vgBackground;

    public ProgressChipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.view_progress_chip, this);
        ButterKnife.bind(this, this);
    }

    private void setMode(int percentage) {
        // A positive value tilts the arrow -45 degrees and uses the up colours. A negative value
        // tilts it 45 degrees with the down colours. Zero gives a near-zero rotation with the flat
        // colours.
        if (percentage > 0) {
            ivArrow.setRotation(-45f);
            AppUtils.setTintFromColorRes(vgBackground, R.drawable.bg_progress_chip, R.color.progress_chip_bg_up);
            ivArrow.setColorFilter(ContextCompat.getColor(getContext(), R.color.progress_chip_text_up));
            tvPercentage.setTextColor(ContextCompat.getColor(getContext(), R.color.progress_chip_text_up));
        } else {
            if (percentage < 0) {
                ivArrow.setRotation(45f);
                AppUtils.setTintFromColorRes(vgBackground, R.drawable.bg_progress_chip, R.color.progress_chip_bg_down);
                ivArrow.setColorFilter(ContextCompat.getColor(getContext(), R.color.progress_chip_text_down));
                tvPercentage.setTextColor(ContextCompat.getColor(getContext(), R.color.progress_chip_text_down));
            } else {
                ivArrow.setRotation(Utils.FLOAT_EPSILON);
                AppUtils.setTintFromColorRes(vgBackground, R.drawable.bg_progress_chip, R.color.progress_chip_bg_flat);
                ivArrow.setColorFilter(ContextCompat.getColor(getContext(), R.color.progress_chip_text_flat));
                tvPercentage.setTextColor(ContextCompat.getColor(getContext(), R.color.progress_chip_text_flat));
            }
        }
        tvPercentage.setTypeface(null, Typeface.BOLD);
        // Top and bottom padding are kept; only left and right change.
        vgBackground.setPadding((int)AppUtils.dpToPx(9,getContext()), vgBackground.getPaddingTop(),
                (int)AppUtils.dpToPx(12,getContext()), vgBackground.getPaddingBottom());
        ivArrow.setVisibility(VISIBLE);
    }

    public void showEmptyState() {
        // Undoes the bold typeface and asymmetric padding that setMode leaves behind.
        tvPercentage.setTypeface(null, Typeface.NORMAL);
        vgBackground.setPadding((int)AppUtils.dpToPx(14,getContext()), vgBackground.getPaddingTop(),
                (int)AppUtils.dpToPx(14,getContext()), vgBackground.getPaddingBottom());

        tvPercentage.setText(R.string.progress_no_data);
        tvPercentage.setTextColor(ContextCompat.getColor(getContext(), R.color.progress_chip_text_none));
        AppUtils.setTintFromColorRes(vgBackground, R.drawable.bg_progress_chip, R.color.progress_chip_bg_none);
        ivArrow.setVisibility(GONE);
    }

    public void setPercentage(int percentage) {
        // The sign is dropped from the text because the arrow and colours carry it. For example,
        // -12 shows "12%", and any magnitude of 9999 or more shows ">9999%".
        if (Math.abs(percentage) < 9999)
            tvPercentage.setText(String.format(Locale.getDefault(), "%d%%", Math.abs(percentage)));
        else
            tvPercentage.setText(">9999%");
        setMode(percentage);
    }

}
