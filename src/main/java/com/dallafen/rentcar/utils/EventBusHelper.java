/*
 * Singleton register of open screens, kept in an ordered list. Every close operation selects its
 * targets through named(), which matches each class's canonical name against the given text.
 * finishActivity and exitApp drop screens from the list before finishing them, while post only
 * finishes them and leaves removal to their own unregister call.
 */
package com.dallafen.rentcar.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Register of the open screens, keyed by class name (Class.getCanonicalName()). Screens register
 * in onCreate and unregister in onDestroy; others close them by name. An event posted under a
 * class name reaches the screens registered under that name, which close on it.
 */
public class EventBusHelper {

    private static EventBusHelper instance;

    /**
     * Registered screens in the order they were opened.
     */
    private final List<Object> subscribers = new ArrayList<>();

    public static synchronized EventBusHelper getInstance() {
        if (instance == null) {
            instance = new EventBusHelper();
        }
        return instance;
    }

    public void register(Object subscriber) {
        // contains uses equals, so registering the same screen twice keeps one entry.
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void addActivity(Activity activity) {
        register(activity);
    }

    public void removeActivity(Activity activity) {
        unregister(activity);
    }

    /**
     * Takes the screens of that class out of the register and closes them.
     */
    public void removeActivity(String className) {
        finishActivity(className);
    }

    public void finishActivity(String className) {
        // named returns a new list, so removing from subscribers inside this loop is allowed; a
        // registered object that is not an Activity is dropped but has nothing to finish.
        for (Object subscriber : named(className)) {
            subscribers.remove(subscriber);
            if (subscriber instanceof Activity) {
                ((Activity) subscriber).finish();
            }
        }
    }

    /**
     * Delivers the event to the screens registered under that class name; they close, and
     * unregister themselves in onDestroy.
     */
    public void post(String className) {
        for (Object subscriber : named(className)) {
            if (subscriber instanceof Activity) {
                ((Activity) subscriber).finish();
            }
        }
    }

    public boolean isActivityExist(String className) {
        // True when at least one registered screen has that canonical name.
        return !named(className).isEmpty();
    }

    /**
     * Closes every registered screen.
     */
    public void exitApp() {
        // The copy is taken and the register cleared before any finish, so unregister calls that
        // arrive later from onDestroy find nothing to remove.
        List<Object> all = new ArrayList<>(subscribers);
        subscribers.clear();
        for (Object subscriber : all) {
            if (subscriber instanceof Activity) {
                ((Activity) subscriber).finish();
            }
        }
    }

    private List<Object> named(String className) {
        List<Object> result = new ArrayList<>();
        for (Object subscriber : subscribers) {
            // Classes without a canonical name, such as anonymous ones, never match; className
            // must not be null, since equals is called on it.
            if (className.equals(subscriber.getClass().getCanonicalName())) {
                result.add(subscriber);
            }
        }
        return result;
    }
}
