/*
 * Receives tick and end-of-countdown events from a countdown chronometer view for the timer
 * tracking view handler given to its constructor, which it keeps in a public field that callers
 * can reassign.
 */
package core.base.features.timeline.listeners;

import com.valnotor.app.fragment.timers.TimerTrackingViewHandler;
import com.valnotor.framework.components.widget.view.CountdownChronometerView;

public class CountdownTickListener implements CountdownChronometerView.OnTickListener {

	public TimerTrackingViewHandler viewHandler;

	public CountdownTickListener(final TimerTrackingViewHandler value) {
		super();
		this.viewHandler = value;
	}

    @Override
    public void onEndReached() {

    }

    @Override
    public void onTick(long millis) {

    }
}
