package backend;

import static backend.BackendServer.ROUTES;
import static backend.BackendServer.now;
import static backend.BackendServer.page;
import static backend.BackendServer.str;


import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Membership plans (from the settings) and membership orders; a paid plan extends the expiry. */
final class Vip {
    static final List<Map<String, Object>> ORDERS = new ArrayList<>();

    static void register() {
        ROUTES.put("/api/appVip/appVipList", (body, id) -> page(Api.records("plans"), body));
        ROUTES.put("/api/appVipOrder/insertVipOrder", (body, id) -> {
            Map<String, Object> user = Users.user(str(body, "userId"));
            Map<String, Object> plan = null;
            for (Map<String, Object> each : Api.records("plans")) {
                if (String.valueOf(((Number) each.get("id")).intValue()).equals(str(body, "vipId"))) {
                    plan = each;
                }
            }
            if (plan == null) {
                throw new BackendServer.ApiError("会员套餐不存在");
            }
            double price = ((Number) plan.get("price")).doubleValue();
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("id", ORDERS.size() + 1);
            order.put("userId", user.get("id"));
            order.put("days", ((Number) plan.get("days")).intValue());
            order.put("price", price);
            order.put("payType", str(body, "payType"));
            order.put("createTime", now());
            ORDERS.add(order);
            if (price == 0) {
                paid(order);
            }
            return Payments.answer(order, price, "会员-" + plan.get("name"));
        });
        ROUTES.put("/api/appVipOrder/getList", (body, id) -> {
            Object userId = Users.user(str(body, "userId")).get("id");
            List<Map<String, Object>> mine = new ArrayList<>();
            for (int i = ORDERS.size() - 1; i >= 0; i--) {
                Map<String, Object> order = ORDERS.get(i);
                if (order.get("userId").equals(userId) && order.containsKey("vipEndTime")) {
                    mine.add(order);
                }
            }
            return page(mine, body);
        });
    }

    /** A paid membership order: the period starts at the current expiry, or now if that has passed. */
    static void paid(Map<String, Object> order) {
        Map<String, Object> user = Users.user(String.valueOf(order.get("userId")));
        Date start = Users.isMember(user) ? Users.parse((String) user.get("vipValidTime")) : new Date();
        Calendar end = Calendar.getInstance();
        end.setTime(start);
        end.add(Calendar.DAY_OF_MONTH, (Integer) order.get("days"));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        order.put("vipStartTime", format.format(start));
        order.put("vipEndTime", format.format(end.getTime()));
        user.put("vipValidTime", format.format(end.getTime()));
    }
}
