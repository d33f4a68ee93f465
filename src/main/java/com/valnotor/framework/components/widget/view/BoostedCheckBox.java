/*
 * A custom check box built from an inflated layout that holds one image. Its checked state is kept
 * in a boolean and shown by swapping the drawable and tinting it. A click toggles the state
 * through setChecked and then notifies the listener. The color setters update the tint in place.
 */
package com.valnotor.framework.components.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotor.app.R;

public class BoostedCheckBox extends FrameLayout implements View.OnClickListener {

    @BindView(R.id.iv_checkbox)
    public ImageView ivCheckBox;
    public OnCheckedChangeListener checkedChangeListener;
    public boolean checked;
    /**
     * Both default colors are read as fields initialize, which happens after the super constructor
     * has run, so getContext is already available.
     */
    public int uncheckedColor = ContextCompat.getColor(getContext(), R.color.checkbox_unchecked);
    public int checkedColor = ContextCompat.getColor(getContext(), R.color.checkbox_checked);


    public BoostedCheckBox(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflate(getContext(), R.layout.view_boosted_check_box, this);
        ButterKnife.bind(this, this);
        // The click listener is attached here only if the view is already clickable.
        // setOnCheckedChangeListener attaches it in every case.
        if(isClickable()) {
            setOnClickListener(this);
        }

        // This must follow ButterKnife.bind, since ivCheckBox is null before that. It gives the
        // image its unchecked drawable and tint.
        setChecked(false);
    }

    @Override
    public void onClick(View v) {
        setChecked(!checked);
        if(checkedChangeListener != null) {
            checkedChangeListener.onCheckedChanged(checked);
        }
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        if(checked) {
            ivCheckBox.setImageResource(R.drawable.ic_checkbox_checked);
            ivCheckBox.setColorFilter(checkedColor);
        } else {
            ivCheckBox.setImageResource(R.drawable.ic_checkbox_unchecked);
            ivCheckBox.setColorFilter(uncheckedColor);
        }
    }

    public void setUncheckedColorResource(int colorResource) {
        uncheckedColor = ContextCompat.getColor(getContext(), colorResource);
        ivCheckBox.setColorFilter(uncheckedColor);
    }

    /**
     * The tint is reapplied for the current state, so a checked box recolors at once while an
     * unchecked one keeps its tint.
     */
    public void setCheckedColorResource(int colorResource) {
        checkedColor = ContextCompat.getColor(getContext(), colorResource);
        ivCheckBox.setColorFilter(checked ? checkedColor : uncheckedColor);
    }

    public void setUncheckedColor(int color) {
        uncheckedColor = color;
        ivCheckBox.setColorFilter(uncheckedColor);
    }

    public void setCheckedColor(int color) {
        checkedColor = color;
        ivCheckBox.setColorFilter(checked ? checkedColor : uncheckedColor);
    }


    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.setOnClickListener(this);
        checkedChangeListener = listener;
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(boolean checked);
    }

}
