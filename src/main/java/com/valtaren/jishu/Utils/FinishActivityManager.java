/*
 * Lazily created singleton holding a stack of open activities, so that all of them can be finished
 * in one call.
 */
package com.valtaren.jishu.Utils;

import android.app.Activity;

import java.util.Stack;

/**
 * 记录打开的页面，退出登录或账号被禁用时全部关闭
 */
public class FinishActivityManager {
    private static FinishActivityManager manager;
    private final Stack<Activity> activityStack = new Stack<>();

    public static synchronized FinishActivityManager getManager() {
        if (manager == null) {
            manager = new FinishActivityManager();
        }
        return manager;
    }

    public void addActivity(Activity activity) {
        // Removing first keeps each activity in the stack only once and moves a re-added one to
        // the top.
        activityStack.remove(activity);
        activityStack.add(activity);
    }

    public void finishAllActivity() {
        for (Activity activity : activityStack) {
            // Activities that are already finishing are skipped. The stack is emptied afterwards.
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityStack.clear();
    }
}
