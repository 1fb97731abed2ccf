/*
 * Broadcasts a launcher badge count for this app's icon, identifying it by package name and by the
 * class of the launch activity.
 */
package com.valtaren.jishu.Utils;

import android.content.Context;
import android.content.Intent;

/**
 * 桌面图标角标
 */
public class AppShortCutUtil {

    /**
     * 设置角标数字，0 为隐藏角标。
     * 通过启动器通用的 BADGE_COUNT_UPDATE 广播通知桌面，带上包名和启动页类名。
     */
    public static void setCount(int count, Context context) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // With no launch intent or no component there is no class name to send, so nothing is
        // broadcast.
        if (launch == null || launch.getComponent() == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launch.getComponent().getClassName());
        context.sendBroadcast(intent);
    }
}
