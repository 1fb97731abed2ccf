/*
 * Shows a short toast through the application context, so callers need no activity.
 */
package com.valtaren.jishu.Utils;

import android.widget.Toast;

import com.valtaren.jishu.MyApplication;

public class ToastUtils {

    public static void showToast(String msg) {
        Toast.makeText(MyApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
