/*
 * Acts as the task check listener of the paged tasks adapter for a single tasks fragment, which
 * the constructor fixes in a final field.
 */
package core.base.features.timeline.listeners;

import com.valnotor.app.adapter.PagedTasksAdapter;
import com.valnotor.app.fragment.timeline.TasksFragment;

public final class TasksListener implements PagedTasksAdapter.OnTaskCheckListener {

	public final TasksFragment fragment;

	public TasksListener(final TasksFragment entity) {
		super();
		this.fragment = entity;
	}
}
