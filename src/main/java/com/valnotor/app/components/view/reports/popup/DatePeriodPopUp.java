/*
 * Shows a popup for choosing a report date range, either through preset shortcuts that report a
 * range ending today and close at once, or through a custom interval edited with step arrows and
 * date pickers and confirmed with Done. The constructor inflates the layout, binds the views,
 * configures the PopupWindow and then observes a LiveData flag. Each emitted value runs
 * setupClickListeners, which refreshes the display and installs every click handler again. The
 * handlers share the fromDate and toDate fields: they change them and call updateDisplay, which
 * redraws the dates and enables or disables Done. Results leave through periodListener, as
 * onRangeSelected with a RangePreset or as onDismiss.
 */
package com.valnotor.app.components.view.reports.popup;

import org.joda.time.LocalDate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnotor.app.R;

import com.app.core.common.datetime.UiHelpers;
import com.app.core.common.datetime.DatePatterns;
import app.main.common.util.ClickListener.ClickListener.DebouncedClickListener;
import app.main.ui.screens.reports.filter.RangePreset;
import app.main.ui.screens.reports.filter.popup.PopupHolder;
import app.main.ui.screens.reports.filter.popup.ReportFilterListener;

@SuppressLint("NonConstantResourceId")
public class DatePeriodPopUp extends PopupHolder {
    //region View From XML
    @BindView(R.id.btnDone)
    public TextView btnDone;
    @BindView(R.id.ivFromDateBack)
    public ImageView ivFromDateBack;
    @BindView(R.id.ivFromDateForward)
    public ImageView ivFromDateForward;
    @BindView(R.id.ivToDateBack)
    public ImageView ivToDateBack;
    @BindView(R.id.ivToDateForward)
    public ImageView ivToDateForward;
    @BindView(R.id.tvFromDate)
    public TextView tvFromDate;
    /**
     * Preset shortcut views: each sets a fixed range ending today, reports it and closes the
     * popup; see setupClickListeners.
     */
    @BindView(R.id.tvLast180Days)
    public TextView tvLast180Days;
    @BindView(R.id.tvLast30Days)
    public TextView tvLast30Days;
    @BindView(R.id.tvLast365Days)
    public TextView tvLast365Days;
    @BindView(R.id.tvLast7Days)
    public TextView tvLast7Days;
    @BindView(R.id.tvLifetime)
    public TextView tvLifetime;
    @BindView(R.id.tvToDate)
    public TextView tvToDate;
    @BindView(R.id.tvToday)
    public TextView tvToday;
    /**
     * Shown only while customSelected is true; vgCustomPromoItem below is shown in the opposite
     * case, see updateDisplay.
     */
    @BindView(R.id.vgCustomInterval)
    public ViewGroup vgCustomInterval;
    @BindView(R.id.vgCustomPromoItem)
    public ViewGroup vgCustomPromoItem;
    //endregion

    public ReportFilterListener periodListener;
    /**
     * Earliest date for the Lifetime preset; may be null, in which case Lifetime falls back to a
     * range of today only.
     */
    public LocalDate startDate;
    /**
     * Ends of the current range, read and written by the handlers and drawn by updateDisplay;
     * toDate must be non-null whenever updateDisplay runs because it calls isBefore on it, and the
     * arrow handlers dereference both fields.
     */
    public LocalDate fromDate;
    public LocalDate toDate;

