/*
 * Builds a card for a tracked task by inflating its layout into this FrameLayout and binding the
 * nine public view fields through TrackingCardView_ViewBinding. The constructor also hides the
 * project color icon and makes the checkbox white in both states. When XML attributes are given,
 * it shows or hides the total duration and its delimiter from a boolean styleable attribute.
 * Callers then fill the card through setters for the button text, background, duration, project
 * color, project name, check state and task name, or get the views themselves through getters.
 */
package com.valnotor.framework.components.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotor.app.R;

/**
 * Custom card view showing a tracked task with its duration
 */
public class TrackingCardView extends FrameLayout {

    @BindView(R.id.btnAction)
    public TextView btnAction;
    @BindView(R.id.cbTaskCheckBox)
    public BoostedCheckBox cbTaskCheckBox;
    @BindView(R.id.cvTrackingCard)
    public CardView cvCard;
    @BindView(R.id.ivProjectColor)
    public ImageView ivProjectColor;
    @BindView(R.id.lcvDuration)
    public LabeledChronometerView lcvDuration;
    @BindView(R.id.tvTrackingProjectName)
    public TextView tvProjectName;
    @BindView(R.id.tvTaskName)
    public TextView tvTaskName;
    @BindView(R.id.tvTotalDuration)
    public TextView tvTotalDuration;
    @BindView(R.id.vDelimiter)
    public View vDelimiter;

    public TrackingCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout must be inflated into this view before binding, since ButterKnife looks up
        // the children under this view.
        inflate(getContext(), R.layout.view_tracking_card, this);
        ButterKnife.bind(this, this);

        // The color icon stays hidden until setProjectColor shows it, so cards without a project
        // color take no space for it.
        ivProjectColor.setVisibility(GONE);
        cbTaskCheckBox.setUncheckedColor(Color.WHITE);
        cbTaskCheckBox.setCheckedColor(Color.WHITE);

        // With no attributes, as when the view is built from code, the duration text and delimiter
        // keep whatever visibility the layout gives them.
        if (attrs != null) {
            final TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TrackingCardView, 0, 0);
            // Index 0 is the first attribute of the TrackingCardView styleable; when that
            // attribute is absent, the default false hides both views.
            boolean showDuration = typedArray.getBoolean(0, false);
            if (showDuration) {
                tvTotalDuration.setVisibility(VISIBLE);
                vDelimiter.setVisibility(VISIBLE);
            } else {
                tvTotalDuration.setVisibility(GONE);
                vDelimiter.setVisibility(GONE);
            }
            // The TypedArray is recycled once its value has been read, and it must not be read
            // after this point.
            typedArray.recycle();
        }
    }

    public TextView getButtonView() {
        return btnAction;
    }

    public void setButtonText(int resId) {
        btnAction.setText(resId);
    }

    public void setButtonText(String text) {
        btnAction.setText(text);
    }

    public CardView getCardView() {
        return cvCard;
    }

    public void setCardBackground(int color) {
        cvCard.setBackgroundColor(color);
    }

    public void setCardBackground(Drawable drawable) {
        cvCard.setBackground(drawable);
    }

    public LabeledChronometerView getDurationView() {
        return lcvDuration;
    }

    /**
     * The value is handed on to the duration view's setBase, so its unit and meaning are set by
     * LabeledChronometerView.
     */
    public void setDuration(long duration) {
        lcvDuration.setBase(duration);
    }

    public TextView getProjectNameView() {
        return tvProjectName;
    }

    /**
     * Tints the icon with the given color and makes it visible. Only the constructor hides it, so
     * once a color is set the icon stays visible for the life of this card.
     */
    public void setProjectColor(int color) {
        ivProjectColor.setColorFilter(color);
        ivProjectColor.setVisibility(VISIBLE);
    }

    public void setProjectName(String projectName) {
        tvProjectName.setText(projectName);
    }

    public void setProjectName(int projectNameResId) {
        tvProjectName.setText(projectNameResId);
    }

    public BoostedCheckBox getTaskCheckBoxView() {
        return cbTaskCheckBox;
    }

    public void setTaskCheckBox(boolean isChecked) {
        cbTaskCheckBox.setChecked(isChecked);
    }

    public TextView getTaskNameView() {
        return tvTaskName;
    }

    public void setTaskName(String taskName) {
        tvTaskName.setText(taskName);
    }
}
