package com.valnotor.framework.components.navigation;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;
import androidx.navigation.fragment.FragmentNavigator;

import java.lang.reflect.Field;
import java.util.ArrayDeque;

/**
 * A FragmentNavigator that hides the current fragment and adds (or shows again) the destination,
 * instead of replacing it, so screens keep their views and state while covered.
 */
@Navigator.Name("fixFragment")
public class FixFragmentNavigator extends FragmentNavigator {

    private static final String TAG = "FixFragmentNavigator";

    private final Context context;
    private final FragmentManager manager;
    private final int containerId;

    public FixFragmentNavigator(@NonNull Context context, @NonNull FragmentManager manager, int containerId) {
        super(context, manager, containerId);
        this.context = context;
        this.manager = manager;
        this.containerId = containerId;
    }

    @Nullable
    @Override
    public NavDestination navigate(@NonNull Destination destination, @Nullable Bundle args,
                                   @Nullable NavOptions navOptions, @Nullable Navigator.Extras navigatorExtras) {
        // A transaction committed after the state is saved would throw. The call is dropped
        // instead and returns null, so no destination is recorded.
        if (manager.isStateSaved()) {
            Log.i(TAG, "Ignoring navigate() call: FragmentManager has already saved its state");
            return null;
        }
        String className = destination.getClassName();
        // A leading dot names a class relative to the app's package: ".ui.Home" becomes the
        // package name followed by ".ui.Home".
        if (className.charAt(0) == '.') {
            className = context.getPackageName() + className;
        }
        final FragmentTransaction ft = manager.beginTransaction();

        // -1 marks an unset animation, while setCustomAnimations takes 0 for none. The call is
        // made only when at least one animation is set.
        int enterAnim = navOptions != null ? navOptions.getEnterAnim() : -1;
        int exitAnim = navOptions != null ? navOptions.getExitAnim() : -1;
        int popEnterAnim = navOptions != null ? navOptions.getPopEnterAnim() : -1;
        int popExitAnim = navOptions != null ? navOptions.getPopExitAnim() : -1;
        if (enterAnim != -1 || exitAnim != -1 || popEnterAnim != -1 || popExitAnim != -1) {
            ft.setCustomAnimations(enterAnim != -1 ? enterAnim : 0, exitAnim != -1 ? exitAnim : 0,
                    popEnterAnim != -1 ? popEnterAnim : 0, popExitAnim != -1 ? popExitAnim : 0);
        }

        // The screen left is the top of the navigator's own back stack: a popUpTo has already taken
        // its entries off there, while the fragment manager's pop (and so the primary) still waits.
        ArrayDeque<Integer> backStack = getBackStack();
        Fragment current = backStack.isEmpty() ? null : manager.findFragmentByTag(String.valueOf(backStack.peekLast()));
        if (current != null) {
            ft.hide(current);
        }
        final int destId = destination.getId();
        // The tag is the destination id, so the container holds at most one fragment per
        // destination id that this navigator adds.
        final String tag = String.valueOf(destId);
        Fragment frag = manager.findFragmentByTag(tag);
        // A page off the navigator's back stack waits for the fragment manager's pop: add a fresh one.
        if (frag != null && backStack.contains(destId)) {
            // The existing fragment keeps its view and state, and args are not applied to it.
            ft.show(frag);
        } else {
            frag = manager.getFragmentFactory().instantiate(context.getClassLoader(), className);
            frag.setArguments(args);
            ft.add(containerId, frag, tag);
        }
        ft.setPrimaryNavigationFragment(frag);

        final boolean initialNavigation = backStack.isEmpty();
        // Single-top applies only when the destination is already the top of the id stack.
        final boolean isSingleTopReplacement = navOptions != null && !initialNavigation
                && navOptions.shouldLaunchSingleTop() && backStack.peekLast() == destId;

        boolean isAdded;
        if (initialNavigation) {
            isAdded = true;
        } else if (isSingleTopReplacement) {
            // With one entry, nothing is popped, because the initial navigation added no fragment
            // manager entry. With more, the top entry is popped and re-added under the same name:
            // size 3 and id 7 give "3-7".
            if (backStack.size() > 1) {
                manager.popBackStack(backStackName(backStack.size(), backStack.peekLast()),
                        FragmentManager.POP_BACK_STACK_INCLUSIVE);
                ft.addToBackStack(backStackName(backStack.size(), destId));
            }
            isAdded = false;
        } else {
            // With two entries below and id 7, the new entry is named "3-7".
            ft.addToBackStack(backStackName(backStack.size() + 1, destId));
            isAdded = true;
        }
        ft.setReorderingAllowed(true);
        ft.commit();
        if (isAdded) {
            // Only a real push grows the id stack; a single-top replacement keeps its size.
            backStack.add(destId);
            // The destination is returned only when an entry was added; null reports that none
            // was.
            return destination;
        }
        return null;
    }

    /** The base navigator's back stack of destination ids, which popBackStack() also reads. */
    @SuppressWarnings("unchecked")
    private ArrayDeque<Integer> getBackStack() {
        try {
            // Reads the base class's private field by name. If the navigation library renames it,
            // every navigate throws IllegalStateException.
            Field field = FragmentNavigator.class.getDeclaredField("mBackStack");
            field.setAccessible(true);
            return (ArrayDeque<Integer>) field.get(this);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The same names the base navigator gives its back stack entries. */
    private static String backStackName(int backStackIndex, int destId) {
        return backStackIndex + "-" + destId;
    }
}
