/*
 * Stand-in for MobTech ShareSDK's Platform (sign-in services, not served by any registry). No
 * WeChat client is reached: authorizing gives the sandbox account named by the settings
 * (stubs.StubSettings: wechat.openid, wechat.unionid, wechat.nickname, wechat.icon) with a fresh
 * token, and the listener hears of it on the main thread.
 */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.UUID;

import stubs.StubSettings;

public abstract class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final PlatformDb db = new PlatformDb();
    private final Handler main = new Handler(Looper.getMainLooper());
    private PlatformActionListener listener;

    public abstract String getName();

    public PlatformDb getDb() {
        return db;
    }

    /** 沙盒账号代替客户端，总是可用 */
    public boolean isClientValid() {
        return true;
    }

    public boolean isAuthValid() {
        return db.isValid();
    }

    public void removeAccount(boolean removeCookie) {
        db.removeAccount();
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void SSOSetting(boolean disable) {
    }

    /** 未授权时先授权，再以用户资料回调 onComplete */
    public void showUser(String account) {
        if (!isAuthValid()) {
            login();
        }
        HashMap<String, Object> res = new HashMap<>();
        res.put("openid", db.get("openid"));
        res.put("unionid", db.get("unionid"));
        res.put("nickname", db.getUserName());
        res.put("headimgurl", db.getUserIcon());
        complete(ACTION_USER_INFOR, res);
    }

    private void login() {
        db.put("openid", StubSettings.get("wechat.openid", ""));
        db.put("unionid", StubSettings.get("wechat.unionid", ""));
        // 与 ShareSDK 的微信平台一样，userID 为 unionid
        db.put("userID", db.get("unionid"));
        db.put("nickname", StubSettings.get("wechat.nickname", ""));
        db.put("icon", StubSettings.get("wechat.icon", ""));
        db.put("token", UUID.randomUUID().toString().replace("-", ""));
    }

    private void complete(final int action, final HashMap<String, Object> res) {
        final PlatformActionListener l = listener;
        if (l != null) {
            main.post(() -> l.onComplete(this, action, res));
        }
    }
}
