/*
 * Static helpers for Android UI code: reading a date from a Bundle with the start of today as
 * fallback, inflating layouts, navigating to the main destination, date offsets, text colors and
 * small string joins. They share no state and need no call order.
 */
package com.app.core.common.datetime;

import org.joda.time.LocalDate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;

import java.util.List;

import com.jalravia.android.app.R;
import app.core.base.common.navigation.NavControllerProvider;
import timer.core.core.core.util.AppUtils;

public class UiHelpers {

    /**
     * Returns the long stored under key; if the key is absent, it returns the start of today in
     * the device's default time zone, as epoch milliseconds.
     */
    public static long getDateMillis(Bundle bundle, String key) {
        return bundle.getLong(key, new LocalDate().toDateTimeAtStartOfDay().getMillis());
    }

    public static View inflateView(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    /**
     * Does nothing unless the activity implements NavControllerProvider and supplies a non-null
     * controller; then it navigates to R.id.main with no arguments.
     */
    public static void navigateToMain(FragmentActivity fragmentActivity) {
        if (fragmentActivity instanceof NavControllerProvider) {
            NavController navController = ((NavControllerProvider) fragmentActivity).getNavController();

            if (null != navController) {
                navController.navigate(R.id.main, null, AppUtils.createNavOptions());
            }
        }
    }

    public static LocalDate getDateDaysAgo(int days) {
        return new LocalDate().minusDays(days);
    }

    public static void setTextColorRes(TextView textView, int colorRes) {
        textView.setTextColor(ContextCompat.getColor(textView.getContext(), colorRes));
    }

    /**
     * indexFromEnd counts from 1: with a list of size 5, an index of 1 reads position 4, the last
     * element. An index of 0 or one above the size throws IndexOutOfBoundsException.
     */
    public static <T> T getFromEnd(List<T> list, int indexFromEnd) {
        return list.get(list.size() - indexFromEnd);
    }
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }

    public static String concatWithInt(String text, int number) {
        return text + number;
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }
}
