/*
 * Fills the same timer host role for the paged timeline adapter as the selection listener, but the
 * constructor sets its timeline fragment once in a final field.
 */
package core.base.features.timeline.listeners;

import com.valnotor.app.adapter.PagedTimelineAdapter;
import com.valnotor.app.fragment.timeline.TimelineFragment;

public final class TimerHostListener implements PagedTimelineAdapter.TimerHost {

	public final TimelineFragment fragment;

	public TimerHostListener(final TimelineFragment entity) {
		super();
		this.fragment = entity;
	}

    @Override
    public void onItemSelected(Long id, boolean checked) {

    }
}
