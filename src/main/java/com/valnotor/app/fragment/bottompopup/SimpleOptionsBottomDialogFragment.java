/*
 * Shows a list of option items in a bottom dialog, reports the tapped item to the fragment set as
 * target, then closes. newInstance stores the options in the arguments bundle under
 * ARG_OPTION_ITEMS.
 */
package com.valnotor.app.fragment.bottompopup;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.valnotor.app.domain.datasource.entity.OptionItem;

import java.util.ArrayList;

public class SimpleOptionsBottomDialogFragment extends OptionsBottomDialogFragment {

  public static SimpleOptionsBottomDialogFragment newInstance(ArrayList<OptionItem> options) {
    SimpleOptionsBottomDialogFragment picker = new SimpleOptionsBottomDialogFragment();
    Bundle arguments = new Bundle();
    arguments.putParcelableArrayList("ARG_OPTION_ITEMS", options);
    picker.setArguments(arguments);
    return picker;
  }

  @Override
  public void onOptionClick(OptionItem item) {
    // The item's labelId, not its position, is sent back as KEY_ID_CLICKED, so receivers must
    // match on label ids.
    final int location = item.labelId;

    // With no target fragment the click only dismisses the dialog and no result is delivered.
    if (getTargetFragment() != null) {
      Intent intent = new Intent();
      intent.putExtra("KEY_ID_CLICKED", location);
      getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
    }
    dismiss();
  }
}
