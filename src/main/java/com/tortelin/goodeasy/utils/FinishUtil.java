/*
 * Keeps a static list of open activities so finishActivity can close them all at once. Entries
 * stay in the list until removeActivity or finishActivity drops them.
 */
package com.tortelin.goodeasy.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录打开的界面，退出应用时全部关闭。
 */
public class FinishUtil {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishActivity() {
        // Iterates over a copy, so the list can change while activities finish without disturbing
        // the loop.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
