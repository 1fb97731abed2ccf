/*
 * Fills BackendServer.ROUTES with handlers that answer from the static settings object, either
 * whole records, single-field maps or dictionary items, with ApiError for an unknown or missing
 * dictCode, then lets each area register its paths; reset clears every area's store.
 */
package backend;

import static backend.BackendServer.ROUTES;
import static backend.BackendServer.page;
import static backend.BackendServer.settings;
import static backend.BackendServer.str;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The app's API paths, by area; each area keeps its own state. This one serves the settings. */
final class Api {

    static void registerAll() {
        ROUTES.put("/api/contactUs/getContact", (body, id) ->
                Collections.singletonMap("telephone", settings.get("contactPhone").getAsString()));
        ROUTES.put("/api/announcement/getAppLists", (body, id) ->
                Collections.singletonMap("list", records("announcements")));
        ROUTES.put("/api/homeUrl/homeUrl", (body, id) -> page(records("homeUrls"), body));
        ROUTES.put("/api/goodsHot/goodsHotList", (body, id) -> named("hotWords", "name"));
        ROUTES.put("/api/sysDictItem/getDictItem", (body, id) -> {
            String dictCode = str(body, "dictCode");
            if (dictCode == null || !settings.getAsJsonObject("dict").has(dictCode)) {
                throw new BackendServer.ApiError("字典不存在");
            }
            List<Map<String, Object>> items = new ArrayList<>();
            for (JsonElement item : settings.getAsJsonObject("dict").getAsJsonArray(dictCode)) {
                items.add(Collections.singletonMap("itemName", item.getAsString()));
            }
            return items;
        });
        Users.register();
        Vip.register();
        Goods.register();
        Orders.register();
        Payments.register();
        Demands.register();
        Wallet.register();
    }

    /** Forgets every user, goods, order, demand and withdrawal. */
    static void reset() {
        Users.USERS.clear();
        Users.LOCATIONS.clear();
        Vip.ORDERS.clear();
        Goods.GOODS.clear();
        Orders.ORDERS.clear();
        Demands.DEMANDS.clear();
        Demands.REPLIES.clear();
        Wallet.WITHDRAWALS.clear();
    }

    /** The settings array under this key, as records. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> records(String key) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement item : settings.getAsJsonArray(key)) {
            list.add(BackendServer.GSON.fromJson(item, LinkedHashMap.class));
        }
        return list;
    }

    private static List<Map<String, Object>> named(String key, String field) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (JsonElement item : settings.getAsJsonArray(key)) {
            list.add(Collections.singletonMap(field, item.getAsString()));
        }
        return list;
    }
}
