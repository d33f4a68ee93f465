/*
 * Binds the export settings layout to an ExportDataFragment. The constructor finds eleven views by
 * id in the root view and assigns each one, cast to its class, to the fragment field of the same
 * name. The lookups throw if any id is absent, so the fragment gets all of its fields or none.
 */
package com.valnotor.app.fragment.settings;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.valnotor.framework.components.widget.view.FloatingBottomButton;
import com.valnotor.framework.components.widget.view.actionbars.DefaultActionBar;
import com.valnotor.framework.components.widget.view.containers.ScrollViewContainer;
import com.valnotor.app.R;

import butterknife.internal.Utils;

public class ExportDataFragment_ViewBinding implements Unbinder {
  public ExportDataFragment target;

  @UiThread
  public ExportDataFragment_ViewBinding(ExportDataFragment target, View source) {
    this.target = target;

    // The quoted field name appears only in ButterKnife's exception message.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", DefaultActionBar.class);
    target.fbExportButton = Utils.findRequiredViewAsType(source, R.id.fb_export_button, "field 'fbExportButton'", FloatingBottomButton.class);
    target.ivProjectsArrow = Utils.findRequiredViewAsType(source, R.id.iv_projects_arrow, "field 'ivProjectsArrow'", ImageView.class);
    target.llProjectsContainer = Utils.findRequiredViewAsType(source, R.id.ll_projects_container, "field 'llProjectsContainer'", LinearLayout.class);
    target.svScrollContainer = Utils.findRequiredViewAsType(source, R.id.sv_scroll_container, "field 'svScrollContainer'", ScrollViewContainer.class);
    target.tvExportDataWarning = Utils.findRequiredViewAsType(source, R.id.tv_export_data_warning, "field 'tvExportDataWarning'", TextView.class);
    target.tvInterval = Utils.findRequiredViewAsType(source, R.id.tv_interval, "field 'tvInterval'", TextView.class);
    target.tvPremiumTag = Utils.findRequiredViewAsType(source, R.id.tv_premium_tag, "field 'tvPremiumTag'", TextView.class);
    target.tvSelectedProjects = Utils.findRequiredViewAsType(source, R.id.tv_selected_projects, "field 'tvSelectedProjects'", TextView.class);
    target.vgIntervalRow = Utils.findRequiredViewAsType(source, R.id.vg_interval_row, "field 'vgIntervalRow'", ViewGroup.class);
    target.vgProjectsRow = Utils.findRequiredViewAsType(source, R.id.vg_projects_row, "field 'vgProjectsRow'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    // Releases only this binding's hold on the fragment. The fragment's own view fields are not
    // reset.
    target = null;
  }
}
