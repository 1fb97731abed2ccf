/*
 * Stand-in for the JPush Android client (push service, not served by any registry): it keeps the
 * registration id and the alias on the device; no push server is reached.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    private static String alias;

    public static void init(Context context) {
    }

    public static String getRegistrationID(Context context) {
        return context.getPackageName();
    }

    public static void setAlias(Context context, int sequence, String alias) {
        JPushInterface.alias = alias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static String getAlias() {
        return alias;
    }
}
