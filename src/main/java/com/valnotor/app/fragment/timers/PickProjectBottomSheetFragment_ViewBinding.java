/*
 * Connects PickProjectBottomSheetFragment's annotated view fields to the views of an inflated
 * layout. The constructor runs when ButterKnife.bind is called and looks up each field's view by
 * id. unbind clears those fields again and can run only once per binding.
 */
package com.valnotor.app.fragment.timers;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotor.app.R;
import com.valnotor.framework.components.widget.view.FloatingBottomButton;
import com.valnotor.framework.components.widget.view.containers.RecyclerViewContainer;

public class PickProjectBottomSheetFragment_ViewBinding implements Unbinder {
  public PickProjectBottomSheetFragment target;

  @UiThread
  public PickProjectBottomSheetFragment_ViewBinding(PickProjectBottomSheetFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so binding fails at once instead of leaving a null field.
    target.fbAddProject = Utils.findRequiredViewAsType(source, R.id.lay_picker_project_list_fb_add_project, "field 'fbAddProject'", FloatingBottomButton.class);
    target.llNoProjects = Utils.findRequiredViewAsType(source, R.id.lay_picker_project_list_ll_no_projects, "field 'llNoProjects'", LinearLayout.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.lay_picker_project_list_rl_content, "field 'rlContent'", RelativeLayout.class);
    target.rvProjects = Utils.findRequiredViewAsType(source, R.id.lay_picker_project_list_rv_projects, "field 'rvProjects'", RecyclerViewContainer.class);
    target.tvProjects = Utils.findRequiredViewAsType(source, R.id.lay_picker_project_list_tv_project_list_title, "field 'tvProjects'", TextView.class);
    // vEmptyBottom is declared as a plain View, so no cast is needed and only its presence is
    // checked.
    target.vEmptyBottom = Utils.findRequiredView(source, R.id.lay_picker_project_list_v_empty_bottom, "field 'vEmptyBottom'");
    target.vgSwipeContainer = Utils.findRequiredViewAsType(source, R.id.lay_picker_project_list_vg_swipe_container, "field 'vgSwipeContainer'", LinearLayout.class);
    // Each of the three lookups is required, so the list holds all three arrows in id order, which
    // is the order onStart indexes them with 0, 1 and 2.
    target.vSwipeArrows = Utils.listFilteringNull(new ImageView[] {
        Utils.findRequiredViewAsType(source, R.id.lay_picker_project_list_v_swipe_arrow_1, "field 'vSwipeArrows'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.lay_picker_project_list_v_swipe_arrow_2, "field 'vSwipeArrows'", ImageView.class),
        Utils.findRequiredViewAsType(source, R.id.lay_picker_project_list_v_swipe_arrow_3, "field 'vSwipeArrows'", ImageView.class)
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PickProjectBottomSheetFragment target = this.target;
    // target is cleared on the first unbind, so a second call fails here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree; the fragment must
    // not touch these views after unbinding.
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
