/*
 * Acts as the timeline adapter's timer host and treats each item selection as setting that task's
 * completed state through the fragment's task view model.
 */
package core.base.features.timeline.listeners;

import com.valnotor.app.adapter.PagedTimelineAdapter;
import com.valnotor.app.fragment.timeline.TimelineFragment;

public class TimelineSelectionListener implements PagedTimelineAdapter.TimerHost {

	public TimelineFragment fragment;

	public TimelineSelectionListener(final TimelineFragment value) {
		super();
		this.fragment = value;
	}

    /**
     * The checked flag becomes the completed value, and a null fragment or taskViewModel at call
     * time throws a NullPointerException.
     */
    @Override
    public void onItemSelected(Long id, boolean checked) {
        fragment.taskViewModel.setTaskCompleted(id, checked);
    }
}
