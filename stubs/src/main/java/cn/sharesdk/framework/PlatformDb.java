/*
 * Stand-in for MobTech ShareSDK's PlatformDb (sign-in services, not served by any registry): the
 * authorized account of a platform, as key/value pairs.
 */
package cn.sharesdk.framework;

import org.json.JSONObject;

import java.util.HashMap;

public class PlatformDb {
    private final HashMap<String, String> data = new HashMap<>();

    public String get(String key) {
        return data.get(key);
    }

    void put(String key, String value) {
        data.put(key, value);
    }

    void removeAccount() {
        data.clear();
    }

    public String getUserId() {
        return data.get("userID");
    }

    public String getUserName() {
        return data.get("nickname");
    }

    public String getUserIcon() {
        return data.get("icon");
    }

    boolean isValid() {
        return data.get("token") != null;
    }

    /** 全部资料的 JSON 文本 */
    public String exportData() {
        return new JSONObject(data).toString();
    }

    @Override
    public String toString() {
        return exportData();
    }
}
