/*
 * Stand-in for the Pgyer SDK's CheckoutCallBack (com.pgyer.pgyersdk, not served by any registry):
 * the answer of an update check.
 */
package com.pgyer.pgyersdk.callback;

import com.pgyer.pgyersdk.model.CheckSoftModel;

public interface CheckoutCallBack {
    void onNewVersionExist(CheckSoftModel model);

    void onNonentityVersionExist(String msg);

    void onFail(String error);
}
