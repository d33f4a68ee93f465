/*
 * A home-screen style panel that shows either the current tracking session or a list of
 * quick-start shortcuts, with an empty state when there are none. Callers push state through
 * setActiveTracking, setItems and setStatus; each setter stores its value and calls refresh, which
 * throws away all rows and rebuilds the whole view from the stored fields. An active tracking
 * takes precedence over the shortcut list, and the list shows three entries until the user expands
 * it. User taps are forwarded to a single QuickStartListener, and every forward is skipped while
 * no listener is set.
 */
package com.valnotor.app.components.view;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.valnotor.app.R;

import java.util.Collections;
import java.util.List;

import com.valnotor.app.domain.datasource.table.QuickStartItem;

import tracking.ActiveTracking;

import timer.core.core.core.util.AppUtils;

public class QuickStartComponent extends LinearLayout {

    public final TextView titleView;
    public final LinearLayout container;
    public final LinearLayout emptyState;
    public final TextView emptyTitle;
    public final TextView emptySubtitle;
    public final TextView emptyActionView;
    public final TextView secondaryActionView;
    public final LinearLayout moreButton;
    public final TextView moreLabel;
    public final ImageView moreIcon;
    /**
     * Never null: setItems replaces a null argument with an empty list, so refresh can call
     * isEmpty and size without checks.
     */
    public List<QuickStartItem> items = Collections.emptyList();
    /**
     * When non-null, refresh shows only this session's row and ignores items, loaded and the empty
     * state.
     */
    public ActiveTracking activeTracking;
    public boolean running;
    public boolean canStart;
    /**
     * Set only by setStatus; until then an empty list hides the whole component instead of showing
     * the empty state.
     */
    public boolean loaded;
    /**
     * True shows every item, false only the first three. The more button toggles it. Setting a
     * tracking or shrinking the list to three or fewer entries resets it.
     */
    public boolean expanded;
    public QuickStartListener listener;

    public QuickStartComponent(Context context) {
        this(context, null);
    }

