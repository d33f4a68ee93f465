/*
 * A bottom sheet that lets the user choose Monday, Saturday or Sunday. Each of the three rows maps
 * to one WeekDay constant. A tap sends RESULT_OK through the base class's sendResult, with the
 * chosen day's name stored under KEY_SELECTED_DAY_OF_WEEK, and then closes the sheet.
 */
package com.valnotor.app.fragment.settings;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotor.app.R;
import com.valnotor.framework.components.BoostedBottomSheetDialogFragment;

import app.main.common.util.ClickListener.ClickListener.DebouncedClickListener;
import app.data.local.database.room.model.SortPreferences.WeekDay;

public class SelectDayOfWeekFragment extends BoostedBottomSheetDialogFragment {
    @BindView(R.id.tvMonday)
    public TextView tvMonday;
    @BindView(R.id.tvSunday)
    public TextView tvSunday;
    @BindView(R.id.tvSaturday)
    public TextView tvSaturday;

    /**
     * The day is stored as its enum name, so WeekDay.SUNDAY travels as "SUNDAY" and the receiver
     * can turn it back with WeekDay.valueOf.
     */
    public final void onDaySelected(WeekDay selectedDay) {
        Bundle response = new Bundle();
        response.putString("KEY_SELECTED_DAY_OF_WEEK", selectedDay.name());
        sendResult(Activity.RESULT_OK, response);
        // The sheet is dismissed only after the result is sent, so every selection both reports
        // the day and closes the dialog.
        dismiss();
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_select_day_of_week, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only these three rows exist; no other WeekDay value can be sent from this sheet.
        tvMonday.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                onDaySelected(WeekDay.MONDAY);
            }
        });
        tvSaturday.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                onDaySelected(WeekDay.SATURDAY);
            }
        });
        tvSunday.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                onDaySelected(WeekDay.SUNDAY);
            }
        });
    }
}
