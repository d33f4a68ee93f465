/*
 * Thread helpers that decide by comparing the current thread with the main Looper's thread.
 * runInBackground moves work off the main thread only when called from it. runOnMain posts to the
 * main looper only when called from elsewhere.
 */
package com.jalravia.android.app.threading;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class ThreadUtils {
    /**
     * This one shared worker runs submitted tasks one at a time, in submission order.
     */
    public static final Executor backgroundExecutor = Executors.newSingleThreadExecutor();

    public static boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static void runInBackground(@NonNull Runnable runnable) {
        // Calls made from a background thread run inline, so they are not ordered with tasks
        // queued here.
        if (isMainThread()) {
            backgroundExecutor.execute(runnable);
        } else {
            runnable.run();
        }
    }

    public static void runOnMain(@NonNull Runnable runnable) {
        if (isMainThread()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
