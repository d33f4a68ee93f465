/*
 * Connects ProjectDetailFragment to its layout. The constructor fetches eighteen views by id from
 * source, checks each one against the type its field expects, and writes it into the fragment's
 * field of the same name. unbind clears those same eighteen fields together with the stored
 * fragment reference, and it throws if called a second time.
 */
package com.valnotor.app.fragment.project;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.valnotor.app.R;
import com.valnotor.framework.components.widget.view.BoostedCheckBox;
import com.valnotor.framework.components.widget.view.CountdownChronometerView;
import com.valnotor.framework.components.widget.view.FloatingBottomButton;
import com.valnotor.framework.components.widget.view.LabeledChronometerView;
import com.valnotor.framework.components.widget.view.actionbars.ProjectActionBar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import butterknife.internal.Utils;

/**
 * Implements the ButterKnife Unbinder contract for one fragment instance and one inflated view.
 */
public class ProjectDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind, which makes the null check below a
   * once-only guard.
   */
  public ProjectDetailFragment target;

  /**
   * Must run on the UI thread with source being the inflated layout root. Any id that is missing,
   * or a view whose type doesn't match, stops binding with an error naming the field.
   */
  @UiThread
  public ProjectDetailFragment_ViewBinding(ProjectDetailFragment target, View source) {
    this.target = target;

    // These views include Material components, AppBarLayout and BottomNavigationView, as well as
    // custom chronometer, checkbox and button widgets, so the layout must use exactly these
    // classes or subclasses of them.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.projectActionBar, "field 'actionBar'", ProjectActionBar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.bottomNavigationView = Utils.findRequiredViewAsType(source, R.id.bottomNavigationView, "field 'bottomNavigationView'", BottomNavigationView.class);
    target.cdTimer = Utils.findRequiredViewAsType(source, R.id.cdTimer, "field 'cdTimer'", CountdownChronometerView.class);
    target.chbTask = Utils.findRequiredViewAsType(source, R.id.chbTask, "field 'chbTask'", BoostedCheckBox.class);
    target.chrDuration = Utils.findRequiredViewAsType(source, R.id.chrDuration, "field 'chrDuration'", LabeledChronometerView.class);
    target.fbAddTask = Utils.findRequiredViewAsType(source, R.id.fbAddTask, "field 'fbAddTask'", FloatingBottomButton.class);
    target.fbStartButton = Utils.findRequiredViewAsType(source, R.id.fbStartButton, "field 'fbStartButton'", FloatingBottomButton.class);
    target.ivProjectColor = Utils.findRequiredViewAsType(source, R.id.ivProjectColor, "field 'ivProjectColor'", ImageView.class);
    // This one is requested only as a ViewGroup, so any container type with this id satisfies it.
    target.rlProjectContainer = Utils.findRequiredViewAsType(source, R.id.rlProjectContainer, "field 'rlProjectContainer'", ViewGroup.class);
    // Unlike the container above, this header must be a RelativeLayout.
    target.rlProjectHeader = Utils.findRequiredViewAsType(source, R.id.rlProjectHeader, "field 'rlProjectHeader'", RelativeLayout.class);
    target.tvArchived = Utils.findRequiredViewAsType(source, R.id.tvArchived, "field 'tvArchived'", TextView.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.tvProjectName, "field 'tvProjectName'", TextView.class);
    target.tvTaskName = Utils.findRequiredViewAsType(source, R.id.tvTaskName, "field 'tvTaskName'", TextView.class);
    target.tvTimerName = Utils.findRequiredViewAsType(source, R.id.tvTimerName, "field 'tvTimerName'", TextView.class);
    target.vTaskContainer = Utils.findRequiredViewAsType(source, R.id.vTaskContainer, "field 'vTaskContainer'", ViewGroup.class);
    target.vTrackingContainer = Utils.findRequiredViewAsType(source, R.id.vTrackingContainer, "field 'vTrackingContainer'", ViewGroup.class);
    target.vgTrackingTextContainer = Utils.findRequiredViewAsType(source, R.id.vgTrackingTextContainer, "field 'vgTrackingTextContainer'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectDetailFragment target = this.target;
    // A repeated unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here in the same set, so a newly added
    // binding needs a matching line in both places.
    target.actionBar = null;
    target.appBarLayout = null;
    target.bottomNavigationView = null;
    target.cdTimer = null;
    target.chbTask = null;
    target.chrDuration = null;
    target.fbAddTask = null;
    target.fbStartButton = null;
    target.ivProjectColor = null;
    target.rlProjectContainer = null;
    target.rlProjectHeader = null;
    target.tvArchived = null;
    target.tvProjectName = null;
    target.tvTaskName = null;
    target.tvTimerName = null;
    target.vTaskContainer = null;
    target.vTrackingContainer = null;
    target.vgTrackingTextContainer = null;
  }
}
