package backend;

import static backend.BackendServer.ROUTES;
import static backend.BackendServer.now;
import static backend.BackendServer.settings;
import static backend.BackendServer.str;

import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Users: created at their first sign-in, found again by phone or WeChat id; profile and bindings. */
final class Users {
    static final List<Map<String, Object>> USERS = new ArrayList<>();
    static final List<Map<String, Object>> LOCATIONS = new ArrayList<>();

    static void register() {
        ROUTES.put("/api/appUser/appUserLogin", (body, id) -> view(login(body)));
        ROUTES.put("/api/appUser/getAppUserInfo", (body, id) -> view(user(str(body, "id"))));
        ROUTES.put("/api/appUser/updateAppUserInfo", (body, id) -> {
            Map<String, Object> user = user(str(body, "id"));
            String email = str(body, "email");
            if (email != null && !email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                throw new BackendServer.ApiError("邮箱格式不正确");
            }
            setIfGiven(user, body, "nickName");
            setIfGiven(user, body, "email");
            String avatar = str(body, "avatarUrl");
            if (avatar != null && !avatar.isEmpty()) {
                user.put("avatarUrl", BackendServer.saveImages(avatar));
            }
            return "修改成功";
        });
        ROUTES.put("/api/appUser/updateAppUserPhoneandUnionIdById", (body, id) -> {
            if (str(body, "id") == null) {
                throw new BackendServer.ApiError("参数错误");
            }
            Map<String, Object> user = user(str(body, "id"));
            for (String key : new String[]{"phone", "unionId"}) {
                String value = str(body, key);
                if (value == null || value.isEmpty()) {
                    continue;
                }
                if (find(key, value) != null && find(key, value) != user) {
                    throw new BackendServer.ApiError("phone".equals(key) ? "该手机号已被绑定" : "该微信已被绑定");
                }
                user.put(key, value);
            }
            return "绑定成功";
        });
        ROUTES.put("/api/appUser/bindAppUserInfo", (body, id) -> {
            Map<String, Object> user = user(str(body, "id"));
            for (String key : new String[]{"channelWx", "channelWxName", "channelAlipay", "channelAlipayName"}) {
                setIfGiven(user, body, key);
            }
            return "绑定成功";
        });
        ROUTES.put("/api/appUser/unBindAppUser", (body, id) -> {
            Map<String, Object> user = user(str(body, "id"));
            String channel = "1".equals(str(body, "type")) ? "channelAlipay" : "channelWx";
            user.put(channel, null);
            user.put(channel + "Name", null);
            return "解绑成功";
        });
        ROUTES.put("/api/appUser/getUserInfoByCode", (body, id) -> {
            String code = str(body, "code");
            if (code == null || code.isEmpty()) {
                throw new BackendServer.ApiError("授权码为空");
            }
            // The Alipay user id that this auth code stands for.
            return Collections.singletonMap("userId", String.format("2088%012d", Math.abs((long) code.hashCode())));
        });
        ROUTES.put("/api/appUserLocation/appUserLocation", (body, id) -> {
            Map<String, Object> location = new LinkedHashMap<>();
            location.put("userId", user(str(body, "userId")).get("id"));
            location.put("x", str(body, "x"));
            location.put("y", str(body, "y"));
            location.put("device", str(body, "device"));
            location.put("createTime", now());
            LOCATIONS.add(location);
            return "上传成功";
        });
    }

    private static Map<String, Object> login(JsonObject body) {
        String phone = str(body, "phone");
        String unionId = str(body, "unionId");
        boolean byPhone = "手机登录".equals(str(body, "loginStyle"));
        if (byPhone ? phone == null || phone.isEmpty() : unionId == null || unionId.isEmpty()) {
            throw new BackendServer.ApiError("登录信息不完整");
        }
        Map<String, Object> user = byPhone ? find("phone", phone) : find("unionId", unionId);
        if (user == null) {
            user = new LinkedHashMap<>();
            user.put("id", USERS.size() + 1);
            user.put("phone", byPhone ? phone : null);
            user.put("unionId", byPhone ? null : unionId);
            user.put("openId", str(body, "openId"));
            String nickName = str(body, "nickName");
            user.put("nickName", nickName != null ? nickName : "用户" + user.get("id"));
            String avatar = str(body, "avatarUrl");
            user.put("avatarUrl", avatar != null ? avatar : "");
            user.put("email", null);
            user.put("createTime", now());
            user.put("vipValidTime", null);
            JsonObject balances = settings.getAsJsonObject("startingBalances");
            String key = byPhone ? phone : unionId;
            user.put("balanceTax", balances.has(key) ? balances.get(key).getAsDouble() : 0.0);
            user.put("channelWx", null);
            user.put("channelWxName", null);
            user.put("channelAlipay", null);
            user.put("channelAlipayName", null);
            USERS.add(user);
        }
        return user;
    }

    static Map<String, Object> find(String key, String value) {
        for (Map<String, Object> user : USERS) {
            if (value.equals(user.get(key))) {
                return user;
            }
        }
        return null;
    }

    static Map<String, Object> user(String id) {
        for (Map<String, Object> user : USERS) {
            if (String.valueOf(user.get("id")).equals(id)) {
                return user;
            }
        }
        throw new BackendServer.ApiError("用户不存在");
    }

    /** The user as the app reads it: membership and the disabled state computed now. */
    static Map<String, Object> view(Map<String, Object> user) {
        Map<String, Object> view = new LinkedHashMap<>(user);
        view.put("status", isMember(user) ? 1 : 0);
        String phone = (String) user.get("phone");
        boolean disabled = phone != null && settings.getAsJsonArray("disabledPhones").toString().contains("\"" + phone + "\"");
        view.put("userStatus", disabled ? 1 : 0);
        return view;
    }

    static boolean isMember(Map<String, Object> user) {
        Date until = parse((String) user.get("vipValidTime"));
        return until != null && until.after(new Date());
    }

    static Date parse(String time) {
        try {
            return time == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    private static void setIfGiven(Map<String, Object> user, JsonObject body, String key) {
        String value = str(body, key);
        if (value != null && !value.isEmpty()) {
            user.put(key, value);
        }
    }
}
