/*
 * Tracks a shared, non-negative remaining count that drops by one for each distinct day checked
 * in, and publishes both the count and the latest check-in day through LiveData.
 */
package com.valnotor.app.components;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.HashSet;
import java.util.Set;

public final class CheckInCounter {
    public static long count = 0;
    public static final MutableLiveData<Long> countLiveData = new MutableLiveData<>(0L);
    public static final MutableLiveData<Long> checkInLiveData = new MutableLiveData<>();
    public static final Set<Long> checkedInDays = new HashSet<>();

    public static void reset() {
        checkedInDays.clear();
        setCount(0);
    }

    public static void setCount(final long value) {
        // Clamped at zero, so from 0 a check-in still records the day but the count stays 0.
        // postValue delivers on the main thread, so closely spaced updates may reach observers
        // only as the last value.
        count = Math.max(0, value);
        countLiveData.postValue(count);
    }

    public static LiveData<Long> getCheckInLiveData() {
        return checkInLiveData;
    }

    public static void checkIn(long startOfDay) {
        // Each day lowers the count only once
        if (checkedInDays.add(startOfDay)) {
            setCount(count - 1);
        }
        checkInLiveData.postValue(startOfDay);
    }

    public static LiveData<Long> getCountLiveData() {
        return countLiveData;
    }

    public static long getCheckInCount() {
        return count;
    }
}
