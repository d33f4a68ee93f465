/*
 * Serves as the timeline listener of the paged timeline adapter for a timeline fragment, kept in a
 * public field that callers can reassign.
 */
package core.base.features.timeline.listeners;

import com.valnotor.app.adapter.PagedTimelineAdapter;
import com.valnotor.app.fragment.timeline.TimelineFragment;

public class TimelineFragmentListener implements PagedTimelineAdapter.TimelineListener {

	public TimelineFragment fragment;

	public TimelineFragmentListener(final TimelineFragment value) {
		super();
		this.fragment = value;
	}
}
