/*
 * Collects the views of the timer tracking screen and styles the active-project area from a single
 * project color. The constructor binds every annotated field from the given content view, so the
 * handler can be used right after it is created. bindActiveProject then tints the project icon and
 * the progress ring, shows or hides the task row, and sets the glow behind the timer to a fading
 * gradient or to transparent. The remaining public fields hold collapse, drag and progress state
 * that callers read and write. Nothing in this class uses them.
 */
package com.valnotor.app.fragment.timers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotor.app.R;
import com.valnotor.framework.components.widget.view.BoostedCheckBox;
import com.valnotor.framework.components.widget.view.CountdownChronometerView;
import com.valnotor.framework.components.widget.view.actionbars.DefaultActionBar;
import com.valnotor.framework.components.widget.view.actionbars.DefaultTransparentActionBar;
import com.valnotor.framework.components.widget.view.containers.RecyclerViewContainer;
import com.github.mikephil.charting.utils.Utils;
import com.google.android.material.appbar.AppBarLayout;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

/**
 * Handles timer tracking view.
 */
@SuppressLint("NonConstantResourceId")
public class TimerTrackingViewHandler {

  /**
   * Used only to resolve color resources while drawing the glow.
   */
  public Context context;
  @BindView(R.id.appBarLayout) public AppBarLayout appBarLayout;
  @BindView(R.id.rvTimerHistory) public RecyclerViewContainer rvTimerHistory;
  @BindView(R.id.cpbProgressBar) public CircularProgressBar cpbProgressBar;
  @BindView(R.id.vgActiveProject) public ViewGroup vgActiveProject;
  @BindView(R.id.ivProjectColor) public ImageView ivProjectColor;
  @BindView(R.id.tvProjectName) public TextView tvProjectName;
  @BindView(R.id.tvTaskName) public TextView tvTaskName;
  @BindView(R.id.vDelimiterFirst) public View vDelimiterFirst;
  @BindView(R.id.tcbTaskCheckbox) public BoostedCheckBox tcbTaskCheckbox;
  @BindView(R.id.clTimerProgressContainer) public ViewGroup clTimerProgressContainer;
  @BindView(R.id.btnStart) public ViewGroup btnStart;
  @BindView(R.id.btnResume) public ViewGroup btnResume;
  @BindView(R.id.btnSkip) public ViewGroup btnSkip;
  @BindView(R.id.btnPause) public ViewGroup btnPause;
  @BindView(R.id.btnEnd) public ViewGroup btnEnd;
  @BindView(R.id.tvActionStart) public TextView tvActionStart;
  @BindView(R.id.vgTimerContainer) public ViewGroup vgTimerContainer;
  @BindView(R.id.tvRound) public TextView tvRound;
  @BindView(R.id.tvBreak) public TextView tvBreak;
  @BindView(R.id.cvTimer) public CountdownChronometerView cvTimer;
  @BindView(R.id.vgContentContainer) public ViewGroup vgContentContainer;
  @BindView(R.id.vgSwipeUpContainer) public ViewGroup vgSwipeUpContainer;
  @BindView(R.id.ivSwipeUpIcon) public ImageView ivSwipeUpIcon;
  @BindView(R.id.tvSwipeUp) public TextView tvSwipeUp;
  @BindView(R.id.vgTaskSection) public ViewGroup vgTaskSection;
  @BindView(R.id.vDelimiterSecond) public View vDelimiterSecond;
  @BindView(R.id.vPlaceHolder) public View vPlaceHolder;
  @BindView(R.id.vgEndLayout) public ViewGroup vgEndLayout;
  @BindView(R.id.endActionBar) public DefaultActionBar endActionBar;
  @BindView(R.id.vGlow) public View vGlow;
  @BindView(R.id.ivActionResume) public ImageView ivActionResume;
  @BindView(R.id.tvActionResume) public TextView tvActionResume;
  @BindView(R.id.ivActionStart) public ImageView ivActionStart;
  @BindView(R.id.vgCollapsingContainer) public ViewGroup vgCollapsingContainer;
  @BindView(R.id.actionBar) public DefaultTransparentActionBar actionBar;
  @BindView(R.id.vgToolbar) public ViewGroup vgToolbar;

  /**
   * Scroll and swipe state kept for callers. This class never reads or changes these values.
   */
  public boolean isCollapsed;
  public float collapseOffset;
  public float lastTouchY;
  public boolean isDragging;
  public float swipeStartY;
  public float swipeCurrentY;
  /** Set by the fragment once the layout shows whether the progress ring fits. */
  public boolean showProgress;

  public TimerTrackingViewHandler(Context context, View content) {
    this.context = context;
    ButterKnife.bind(this, content);
  }

  /**
   * Bind data for active project.
   * @param color of project
   * @param projectName name of the project
   * @param taskName name of the task
   * @param isTaskCompleted whether task is completed or not
   * @param isTimerStarted whether the glow is drawn as a gradient
   */
  public void bindActiveProject(
      int color,
      String projectName,
      String taskName,
      Boolean isTaskCompleted,
      boolean isTimerStarted
  ) {
    // color is a packed ARGB int. The same value tints the icon, both parts of the progress ring
    // and the top of the glow.
    ivProjectColor.setColorFilter(color);
    tvProjectName.setText(projectName);

    // The task row appears only when both the name and the completion flag are given. If either is
    // null, the whole section is hidden. The check also makes the unboxing of the Boolean on the
    // next line safe from null.
    if (taskName != null && isTaskCompleted != null) {
      tcbTaskCheckbox.setChecked(isTaskCompleted);
      tvTaskName.setText(taskName);
      vgTaskSection.setVisibility(View.VISIBLE);
    } else {
      vgTaskSection.setVisibility(View.GONE);
    }

    // The project block is made visible on every call, even when the task row inside it was just
    // hidden.
    vgActiveProject.setVisibility(View.VISIBLE);

    cpbProgressBar.setProgressBarColor(color);
    // The track behind the progress arc uses the project color at alpha 77 of 255, about 30
    // percent opacity. For example, 0xFF2196F3 becomes 0x4D2196F3.
    cpbProgressBar.setBackgroundProgressBarColor(ColorUtils.setAlphaComponent(color, 77));

    if (isTimerStarted) {
      // The gradient runs from the full project color at the top to transparent at the bottom, so
      // the glow fades downward.
      GradientDrawable gradient = new GradientDrawable(
          GradientDrawable.Orientation.TOP_BOTTOM,
          new int[]{ color, ContextCompat.getColor(context, R.color.transparent) }
      );

      // The corner radius is the chart library's small epsilon constant, so in practice the
      // corners stay square.
      gradient.setCornerRadius(Utils.FLOAT_EPSILON);
      // An alpha of 66 of 255, about 26 percent, is applied to the whole drawable on top of the
      // gradient's own colors, so even the top edge is only a faint tint.
      gradient.setAlpha(66);
      gradient.setDither(true);

      vGlow.setBackground(gradient);
    } else {
      // When the timer has not started, the glow is set to transparent. This replaces any gradient
      // left over from an earlier call.
      vGlow.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
    }
  }
}
