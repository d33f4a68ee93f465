/*
 * Bottom sheet for choosing the date range to export. fromDate and toDate are the shared state.
 * onCreate seeds them from the arguments, and every edit handler changes one of them and then
 * calls updateDateLabels, which redraws both labels and enables the done button only for an
 * ordered range. Preset rows and the done button hand both dates to returnDateRange, which puts
 * them into the result as yyyy-MM-dd strings and closes the sheet. The views must be bound in
 * onCreateView before onViewCreated can attach any listener.
 */
package com.valnotor.app.fragment.settings;

import org.joda.time.LocalDate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotor.app.R;

import com.valnotor.framework.components.BoostedBottomSheetDialogFragment;

import com.app.core.common.datetime.UiHelpers;
import com.app.core.common.datetime.DatePatterns;
import app.main.common.util.ClickListener.ClickListener.DebouncedClickListener;

@SuppressLint("NonConstantResourceId")
public class ExportIntervalFragment extends BoostedBottomSheetDialogFragment {

    /**
     * Preset rows; a tap returns its range at once, without going through the done button.
     */
    @BindView(R.id.tv7days) public TextView tv7days;
    @BindView(R.id.tv14days) public TextView tv14days;
    @BindView(R.id.tv30days) public TextView tv30days;
    @BindView(R.id.vgLifeTime) public ViewGroup vgLifeTime;
    /**
     * The premium tags, the promo row and the custom interval editor are shown or hidden by
     * updateIntervalVisibility.
     */
    @BindView(R.id.tvPremiumLifeTime) public TextView tvPremiumLifeTime;
    @BindView(R.id.vgCustomInterval) public ViewGroup vgCustomInterval;
    @BindView(R.id.tvFromDate) public TextView tvFromDate;
    @BindView(R.id.tvToDate) public TextView tvToDate;
    @BindView(R.id.ivFromDateBack) public ImageView ivFromDateBack;
    @BindView(R.id.ivFromDateForward) public ImageView ivFromDateForward;
    @BindView(R.id.ivToDateBack) public ImageView ivToDateBack;
    @BindView(R.id.ivToDateForward) public ImageView ivToDateForward;
    @BindView(R.id.btnDone) public TextView btnDone;
    @BindView(R.id.vgCustomPromoItem) public ViewGroup vgCustomPromoItem;
    
    /**
     * Both ends are inclusive. Each one is changed independently by the arrows and pickers.
     */
    public LocalDate fromDate;
    public LocalDate toDate;

    /**
     * Premium users see the custom editor with no tags; everyone else sees the lifetime tag and
     * the promo row instead. Unboxing a null Boolean would throw here.
     */
    private void updateIntervalVisibility( Boolean isPremium ){
        tvPremiumLifeTime.setVisibility( isPremium ? View.GONE : View.VISIBLE );
        vgCustomPromoItem.setVisibility( isPremium ? View.GONE : View.VISIBLE );
        vgCustomInterval.setVisibility( isPremium ? View.VISIBLE : View.GONE );
    }

    /**
     * The done button is disabled only when toDate falls strictly before fromDate. Equal dates
     * give a valid one-day range.
     */
    public final void updateDateLabels() {
        tvFromDate.setText(DatePatterns.formatDate(fromDate));
        tvToDate.setText(DatePatterns.formatDate(toDate));
        
        // If invalid range , show warning and disable the button
        if (toDate.isBefore(fromDate)) {
            // Only the start label turns red; the end label keeps its color in both branches.
            UiHelpers.setTextColorRes(tvFromDate, R.color.text_error);
            btnDone.setEnabled(false);
            btnDone.setTextColor(ContextCompat.getColor(tvFromDate.getContext(), R.color.text_inactive));
        } else {
            UiHelpers.setTextColorRes(tvFromDate, R.color.text_primary);
            btnDone.setEnabled(true);
            btnDone.setTextColor(ContextCompat.getColor(tvFromDate.getContext(), R.color.colorAccent));
        }

        // Registers updateIntervalVisibility on the premium status with this fragment as owner.
        // This happens on every call, including the first one from onViewCreated.
        this.getPremiumStatus().observe(this, this::updateIntervalVisibility );
    }

