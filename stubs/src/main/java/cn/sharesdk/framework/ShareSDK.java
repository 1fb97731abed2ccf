/*
 * Stand-in for MobTech ShareSDK's entry class (sign-in services, not served by any registry):
 * hands out the one Platform kept per name; only Wechat is known.
 */
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<>();

    public static synchronized Platform getPlatform(String name) {
        if (!platforms.containsKey(name) && Wechat.NAME.equals(name)) {
            platforms.put(name, new Wechat());
        }
        return platforms.get(name);
    }
}
