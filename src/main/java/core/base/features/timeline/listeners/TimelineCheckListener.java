/*
 * Turns the timeline adapter's record check events into completion changes on the task view model
 * of the timeline fragment it holds.
 */
package core.base.features.timeline.listeners;

import com.valnotor.app.adapter.PagedTimelineAdapter;
import com.valnotor.app.fragment.timeline.TimelineFragment;

public class TimelineCheckListener implements PagedTimelineAdapter.RecordCheckHost {

	public TimelineFragment fragment;

	public TimelineCheckListener(final TimelineFragment value) {
		super();
		this.fragment = value;
	}

    /**
     * Passes the id and checked flag straight through, so the fragment and its taskViewModel must
     * both be non-null whenever the adapter calls back.
     */
    @Override
    public void onItemChecked(Long id, boolean checked) {
        fragment.taskViewModel.setTaskCompleted(id, checked);
    }
}
