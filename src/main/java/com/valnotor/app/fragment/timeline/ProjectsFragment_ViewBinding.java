/*
 * Binds the layout's views into ProjectsFragment's public fields and clears them again on unbind.
 * The constructor looks up each view by id in the inflated root and casts it to the field's type,
 * and the field name is used in the error if a required view is absent. unbind may be called only
 * once per binding; it drops the target reference first and then nulls every bound field, so the
 * fragment must not touch these views afterwards.
 */
package com.valnotor.app.fragment.timeline;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.valnotor.app.R;
import com.valnotor.framework.components.widget.view.FloatingBottomButton;
import com.valnotor.framework.components.widget.view.containers.RecyclerViewContainer;

import butterknife.internal.Utils;

public class ProjectsFragment_ViewBinding implements Unbinder {
  public ProjectsFragment target;

  @UiThread
  public ProjectsFragment_ViewBinding(ProjectsFragment target, View source) {
    this.target = target;

    target.fbAddProject = Utils.findRequiredViewAsType(source, R.id.fbAddProject, "field 'fbAddProject'", FloatingBottomButton.class);
    target.llNoProjects = Utils.findRequiredViewAsType(source, R.id.llNoProjects, "field 'llNoProjects'", LinearLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rlContent, "field 'rlContent'", RelativeLayout.class);
    target.rvProjects = Utils.findRequiredViewAsType(source, R.id.rvProjects, "field 'rvProjects'", RecyclerViewContainer.class);
    target.tvProjects = Utils.findRequiredViewAsType(source, R.id.tvProjects, "field 'tvProjects'", TextView.class);
    target.vEmptyBottom = Utils.findRequiredView(source, R.id.vEmptyBottom, "field 'vEmptyBottom'");
    target.vgSwipeContainer = Utils.findRequiredViewAsType(source, R.id.vgSwipeContainer, "field 'vgSwipeContainer'", LinearLayout.class);
    // The three arrows become one list in id order 1, 2, 3, and ProjectsFragment.onStart relies on
    // that order when it staggers their fades by 0, 300 and 600 ms.
    target.vSwipeArrows = Utils.listFilteringNull(
      Utils.findRequiredViewAsType(source, R.id.vSwipeArrow1, "field 'vSwipeArrows'", ImageView.class),
      Utils.findRequiredViewAsType(source, R.id.vSwipeArrow2, "field 'vSwipeArrows'", ImageView.class),
      Utils.findRequiredViewAsType(source, R.id.vSwipeArrow3, "field 'vSwipeArrows'", ImageView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectsFragment target = this.target;
    // A second call finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fbAddProject = null;
    target.llNoProjects = null;
    target.rlContent = null;
    target.rvProjects = null;
    target.tvProjects = null;
    target.vEmptyBottom = null;
    target.vgSwipeContainer = null;
    target.vSwipeArrows = null;
  }
}
