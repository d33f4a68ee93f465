/*
 * Plays the timeline item role for the paged timeline adapter for a timeline fragment, kept in a
 * public field that callers can reassign.
 */
package core.base.features.timeline.listeners;

import com.valnotor.app.adapter.PagedTimelineAdapter;
import com.valnotor.app.fragment.timeline.TimelineFragment;

public class TimelineAdapterListener implements PagedTimelineAdapter.TimelineItem {

	public TimelineFragment fragment;

	public TimelineAdapterListener(final TimelineFragment value) {
		super();
		this.fragment = value;
	}
}
