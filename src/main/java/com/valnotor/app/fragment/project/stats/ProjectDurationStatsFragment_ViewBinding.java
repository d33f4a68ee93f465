/*
 * Assigns ProjectDurationStatsFragment's duration chronometer, three count labels and stats panel
 * from its layout, and nulls them on unbind. Construction must come first, and unbind works only
 * once per instance.
 */
package com.valnotor.app.fragment.project.stats;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnotor.app.R;
import com.valnotor.framework.components.widget.view.LabeledChronometerView;

public class ProjectDurationStatsFragment_ViewBinding implements Unbinder {
    public ProjectDurationStatsFragment target;

    @UiThread
    public ProjectDurationStatsFragment_ViewBinding(ProjectDurationStatsFragment target,
                                                    View source) {
        // Kept so that unbind can clear this same fragment later.
        this.target = target;

        // Each lookup requires a view of the named class under source with this id, or it throws
        // with the quoted field name in the message.
        target.chrDuration = Utils.findRequiredViewAsType(source,
                                                          R.id.chr_duration,
                                                          "field 'chrDuration'",
                                                          LabeledChronometerView.class);
        target.tvCompletedCount = Utils.findRequiredViewAsType(source,
                                                               R.id.tv_completed_count,
                                                               "field 'tvCompletedCount'",
                                                               TextView.class);
        target.tvOpenCount = Utils.findRequiredViewAsType(source,
                                                          R.id.tv_open_count,
                                                          "field 'tvOpenCount'",
                                                          TextView.class);
        target.tvTasksCount = Utils.findRequiredViewAsType(source,
                                                           R.id.tv_tasks_count,
                                                           "field 'tvTasksCount'",
                                                           TextView.class);
        // Bound as a plain ViewGroup, so any container type in the layout satisfies it; the
        // fragment uses it only for visibility and fading.
        target.vStats = Utils.findRequiredViewAsType(source,
                                                     R.id.v_stats,
                                                     "field 'vStats'",
                                                     ViewGroup.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProjectDurationStatsFragment target = this.target;
        // Throws on a second call, because the first one set target to null.
        if(target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.chrDuration = null;
        target.tvCompletedCount = null;
        target.tvOpenCount = null;
        target.tvTasksCount = null;
        // After this, the five view fields stay null until a new binding fills them again.
        target.vStats = null;
    }
}
