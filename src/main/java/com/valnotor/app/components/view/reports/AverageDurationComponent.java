/*
 * Shows a tracked duration for the range in startDate and endDate as a running chronometer, and
 * opens an AverageDurationPopUp for the same range when tapped. The constructor binds the three
 * views and may set the title from the XML attribute. onCreate then wires the view model observer,
 * the click listener, the title choice and the pop-up. The layout starts almost transparent, and
 * updateChronometer fades it in once the first non-null duration arrives. startDate and endDate
 * must be assigned before onCreate runs, because it dereferences both.
 */
package com.valnotor.app.components.view.reports;

import org.joda.time.DateTimeConstants;
import org.joda.time.Duration;
import org.joda.time.LocalDate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotor.app.R;
import com.valnotor.app.domain.viewmodel.TrackedDurationViewModel;
import com.valnotor.framework.components.navigation.FragmentComponent;
import com.valnotor.framework.components.widget.view.LabeledChronometerView;
import com.github.mikephil.charting.utils.Utils;

import timer.core.core.core.util.AppUtils;
import app.main.common.util.ClickListener.ClickListener.DebouncedClickListener;

@SuppressLint("NonConstantResourceId")
public class AverageDurationComponent extends FragmentComponent {
    @BindView(R.id.chronometer_view)
    public LabeledChronometerView labeledChronometerView;
    @BindView(R.id.tv_tracked_duration)
    public TextView tvTrackedDuration;
    @BindView(R.id.vg_layout)
    public ViewGroup vgLayout;

    public LocalDate endDate;
    public TrackedDurationViewModel viewModel;

    public AverageDurationPopUp popUp;
    public LocalDate startDate;

    public AverageDurationComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        ButterKnife.bind(this, this);
        if (attrs != null) {
            TypedArray typedArray =
                    getContext()
                            .obtainStyledAttributes(
                                    attrs, R.styleable.AverageDurationComponent, 0, 0);
            // Index 0 is the first attribute of the AverageDurationComponent styleable; onCreate
            // replaces this text with the range-based title.
            tvTrackedDuration.setText(typedArray.getString(0));
            typedArray.recycle();
        }
    }

    private void updateChronometer(Duration duration) {
        if (duration != null) {
            // Backdating the base by the duration's milliseconds (90 000 ms before now for a 90 s
            // duration) lets the chronometer count on from that duration.
            labeledChronometerView.setBase(SystemClock.elapsedRealtime() - duration.getMillis());
            // Fade the layout in the first time a duration arrives
            if (vgLayout.getAlpha() == Utils.FLOAT_EPSILON) {
                AppUtils.fadeInView(vgLayout, 1000L).start();
            }
        }
    }

    @Override
    public int getLayout() {
        return R.layout.component_average_duration;
    }

    @Override
    public void onCreate(LifecycleOwner lifecycleOwner) {
        super.onCreate(lifecycleOwner);
        this.viewModel = getViewModel(TrackedDurationViewModel.class);
        observeRange(
                viewModel.queryDuration(startDate, endDate),
                lifecycleOwner,
                duration -> {
                    updateChronometer(duration);
                });
        setOnClickListener(
                new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        popUp.showAtTopRight(v);
                    }
                });
        // Nearly transparent start value; updateChronometer compares against this exact value to
        // decide whether to fade in.
        vgLayout.setAlpha(Utils.FLOAT_EPSILON);

        // Ranges more than one day apart get the all-days title. A start and end one day apart
        // differ by exactly MILLIS_PER_DAY, which is not greater, so they still show the total
        // title.
        if (endDate.toDateTimeAtStartOfDay().getMillis() - startDate.toDateTimeAtStartOfDay().getMillis() > DateTimeConstants.MILLIS_PER_DAY) {
            tvTrackedDuration.setText(R.string.average_duration_all_title);
        } else {
            tvTrackedDuration.setText(R.string.total);
        }

        // Created last; the click listener reads popUp only when tapped, so it sees this instance.
        popUp = new AverageDurationPopUp(getParentFragment().getActivity(), this, startDate, endDate);
    }

    @Override
    public void onResume(LifecycleOwner lifecycleOwner) {
        super.onResume(lifecycleOwner);
    }
}