    public QuickStartComponent(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated with attachToRoot true, so its views become children of this
     * LinearLayout. The findViewById calls below depend on that, and the final fields are fixed
     * once here.
     */
    public QuickStartComponent(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(2131558440, this, true);
        titleView = findViewById(R.id.title);
        container = findViewById(R.id.items_container);
        emptyState = findViewById(R.id.empty_state);
        emptyTitle = findViewById(R.id.empty_title);
        emptySubtitle = findViewById(R.id.empty_subtitle);
        emptyActionView = findViewById(R.id.empty_action);
        secondaryActionView = findViewById(R.id.secondary_action);
        moreButton = findViewById(R.id.more_button);
        moreLabel = findViewById(R.id.more_label);
        moreIcon = findViewById(R.id.more_icon);

        emptyActionView.setOnClickListener(this::onEmptyActionClicked);
        secondaryActionView.setOnClickListener(this::onSecondaryActionClicked);
        moreButton.setOnClickListener(this::onMoreClicked);
    }

    public void setListener(QuickStartListener listener) {
        this.listener = listener;
    }

    /**
     * A non-null tracking collapses the list, so the list returns collapsed once the tracking is
     * cleared again. Passing null keeps the current expanded flag.
     */
    public void setActiveTracking(@Nullable ActiveTracking activeTracking) {
        this.activeTracking = activeTracking;
        if (activeTracking != null) {
            expanded = false;
        }
        refresh();
    }

    /**
     * With three or fewer items no more button is shown, so collapsing here stops expanded from
     * staying true with no way to toggle it. A list of five keeps its expanded state.
     */
    public void setItems(@Nullable List<QuickStartItem> items) {
        this.items = items == null ? Collections.emptyList() : items;
        if (this.items.size() <= 3) {
            expanded = false;
        }
        refresh();
    }

    /**
     * The first call flips loaded, which from then on lets an empty list show the empty state.
     */
    public void setStatus(boolean running, boolean canStart) {
        this.loaded = true;
        this.running = running;
        this.canStart = canStart;
        refresh();
    }

    /**
     * Clearing the rows first keeps repeated calls from stacking duplicate rows. The empty state
     * and more button start hidden, and only the branch that needs them shows them again.
     */
    public final void refresh() {
        container.removeAllViews();
        emptyState.setVisibility(GONE);
        moreButton.setVisibility(GONE);
        if (activeTracking != null) {
            setVisibility(VISIBLE);
            titleView.setText(2131952084);
            container.setVisibility(VISIBLE);
            addActiveTrackingRow(activeTracking);
            return;
        }

        titleView.setText(2131952083);
        if (items.isEmpty()) {
            container.setVisibility(GONE);
            // Before any status arrives the component stays hidden rather than showing an
            // empty-state text that may not yet apply.
            if (!loaded) {
                setVisibility(GONE);
                return;
            }
            setVisibility(VISIBLE);
            emptyState.setVisibility(VISIBLE);
            emptyTitle.setText(running ? 2131952074 : 2131952076);
            emptySubtitle.setText(running ? 2131952073 : 2131952075);
            emptyActionView.setText(running ? 2131952068 : 2131951796);
            // The secondary action appears only when nothing is running and canStart is true.
            secondaryActionView.setVisibility(running || !canStart ? GONE : VISIBLE);
        } else {
            container.setVisibility(VISIBLE);
            setVisibility(VISIBLE);
            // Example: five items collapsed gives min(3, 5) = 3 rows. Expanded gives all five.
            int visibleCount = expanded ? items.size() : Math.min(3, items.size());
            for (int i = 0; i < visibleCount; i++) {
                addItemRow(items.get(i));
            }
            if (items.size() > 3) {
                moreButton.setVisibility(VISIBLE);
                if (expanded) {
                    moreLabel.setText(2131952079);
                } else {
                    // The hidden count is the format argument; with five items that is 5 - 3 = 2.
                    moreLabel.setText(getResources().getString(2131952080, items.size() - 3));
                }
                moreIcon.setImageResource(expanded ? 2131230872 : 2131230870);
            }
        }
    }

    /**
     * Builds one row from the shared row layout. A tracking with a container gets the container
     * styling and round progress; otherwise the row is built from its project and task.
     */
    public final void addActiveTrackingRow(ActiveTracking tracking) {
        View row = LayoutInflater.from(getContext()).inflate(2131558606, container, false);
        ImageView icon = row.findViewById(R.id.item_icon);
        TextView title = row.findViewById(R.id.item_title);
        TextView subtitle = row.findViewById(R.id.item_subtitle);
        TextView action = row.findViewById(R.id.item_action);
        if (tracking.container != null) {
            icon.setImageResource(2131230900);
            icon.setColorFilter(ContextCompat.getColor(getContext(), 2131099780));
            title.setText(tracking.container.name);
            // A null currentRound counts as 1, and both values are floored at 1. Example:
            // currentRound 5 and totalRounds 4 pass 4 and 4 to the string; totalRounds 0 becomes a
            // goal of 1.
            int sessions = Math.max(1, tracking.container.currentRound == null ? 1 : tracking.container.currentRound);
            int goal = Math.max(1, tracking.container.totalRounds);
            subtitle.setText(getResources().getString(2131951826, Math.min(sessions, goal), goal));
            action.setText(2131952086);
        } else {
            icon.setImageResource(2131230834);
            // Uses the project colour when there is a project with a non-null colour, otherwise a
            // fallback colour resource.
            icon.setColorFilter(tracking.project != null && tracking.project.getColor() != null
                    ? tracking.project.getColor() : ContextCompat.getColor(getContext(), 2131099678));
            // A tracking with no project shows an empty title rather than failing.
            title.setText(tracking.project == null ? "" : tracking.project.getName());
            if (tracking.task != null) {
                subtitle.setText(getResources().getString(2131952067, tracking.task.getName()));
            } else {
                subtitle.setText(2131952066);
            }
            action.setText(2131952153);
        }
        // The action view stops the session, while a tap anywhere else on the row opens it.
        action.setOnClickListener(v -> stopTracking(tracking, v));
        row.setOnClickListener(v -> openTracking(tracking, v));
        container.addView(row);
    }

    /**
     * Each shortcut row forwards three gestures: the action view to onItemMore, a tap to
     * onItemOpen, and a long press to the popup menu.
     */
    public final void addItemRow(QuickStartItem item) {
        View row = LayoutInflater.from(getContext()).inflate(2131558606, container, false);
        ImageView icon = row.findViewById(R.id.item_icon);
        TextView title = row.findViewById(R.id.item_title);
        TextView subtitle = row.findViewById(R.id.item_subtitle);
        TextView action = row.findViewById(R.id.item_action);
        setItemIcon(icon, item);
        title.setText(itemTitle(item));
        subtitle.setText(itemSubtitle(item));
        action.setOnClickListener(v -> moreItem(item, v));
        row.setOnClickListener(v -> openItem(item, v));
        row.setOnLongClickListener(v -> onItemLongClicked(item, v));
        container.addView(row);
    }

    public final void setItemIcon(ImageView icon, QuickStartItem item) {
        // The type check is called on the literal, so a null type is safe and falls through to the
        // project styling.
        if ("TIMER_SCHEME".equals(item.type)) {
            icon.setImageResource(2131230900);
            icon.setColorFilter(ContextCompat.getColor(getContext(), 2131099780));
        } else if ("TASK".equals(item.type)) {
            icon.setImageResource(2131230858);
            icon.setColorFilter(item.color == null ? ContextCompat.getColor(getContext(), 2131099678) : item.color);
        } else {
            icon.setImageResource(2131230834);
            icon.setColorFilter(item.color == null ? ContextCompat.getColor(getContext(), 2131099678) : item.color);
        }
    }

    /**
     * Any type other than the two literals, including null, is treated as a project and uses
     * projectName.
     */
    public final String itemTitle(QuickStartItem item) {
        if ("TIMER_SCHEME".equals(item.type)) {
            return item.timerSchemeName;
        }
        if ("TASK".equals(item.type)) {
            return item.taskName;
        }
        return item.projectName;
    }

    public final String itemSubtitle(QuickStartItem item) {
        if ("TIMER_SCHEME".equals(item.type)) {
            // A missing duration counts as zero milliseconds and missing rounds as one, so the
            // format call always gets values.
            long tracked = item.duration == null ? 0L : item.duration.getMillis();
            int target = item.rounds == null ? 1 : item.rounds;
            return getResources().getString(2131952082, AppUtils.formatDuration(tracked, getContext()), target);
        }
        if ("TASK".equals(item.type)) {
            if (!item.linked) {
                return getResources().getString(2131952071);
            }
            return getResources().getString(2131952081, item.projectName);
        }
        // Project subtitles are chosen in order: unlinked, then pinned, then never used, then a
        // relative last-used time. Only the first match applies.
        if (!item.linked) {
            return getResources().getString(2131952071);
        }
        if (item.pinned) {
            return getResources().getString(2131952069);
        }
        if (item.lastUsed == null) {
            return getResources().getString(2131952077);
        }
        // Minute resolution makes very recent use read in minutes instead of seconds.
        CharSequence date = DateUtils.getRelativeTimeSpanString(item.lastUsed.getMillis(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS);
        return getResources().getString(2131952072, date);
    }

    private void onEmptyActionClicked(View view) {
        if (listener != null) {
            listener.onStartTracking();
        }
    }

    private void onSecondaryActionClicked(View view) {
        if (listener != null) {
            listener.onSecondaryAction();
        }
    }

    private void moreItem(QuickStartItem item, View view) {
        if (listener != null) {
            listener.onItemMore(item);
        }
    }

    /**
     * Only flips the flag and rebuilds. The more button is shown only for lists longer than three,
     * so it never expands a short list.
     */
    private void onMoreClicked(View view) {
        expanded = !expanded;
        refresh();
    }

    private void openItem(QuickStartItem item, View view) {
        if (listener != null) {
            listener.onItemOpen(item);
        }
    }

    /**
     * Returning true consumes the long press, so the row's ordinary click does not also fire.
     */
    private boolean onItemLongClicked(QuickStartItem item, View view) {
        showItemMenu(view, item);
        return true;
    }

    /**
     * Returns false without a listener, leaving the menu click unhandled. Any id besides 1 and 2
     * opens the item.
     */
    private boolean onItemMenuClicked(QuickStartItem item, MenuItem menuItem) {
        if (listener == null) {
            return false;
        }
        if(menuItem.getItemId() == 1){
            // Passes the opposite of the current flag. The item itself is not changed here; the
            // listener must apply the change and push fresh items.
            listener.onItemPinChanged(item, !item.pinned);
        } else if(menuItem.getItemId() == 2) listener.onItemEdit(item);
        else listener.onItemOpen(item);
        return true;
    }

    // Menu item ids: 1 toggles the pin, 2 edits, 3 opens the item
    public final void showItemMenu(View anchor, QuickStartItem item) {
        PopupMenu menu = new PopupMenu(getContext(), anchor);
        // The first entry's title follows the current pinned state, so the same id reads as pin or
        // unpin.
        menu.getMenu().add(0, 1, 0, item.pinned
                ? 2131952085
                : 2131952070);
        menu.getMenu().add(0, 2, 1, 2131952078);
        menu.getMenu().add(0, 3, 2, 2131952087);
        menu.setOnMenuItemClickListener(menuItem -> onItemMenuClicked(item, menuItem));
        menu.show();
    }

    private void stopTracking(ActiveTracking tracking, View view) {
        if (listener != null) {
            listener.onTrackingStop(tracking);
        }
    }

    private void openTracking(ActiveTracking tracking, View view) {
        if (listener != null) {
            listener.onTrackingOpen(tracking);
        }
    }

    /**
     * Callbacks for every user action in the component. Each call site checks for a null listener
     * first, though the long-press menu still opens without one.
     */
    public interface QuickStartListener {
        void onStartTracking();

        void onSecondaryAction();

        void onItemOpen(QuickStartItem item);

        void onItemPinChanged(QuickStartItem item, boolean pinned);

        void onItemEdit(QuickStartItem item);

        void onItemMore(QuickStartItem item);

        void onTrackingStop(ActiveTracking tracking);

        void onTrackingOpen(ActiveTracking tracking);
    }
}
