/*
 * Process-wide singleton that keeps the open activities in a stack. Screens add and remove
 * themselves, and callers close one instance, or every open instance of a class, through
 * finishActivity.
 */
package com.dallafen.rentcar.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * Stack of the open activities, to close them by instance or by class.
 */
public class AppManager {

    private static AppManager instance;

    /**
     * Holds activities in the order they were added; add does not check for duplicates, and remove
     * drops only the first match.
     */
    private final Stack<Activity> activityStack = new Stack<>();

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Takes the activity off the stack and finishes it.
     */
    public void finishActivity(Activity activity) {
        activityStack.remove(activity);
        activity.finish();
    }

    public void finishActivityByClass(Class<?> cls) {
        // Matches are collected first because finishActivity removes from the stack, and removing
        // during the loop over it would throw ConcurrentModificationException. Only the exact
        // class matches, not subclasses.
        List<Activity> found = new ArrayList<>();
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                found.add(activity);
            }
        }
        for (Activity activity : found) {
            finishActivity(activity);
        }
    }
}
