/*
 * Logs a message at error level under the app's single fixed tag.
 */
package com.valtaren.jishu.Utils;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "jishu";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
