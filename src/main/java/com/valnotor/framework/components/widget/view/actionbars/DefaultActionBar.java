/*
 * Builds a title bar by inflating its layout, binding child views through ButterKnife, then
 * applying the title, title style, title size and back-button visibility from XML attributes. When
 * the context is an Activity, the back button calls that Activity's onBackPressed. The options
 * button starts hidden and appears once a listener is set, and the delimiter starts nearly
 * transparent until slider values set its alpha. Subclasses use the bound fields right after super
 * returns, so binding must finish inside this constructor.
 */
package com.valnotor.framework.components.widget.view.actionbars;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotor.app.R;
import com.github.mikephil.charting.utils.Utils;

import timer.core.core.core.util.AppUtils;
import app.main.common.util.ClickListener.ClickListener.listener.SliderValueListener;
import app.main.common.util.ClickListener.ClickListener.DebouncedClickListener;

@SuppressLint("NonConstantResourceId")
public class DefaultActionBar extends FrameLayout implements SliderValueListener {
    @BindView(R.id.ibBack)
    public ImageButton ibBack;
    @BindView(R.id.ibMore)
    public ImageButton ibMore;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.vBarBg)
    public View vBarBg;
    @BindView(R.id.vDelimiter)
    public View vDelimiter;

    public DefaultActionBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Inflation must come before binding, because ButterKnife looks up the bound IDs among the
        // views this inflate attaches to this frame.
        inflate(getContext(), R.layout.view_default_action_bar, this);
        ButterKnife.bind(this, this);

        if (attrs != null) {
            // Index 3 is read as a visibility int for the back button, 0 as the title, 2 as a text
            // appearance and 1 as a pixel size; a.recycle at the end returns the array.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DefaultActionBar);

            int backButtonVisibility = a.getInt(3, View.VISIBLE);
            String title = a.getString(0);

            if (a.hasValue(2)) {
                tvTitle.setTextAppearance(getContext(), a.getResourceId(2, R.style.TextAppearance_ActionBarTitle));
            }
            // The size is applied after the appearance, so an explicit size overrides any size the
            // appearance sets.
            if (a.hasValue(1)) {
                tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                        a.getDimension(1, (int) AppUtils.dpToPx(29.0F, getContext())));
            }

            ibBack.setVisibility(backButtonVisibility);
            tvTitle.setText(title);

            a.recycle();
        }

        // Only an Activity context gets a back handler, which keeps the cast inside valid; with
        // any other context the back button gets no listener here.
        if (context instanceof Activity) {
            ibBack.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    ((Activity) getContext()).onBackPressed();
                }
            });
        }

        ibMore.setVisibility(View.GONE);
        // A near-zero alpha keeps the delimiter laid out but practically invisible until
        // onValueChanged raises it.
        vDelimiter.setAlpha(Utils.FLOAT_EPSILON);
    }

    public TextView getTitleView() {
        return tvTitle;
    }

    @Override
    public void onValueChanged(float value) {
        // The value is used directly as the alpha, so 0.5 shows the delimiter half transparent and
        // 1 shows it fully.
        vDelimiter.setAlpha(value);
    }

    public void setBackButtonVisibility(int visibility) {
        ibBack.setVisibility(visibility);
    }

    public void setOnOptionsClickListener(OnClickListener listener) {
        // The button becomes visible on every call, even when the listener is null.
        ibMore.setVisibility(View.VISIBLE);
        ibMore.setOnClickListener(listener);
    }

    public void setTitle(int titleRes) {
        setTitle(getResources().getString(titleRes));
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }
}
