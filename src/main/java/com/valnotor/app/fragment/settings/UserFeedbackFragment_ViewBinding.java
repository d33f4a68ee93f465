/*
 * Looks up the feedback screen's action bar, two edit fields and the floating save button in the
 * source view and writes them into the target fragment's fields. The lookups run in order in the
 * constructor, so the first missing view stops binding and leaves the later fields unset.
 */
package com.valnotor.app.fragment.settings;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.valnotor.app.R;
import com.valnotor.framework.components.widget.view.ActionEditText;
import com.valnotor.framework.components.widget.view.FloatingBottomButton;
import com.valnotor.framework.components.widget.view.actionbars.DefaultActionBar;

import butterknife.internal.Utils;

public class UserFeedbackFragment_ViewBinding implements Unbinder {
  public UserFeedbackFragment target;

  @UiThread
  public UserFeedbackFragment_ViewBinding(UserFeedbackFragment target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException that names its field if the id is absent or the
    // view is not of the given class.
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionBar'", DefaultActionBar.class);
    target.etFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'etFeedback'", ActionEditText.class);
    target.etContact = Utils.findRequiredViewAsType(source, R.id.et_contact, "field 'etContact'", ActionEditText.class);
    target.fbSave = Utils.findRequiredViewAsType(source, R.id.fb_save, "field 'fbSave'", FloatingBottomButton.class);
  }

  @Override
  public void unbind() {
    // Views stay bound to the target.
  }
}
