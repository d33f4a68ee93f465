/*
 * Six static hooks, one per lifecycle event from create to destroy, each taking an observer and
 * its owner; none reads either argument or keeps state, so call order does not matter.
 */
package ixviBex.ixviBex;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

// Lifecycle callbacks that intentionally do nothing.
public final class LifecycleEventHelper {

	/**
	 * Passing null for either argument causes no error, since neither parameter is used.
	 */
	public static void onOwnerCreate(DefaultLifecycleObserver observer, LifecycleOwner owner) {
	}

	public static void onOwnerStart(DefaultLifecycleObserver observer, LifecycleOwner owner) {
	}

	public static void onOwnerResume(DefaultLifecycleObserver observer, LifecycleOwner owner) {
	}

	public static void onOwnerPause(DefaultLifecycleObserver observer, LifecycleOwner owner) {
	}

	public static void onOwnerStop(DefaultLifecycleObserver observer, LifecycleOwner owner) {
	}

	/**
	 * Nothing is released here, so callers cannot rely on this method for cleanup.
	 */
	public static void onOwnerDestroy(DefaultLifecycleObserver observer, LifecycleOwner owner) {
	}
}
