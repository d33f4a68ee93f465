/*
 * Builds the timer card by inflating its layout into this FrameLayout and having ButterKnife fill
 * the public view fields through the matching TimerCardView_ViewBinding. Callers then reach the
 * start, pause, resume, skip and end buttons, the checkbox and the task name through getters. They
 * change the card background, project name and check state through setters. The timer, the action
 * icons and labels, and the delimiters are reachable only as public fields. All fields are null
 * until binding runs in the constructor, and they are null again after the binding is unbound.
 */
package com.valnotor.framework.components.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotor.app.R;

/**
 * Custom card view for the timer screen
 */
public class TimerCardView extends FrameLayout {

    @BindView(R.id.btnEnd)
    public ViewGroup btnEnd;
    @BindView(R.id.btnPause)
    public ViewGroup btnPause;
    @BindView(R.id.btnResume)
    public ViewGroup btnResume;
    @BindView(R.id.btnSkip)
    public ViewGroup btnSkip;
    @BindView(R.id.btnStart)
    public ViewGroup btnStart;
    @BindView(R.id.cbTaskCheckBox)
    public BoostedCheckBox cbTaskCheckBox;
    @BindView(R.id.cvTimerCard)
    public CardView cvCard;
    @BindView(R.id.cvTimer)
    public CountdownChronometerView cvTimer;
    @BindView(R.id.ivActionResume)
    public ImageView ivActionResume;
    @BindView(R.id.ivActionStart)
    public ImageView ivActionStart;
    @BindView(R.id.tvActionResume)
    public TextView tvActionResume;
    @BindView(R.id.tvActionStart)
    public TextView tvActionStart;
    @BindView(R.id.tvTimerProjectName)
    public TextView tvProjectName;
    @BindView(R.id.tvTaskName)
    public TextView tvTaskName;
    @BindView(R.id.vDelimiterFirst)
    public View vDelimiterFirst;
    @BindView(R.id.vDelimiterSecond)
    public View vDelimiterSecond;

    public TimerCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflation must come before binding, because ButterKnife looks up the layout's children
        // under this view; binding first would find no children and fail.
        inflate(getContext(), R.layout.view_timer_card, this);
        ButterKnife.bind(this, this);

        // Checked and unchecked colors are both white, so toggling the state never changes the box
        // color.
        cbTaskCheckBox.setUncheckedColor(Color.WHITE);
        cbTaskCheckBox.setCheckedColor(Color.WHITE);
    }

    public CardView getCardView() {
        return cvCard;
    }

    public ViewGroup getEndButton() {
        return btnEnd;
    }

    public ViewGroup getPauseButton() {
        return btnPause;
    }

    public ViewGroup getResumeButton() {
        return btnResume;
    }

    public ViewGroup getSkipButton() {
        return btnSkip;
    }

    public ViewGroup getStartButton() {
        return btnStart;
    }

    public BoostedCheckBox getTaskCheckBoxView() {
        return cbTaskCheckBox;
    }

    public TextView getTaskNameView() {
        return tvTaskName;
    }

    /**
     * Replaces the inner card's background with a flat color; the Drawable overload below replaces
     * it with any drawable instead.
     */
    public void setCardBackground(int color) {
        cvCard.setBackgroundColor(color);
    }

    public void setCardBackground(Drawable drawable) {
        cvCard.setBackground(drawable);
    }

    public void setProjectName(String projectName) {
        tvProjectName.setText(projectName);
    }

    /**
     * Changes only the check state; the colors set in the constructor are left as they are.
     */
    public void setTaskCheckBox(boolean isChecked) {
        cbTaskCheckBox.setChecked(isChecked);
    }
}
