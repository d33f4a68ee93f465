/*
 * Acts as the task pick listener of the paged pick-tasks adapter for a single bottom sheet
 * fragment, which the constructor fixes in a final field.
 */
package core.base.features.timeline.listeners;

import com.valnotor.app.adapter.PagedPickTasksAdapter;
import com.valnotor.app.fragment.timers.PickTaskBottomSheetFragment;

public final class PickTaskListener implements PagedPickTasksAdapter.TaskPickListener {

	public final PickTaskBottomSheetFragment fragment;

	public PickTaskListener(final PickTaskBottomSheetFragment entity) {
		super();
		this.fragment = entity;
	}
}