    /**
     * Uses tv7days only to get a context, so the views must already be bound. Joda months run 1 to
     * 12, but DatePickerDialog expects 0 to 11. March, month 3, is therefore passed as 2.
     */
    public final void showDatePicker(LocalDate dateToEdit, DatePickerDialog.OnDateSetListener onDateSetListener) {
        DatePickerDialog datePickerDialog = new DatePickerDialog(
                this.tv7days.getContext(),
                R.style.AppTheme_DatePickerDialog,
                onDateSetListener,
                dateToEdit.getYear(),
                dateToEdit.getMonthOfYear()-1,
                dateToEdit.getDayOfMonth()
        );
        datePickerDialog.show();
    }
    
    /**
     * LocalDate.toString writes yyyy-MM-dd, which is the same form onCreate parses back from the
     * arguments. labelID is a string resource for the presets, or 0 for a custom range.
     */
    public final void returnDateRange(LocalDate startDate, LocalDate endDate, int labelID) {
        Bundle result = new Bundle();
        result.putString("KEY_FROM_DATE", startDate.toString());
        result.putString("KEY_TO_DATE", endDate.toString());
        result.putInt("KEY_DATE_LABEL_ID", labelID);
        // The result is sent before dismiss, so it goes out while the sheet is still attached.
        sendResult(Activity.RESULT_OK, result);
        dismiss();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Get date range from arguments or use default dates
        this.fromDate = new LocalDate(getArgsOrEmpty().getString("KEY_FROM_DATE", new LocalDate().minusDays(6).toString()));
        // Bundle.getString returns the default when a key is absent. With no arguments, fromDate
        // is six days before today. For example, today day 10 gives day 4 through day 10, seven
        // days counting both ends.
        this.toDate = new LocalDate(getArgsOrEmpty().getString("KEY_TO_DATE", new LocalDate().toString()));
    }
    
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view itself.
        View view = inflater.inflate(R.layout.fragment_export_interval, container, false);
        // Binding here fills the @BindView fields before onViewCreated uses any of them.
        ButterKnife.bind(this, view);
        return view;
    }
    
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        // Draws the labels from the seeded dates before any listener exists.
        updateDateLabels();
        
        // Each preset overwrites both dates. minusDays(n − 1) covers n days including today, so 6,
        // 13 and 29 give 7, 14 and 30.
        tv7days.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                fromDate = new LocalDate().minusDays(6); // last 7 days (including today)
                toDate = new LocalDate();
                returnDateRange(fromDate, toDate, R.string.export_last_7_days);
            }
        });
        
        tv14days.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                fromDate = new LocalDate().minusDays(13); // last 14 days (including today)
                toDate = new LocalDate();
                returnDateRange(fromDate, toDate, R.string.export_last_14_days);
            }
        });
        
        tv30days.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                fromDate = new LocalDate().minusDays(29); // last 30 days (including today)
                toDate = new LocalDate();
                returnDateRange(fromDate, toDate, R.string.export_last_30_days);
            }
        });

        vgLifeTime.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // TODO: Implement lifetime option
                Toast.makeText(ExportIntervalFragment.this.getContext(), "Implement lifetime option", Toast.LENGTH_SHORT).show();
            }
        });

        // Dismisses the sheet first, then calls navigateToMain with the hosting activity.
        vgCustomPromoItem.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                dismiss();
                UiHelpers.navigateToMain( requireActivity() );
            }
        });
        
        // The arrows use plain, undebounced listeners, so each tap moves the date one day and
        // revalidates. Stepping fromDate past toDate disables the done button.
        ivFromDateBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromDate = fromDate.minusDays(1);
                updateDateLabels();
            }
        });
        
        ivFromDateForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromDate = fromDate.plusDays(1);
                updateDateLabels();
            }
        });
        
        ivToDateBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDate = toDate.minusDays(1);
                updateDateLabels();
            }
        });
        
        ivToDateForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDate = toDate.plusDays(1);
                updateDateLabels();
            }
        });
        
        tvFromDate.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                showDatePicker(fromDate, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // Converts the picker's 0-based month back to Joda's 1-based one. For
                        // example, a month of 11 becomes December, 12.
                        fromDate = new LocalDate(year, month + 1, day);
                        updateDateLabels();
                    }
                });
            }
        });
        
        tvToDate.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                showDatePicker(toDate, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        toDate = new LocalDate(year, month + 1, day);
                        updateDateLabels();
                    }
                });
            }
        });
        
        btnDone.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Passes 0 as the label id in place of a preset string resource. It can only run
                // while the button is enabled, that is, while toDate is not before fromDate.
                returnDateRange(fromDate, toDate, 0);
            }
        });
    }
}
