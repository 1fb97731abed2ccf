/*
 * Stand-in for MobTech ShareSDK's WeChat platform (sign-in services, not served by any registry):
 * its name; the sandbox account comes from Platform.
 */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    @Override
    public String getName() {
        return NAME;
    }
}
