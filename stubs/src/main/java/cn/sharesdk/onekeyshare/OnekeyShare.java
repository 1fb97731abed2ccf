/*
 * Stand-in for MobTech ShareSDK's OnekeyShare (sign-in services, not served by any registry). No
 * share sheet or WeChat client: show() shares to the Wechat platform unless it is hidden, keeps
 * what was shared (getLastShare) and tells the callback on the main thread.
 */
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

public class OnekeyShare {
    private static HashMap<String, Object> lastShare;

    private final HashMap<String, Object> params = new HashMap<>();
    private final List<String> hiddenPlatforms = new ArrayList<>();
    private PlatformActionListener callback;

    public void addHiddenPlatform(String platform) {
        hiddenPlatforms.add(platform);
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    public void setImageData(Bitmap imageData) {
        params.put("imageData", imageData);
    }

    /**
     * Only recorded with the other share fields; the real OnekeyShare uses this flag to hide the
     * toast it shows after sharing, and no toast is shown here either way.
     */
    public void setDisappearShareToast(boolean disappear) {
        params.put("disappearShareToast", disappear);
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void show(Context context) {
        final Platform platform = ShareSDK.getPlatform(Wechat.NAME);
        final boolean shared = !hiddenPlatforms.contains(Wechat.NAME);
        if (shared) {
            params.put("platform", Wechat.NAME);
            lastShare = new HashMap<>(params);
        }
        if (callback != null) {
            final PlatformActionListener l = callback;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (shared) {
                    l.onComplete(platform, Platform.ACTION_SHARE, new HashMap<String, Object>());
                } else {
                    l.onCancel(platform, Platform.ACTION_SHARE);
                }
            });
        }
    }

    /** 最近一次分享的内容（title、titleUrl、text、imageUrl、imageData、platform…），没有则为 null */
    public static HashMap<String, Object> getLastShare() {
        return lastShare;
    }
}
