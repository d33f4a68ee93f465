package com.valnotor.framework.components.observer;

import android.os.Handler;
import android.os.Looper;

import androidx.core.util.Consumer;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

/**
 * Observes a LiveData until its first value, hands that value to the callback and stops
 * observing. It may be created on any thread; observing starts on the main thread.
 */
public class OneTimeObserver<T> implements Observer<T> {

    public final LiveData<T> liveData;
    public final Consumer<T> callback;

    public OneTimeObserver(LiveData<T> liveData, Consumer<T> callback) {
        this.liveData = liveData;
        this.callback = callback;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            liveData.observeForever(this);
        } else {
            // LiveData allows observeForever only on the main thread. A value already set is still
            // delivered once the post runs.
            new Handler(Looper.getMainLooper()).post(() -> liveData.observeForever(this));
        }
    }

    @Override
    public void onChanged(T t) {
        // Removed before the callback, so a value the callback sets is not delivered again. The
        // observer is removed only here, so it stays registered until a value arrives.
        liveData.removeObserver(this);
        callback.accept(t);
    }
}
