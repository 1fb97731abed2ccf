/*
 * Sets up process-wide state: onCreate keeps the running instance, creates the SpImp preferences
 * wrapper that other screens read through the static spImp field, and initializes the MobSDK and
 * JPush libraries. A static list gathers activities so that finishActivity can close them all
 * together.
 */
package com.valtaren.jishu;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.mob.MobSDK;
import com.valtaren.jishu.SharedPreferences.SpImp;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

public class MyApplication extends Application {

    private static MyApplication instance;
    public static SpImp spImp;
    //微信支付的是否是会员
    public static boolean isVipWXPay = false;
    //发布、编辑商品时打开的页面，修改成功后一起关闭
    private static List<Activity> activityList = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        spImp = new SpImp(this);
        MobSDK.init(this);
        JPushInterface.init(this);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance.getApplicationContext();
    }

    public static void addActivity(Activity activity) {
        activityList.add(activity);
    }

    /**
     * Finishes each registered activity that is not already finishing, then empties the list so
     * closed activities are neither held nor finished again.
     */
    public static void finishActivity() {
        for (Activity activity : activityList) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        activityList.clear();
    }
}
