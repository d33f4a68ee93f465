/*
 * Presents a reports header: it inflates its layout and binds the title, the back and options
 * buttons, a period button with label and selector text, a frequency selector and a delimiter. It
 * then reads title attributes from the same styleable set that DefaultActionBar uses. When the
 * context is an Activity, back presses go to it. The options and frequency controls start hidden:
 * the frequency selector shows only while a non-null listener is set, but the options button shows
 * on any call. Getters hand out the selector and label views so callers can change them directly,
 * and slider values drive the delimiter's alpha.
 */
package com.valnotor.framework.components.widget.view.actionbars;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotor.app.R;

import timer.core.core.core.util.AppUtils;
import app.main.common.util.ClickListener.ClickListener.listener.SliderValueListener;
import app.main.common.util.ClickListener.ClickListener.DebouncedClickListener;

public class ReportsActionBar extends FrameLayout implements SliderValueListener {

    @BindView(R.id.ibBack)
    public ImageButton ibBack;
    @BindView(R.id.ibMore)
    public ImageButton ibMore;
    @BindView(R.id.llPeriodButton)
    public LinearLayout llPeriodButton;
    @BindView(R.id.tvFrequencySelector)
    public TextView tvFrequencySelector;
    @BindView(R.id.tvPeriodLabel)
    public TextView tvPeriodLabel;
    @BindView(R.id.tvPeriodSelector)
    public TextView tvPeriodSelector;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.vDelimiter)
    public View vDelimiter;

    public ReportsActionBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.view_reports_action_bar, this);
        ButterKnife.bind(this, this);

        if (attrs != null) {
            // The indices are read the same way as in DefaultActionBar: 3 for back-button
            // visibility, 0 for the title, 2 for a text appearance and 1 for a title size in
            // pixels.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DefaultActionBar, 0, 0);

            int backButtonVisibility = a.getInt(3, View.VISIBLE);
            String title = a.getString(0);

            if (a.hasValue(2)) {
                tvTitle.setTextAppearance(getContext(), a.getResourceId(2, R.style.TextAppearance_ActionBarTitle));
            }
            if (a.hasValue(1)) {
                // The size is set after the appearance, so it wins over any size the appearance
                // carries.
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        a.getDimension(1, (int) AppUtils.dpToPx(29.0F, getContext())));
            }

            ibBack.setVisibility(backButtonVisibility);
            tvTitle.setText(title);

            a.recycle();
        }

        // Only an Activity context gets a back handler, which keeps the cast inside valid.
        if (context instanceof Activity) {
            ibBack.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    ((Activity) getContext()).onBackPressed();
                }
            });
        }

        // Both controls start GONE and take no space until their listener setters run.
        ibMore.setVisibility(GONE);
        tvFrequencySelector.setVisibility(GONE);
    }

    public TextView getFrequencySelector() {
        return tvFrequencySelector;
    }

    public TextView getPeriodLabel() {
        return tvPeriodLabel;
    }

    public TextView getPeriodSelector() {
        return tvPeriodSelector;
    }

    @Override
    public void onValueChanged(float value) {
        // The value is the delimiter's alpha, so 0 hides it and 1 shows it fully.
        vDelimiter.setAlpha(value);
    }

    public void setBackButtonVisibility(int visibility) {
        ibBack.setVisibility(visibility);
    }

    public void setOnFrequencyButtonClickListener(OnClickListener listener) {
        tvFrequencySelector.setOnClickListener(listener);
        // Example: passing a listener shows the selector, and passing null later removes the
        // listener and hides the selector again.
        tvFrequencySelector.setVisibility(listener == null ? GONE : VISIBLE);
    }

    public void setOnOptionsClickListener(OnClickListener listener) {
        ibMore.setVisibility(View.VISIBLE);
        ibMore.setOnClickListener(listener);
    }

    public void setOnPeriodButtonClickListener(OnClickListener listener) {
        // The listener goes on the period layout, not on the selector text view returned by
        // getPeriodSelector.
        llPeriodButton.setOnClickListener(listener);
    }

    public void setPeriodLabelText(String periodName) {
        tvPeriodLabel.setText(periodName);
    }

    public void setPeriodSelectorText(String periodName) {
        tvPeriodSelector.setText(periodName);
    }

    public void setTitle(int titleRes) {
        setTitle(getResources().getString(titleRes));
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * This overload treats the int as a string resource ID, which TextView resolves itself.
     */
    public void setPeriodLabelText(int message) {
        tvPeriodLabel.setText(message);
    }
}
