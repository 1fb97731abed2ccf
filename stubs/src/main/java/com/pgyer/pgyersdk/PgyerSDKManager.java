/*
 * Stand-in for the Pgyer SDK's PgyerSDKManager (com.pgyer.pgyersdk, not served by any registry).
 * The update check answers from the settings (stubs.StubSettings): a new build only when
 * pgyer.downloadUrl names its download URL; otherwise no new version. The answer arrives later on the main thread.
 */
package com.pgyer.pgyersdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.pgyer.pgyersdk.callback.CheckoutCallBack;
import com.pgyer.pgyersdk.model.CheckSoftModel;

import stubs.StubSettings;

public class PgyerSDKManager {

    public static void checkVersionUpdate(Activity activity, final CheckoutCallBack callBack) {
        final String url = StubSettings.get("pgyer.downloadUrl", "");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (url.isEmpty()) {
                    callBack.onNonentityVersionExist("当前已是最新版本");
                } else {
                    callBack.onNewVersionExist(new CheckSoftModel(true, url));
                }
            }
        });
    }
}
