/*
 * Tracks live Activities in a list, newest first, so other code can ask whether an Activity class
 * is running, fetch its instance, or finish every instance of it. Activities are matched by class
 * name rather than by instance, and getActivity falls back to
 * MainContainerActivity.sMainContainerActivity when nothing matches. The list is not synchronized.
 */
package com.obmeren.base.manager;

import android.app.Activity;

import com.obmeren.base.ui.mvpPage.mainContainerPage.MainContainerActivity;

import java.util.ArrayList;
import java.util.Iterator;

public class GKActivityManager {

    private volatile static GKActivityManager instance;

    private GKActivityManager() {
    }

    public static GKActivityManager getInstance() {
        if (instance == null) {
            synchronized (GKActivityManager.class) {
                if (instance == null) {
                    instance = new GKActivityManager();
                }
            }

        }
        return instance;
    }

    ArrayList<Activity> mActList = new ArrayList<>();

    public void addActivity(Activity activity) {
        if (mActList == null) {
            mActList = new ArrayList<>();
        }
        // Index 0 keeps the newest Activity first, so getActivity returns the most recently added
        // instance of a class.
        mActList.add(0, activity);
    }

    /**
     * Finishes the Activity only if it is not already finishing; the result comes from the last
     * remove, so it is false when the first remove already took the Activity out.
     */
    public boolean removeAct(Activity activity) {
        if (!activity.isFinishing()) {
            activity.finish();
            mActList.remove(activity);
        }
        return mActList.remove(activity);
    }

    public boolean isRunning(Class cls) {
        if (mActList == null) {
            return false;
        }
        for (Activity activity : mActList) {
            if (activity.getClass().getName().equals(cls.getName())) {
                return true;
            }
        }
        return false;
    }

    public void closeActivity(Class cls) {
        if (mActList == null) {
            return;
        }
        // An explicit Iterator lets matching entries be removed during the walk without a
        // ConcurrentModificationException.
        Iterator<Activity> iterator = mActList.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity.getClass().getName().equals(cls.getName())) {
                activity.finish();
                iterator.remove();
            }
        }
    }

    public Activity getActivity(Class cls) {
        if (mActList == null) {
            return MainContainerActivity.sMainContainerActivity;
        }
        for (Activity activity : mActList) {
            if (activity.getClass().getName().equals(cls.getName())) {
                return activity;
            }
        }
        return MainContainerActivity.sMainContainerActivity;
    }
}
