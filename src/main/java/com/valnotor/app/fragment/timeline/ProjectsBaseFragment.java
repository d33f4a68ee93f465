/*
 * Declares an empty abstract bottom-sheet dialog base that adds nothing to its parent.
 */
package com.valnotor.app.fragment.timeline;

import com.valnotor.framework.components.BoostedBottomSheetDialogFragment;

public abstract class ProjectsBaseFragment extends BoostedBottomSheetDialogFragment {

}
