/*
 * Stand-in for MobTech's MobSDK (sign-in services, not served by any registry): it keeps the
 * application context that ShareSDK and SMSSDK stand-ins use.
 */
package com.mob;

import android.content.Context;

public class MobSDK {
    private static Context context;

    public static void init(Context context) {
        MobSDK.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static void submitPolicyGrantResult(boolean granted, Object callback) {
    }
}
