/*
 * Acts as the task listener of the paged project task list adapter for a project tasks list
 * fragment, kept in a public field that callers can reassign.
 */
package core.base.features.timeline.listeners;

import com.valnotor.app.adapter.PagedProjectTaskListAdapter;
import com.valnotor.app.fragment.project.ProjectTasksListFragment;

public class ProjectTasksListener implements PagedProjectTaskListAdapter.TaskListener {

	public ProjectTasksListFragment fragment;

	public ProjectTasksListener(final ProjectTasksListFragment value) {
		super();
		this.fragment = value;
	}
}
