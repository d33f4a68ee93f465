package tracking.core.ui.widget.swipe;

import com.valnotor.app.R;
import com.valnotor.app.components.swipe.SwipeToActionCallback;

public final class SwipeActionColors {

    // Every swipe action uses the same color resource.
    public static int getActionColor(SwipeToActionCallback.SwipeableItem action) {
        return R.color.action_button_normal;
    }
}