    public DatePeriodPopUp(final Activity context,
                    ReportFilterListener periodListener,
                    LocalDate start,
                    LocalDate from,LocalDate to,
                    LiveData<Boolean> liveCustomSelected,
                    LifecycleOwner viewLifecycleOwner) {
      this.periodListener = periodListener;
      this.startDate = start;
      this.fromDate = from;
      this.toDate = to;
      // Inflated without a parent, so the popup window holds the content view; binding must come
      // after inflation because ButterKnife looks up each @BindView id inside it.
      contentView = context.getLayoutInflater().inflate(R.layout.pop_up_date_period, null);
      ButterKnife.bind(this, contentView);

      //Init popUp
      popupWindow = new PopupWindow(context);
      popupWindow.setContentView(contentView);
      popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
      popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
      popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
      // White background, and focusable so the popup takes input focus while it is shown.
      popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context,R.color.white)));
      popupWindow.setFocusable(true);

      // Elevation exists only from API 21, hence the version guard; the value is in pixels.
      if(android.os.Build.VERSION.SDK_INT >= 21){
        popupWindow.setElevation(20);
      }

      // Handlers are attached only when the LiveData delivers a value, and again on each later
      // value while viewLifecycleOwner is active; before the first value, no handler from this
      // class is on the views.
      liveCustomSelected.observe(viewLifecycleOwner,this::setupClickListeners);
    }


    /**
     * Runs for each LiveData value, and a null value counts as not custom. Each run replaces every
     * listener, because a view keeps only one click listener, so the handlers always capture the
     * latest flag.
     */
    private void setupClickListeners(Boolean customSelected) {
      updateDisplay(Boolean.TRUE.equals(customSelected));
      final boolean customSelectedcustomSelected = Boolean.TRUE.equals(customSelected);
      // Captured once per emission and used as the end date by the presets, while the preset start
      // dates build a fresh LocalDate at click time.
      final LocalDate today = new LocalDate();
                //SHORTCUTS CLICK
                tvToday.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        // Today
                        fromDate = today;
                        toDate = today;
                        periodListener.onRangeSelected(RangePreset.TODAY,fromDate, toDate);
                        popupWindow.dismiss();
                    }
                });

                tvLast7Days.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        // Last 7 days
                        fromDate = new LocalDate().minusDays(6);
                        toDate = today;
                        periodListener.onRangeSelected(RangePreset.LAST_7_DAYS,fromDate, toDate);
                        popupWindow.dismiss();
                    }
                });

                tvLast30Days.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        // Last 30 days
                        fromDate = new LocalDate().minusDays(29);
                        toDate = today;
                        periodListener.onRangeSelected(RangePreset.LAST_30_DAYS,fromDate, toDate);
                        popupWindow.dismiss();
                    }
                });


                tvLast180Days.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        // Last 180 days
                        fromDate = new LocalDate().minusDays(179);
                        toDate = today;
                        periodListener.onRangeSelected(RangePreset.LAST_180_DAYS,fromDate, toDate);
                        popupWindow.dismiss();
                    }
                });
                tvLast365Days.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        // Last 365 days
                        fromDate = new LocalDate().minusDays(364);
                        toDate = today;
                        periodListener.onRangeSelected(RangePreset.LAST_365_DAYS,fromDate, toDate);
                        popupWindow.dismiss();
                    }
                });

                tvLifetime.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        // Lifetime, use the start date, or today if there is none
                        fromDate = startDate == null ? today : startDate ;
                        toDate = today;
                        periodListener.onRangeSelected(RangePreset.LIFETIME,fromDate, toDate);
                        popupWindow.dismiss();
                    }
                });

        vgCustomPromoItem.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        // Custom promo item clicked
                        periodListener.onDismiss();
                        popupWindow.dismiss();
                    }
                });

                ivFromDateBack.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        // From date back button clicked
                        fromDate = fromDate.minusDays(1);
                        updateDisplay(customSelectedcustomSelected);
                    }
                });

                ivFromDateForward.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        // From date forward button clicked
                        fromDate = fromDate.plusDays(1);
                        updateDisplay(customSelectedcustomSelected);
                    }
                });

                ivToDateBack.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        // To date back button clicked
                        toDate = toDate.minusDays(1);
                        updateDisplay(customSelectedcustomSelected);
                    }
                });

                ivToDateForward.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        // To date forward button clicked
                        toDate = toDate.plusDays(1);
                        updateDisplay(customSelectedcustomSelected);
                    }
                });

                tvFromDate.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        // From date text view clicked
                        showDatePicker(fromDate, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                                // DatePicker months count from 0 and Joda months from 1, so picker
                                // month 2 becomes month 3, March; showDatePicker applies the
                                // reverse shift.
                                fromDate = new LocalDate(year, month + 1, dayOfMonth);
                                updateDisplay(customSelectedcustomSelected);
                            }
                        });
                    }
                });

                tvToDate.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        // To date text view clicked
                        showDatePicker(toDate, new DatePickerDialog.OnDateSetListener() {
                            @Override
                            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                                toDate = new LocalDate(year, month + 1, dayOfMonth);
                                updateDisplay(customSelectedcustomSelected);
                            }
                        });
                    }
                });

                btnDone.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        // Done button clicked
                        periodListener.onRangeSelected(RangePreset.CUSTOM,fromDate, toDate);
                        popupWindow.dismiss();
                    }
                });
    }

    /**
     * Draws both dates, fades the from date and disables Done when the range is inverted, and
     * shows either the custom interval or the promo item. Equal dates count as valid because
     * isBefore is strict.
     */
    public final void updateDisplay(boolean customSelected) {
        tvFromDate.setText(DatePatterns.formatDate(fromDate));
        tvToDate.setText(DatePatterns.formatDate(toDate));

        if (toDate.isBefore(fromDate)) {
            UiHelpers.setTextColorRes(tvFromDate,R.color.faded);
            btnDone.setEnabled(false);
            btnDone.setTextColor(ContextCompat.getColor(tvFromDate.getContext(), R.color.faded_light));
        } else {
            UiHelpers.setTextColorRes(tvFromDate,R.color.main_text);

            btnDone.setEnabled(true);
            btnDone.setTextColor(ContextCompat.getColor(tvFromDate.getContext(), R.color.blue));
        }

        // The two groups exclude each other: one is VISIBLE and the other GONE.
        vgCustomPromoItem.setVisibility(customSelected ? View.GONE: View.VISIBLE);
        vgCustomInterval.setVisibility(customSelected ? View.VISIBLE : View.GONE);
    }

    /**
     * Opens a dialog on the content view's context, starting at initialDate; the chosen date comes
     * back through listener, which in this class shifts the month back and refreshes the display.
     */
    public final void showDatePicker(LocalDate initialDate, DatePickerDialog.OnDateSetListener listener) {
        DatePickerDialog dialog = new DatePickerDialog(
                contentView.getContext(),
                R.style.TimePickerDialogTheme,
                listener,
                initialDate.getYear(),
                initialDate.getMonthOfYear() - 1,
                initialDate.getDayOfMonth()
        );
        dialog.show();
    }
}
