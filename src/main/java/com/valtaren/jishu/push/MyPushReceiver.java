/*
 * Counts arriving push notifications in a static counter and passes the running total to
 * AppShortCutUtil after each one.
 */
package com.valtaren.jishu.push;

import android.content.Context;

import com.valtaren.jishu.Utils.AppShortCutUtil;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

/**
 * 极光推送接收：每收到一条通知，未读数 count 加一并显示为桌面图标角标。
 * 打开订单列表或退出登录时由页面清零。
 */
public class MyPushReceiver extends JPushMessageReceiver {

    /**
     * This lives only in memory, so it starts again at 0 in a new process. Other code and tests
     * write it directly.
     */
    public static int count;

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        count++;
        AppShortCutUtil.setCount(count, context);
    }
}
