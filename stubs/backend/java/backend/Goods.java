package backend;

import static backend.BackendServer.ROUTES;
import static backend.BackendServer.now;
import static backend.BackendServer.page;
import static backend.BackendServer.str;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** Goods with their images stored as files; approved at once (there is no reviewer here). */
final class Goods {
    static final List<Map<String, Object>> GOODS = new ArrayList<>();
    private static int lastId;

    static void register() {
        ROUTES.put("/api/goods/goods", (body, id) -> {
            Map<String, Object> goods = new LinkedHashMap<>();
            goods.put("id", ++lastId);
            goods.put("publisherId", Users.user(str(body, "publisherId")).get("id"));
            fill(goods, body);
            goods.put("sellNum", 0);
            goods.put("status", 0);
            goods.put("auditStatus", 1);
            goods.put("createTime", now());
            GOODS.add(goods);
            return "发布成功";
        });
        ROUTES.put("/api/goods/updateGoods", (body, id) -> {
            fill(goods(str(body, "id")), body);
            return "修改成功";
        });
        ROUTES.put("/api/goods/goods/{id}", (body, id) -> {
            GOODS.remove(goods(id));
            return "删除成功";
        });
        ROUTES.put("/api/goods/updateGoodsStatus", (body, id) -> {
            goods(str(body, "id")).put("status", BackendServer.integer(body, "status", 0));
            return "操作成功";
        });
        ROUTES.put("/api/goods/goodsList", (body, id) -> page(select(g -> listed(g)), body));
        ROUTES.put("/api/goods/getGoodsByTitle", (body, id) -> {
            String title = str(body, "title") == null ? "" : str(body, "title");
            return page(select(g -> listed(g) && ((String) g.get("title")).contains(title)), body);
        });
        ROUTES.put("/api/goods/selectGoodsByPublisherId", (body, id) -> {
            Object publisherId = Users.user(str(body, "publisherId")).get("id");
            int status = BackendServer.integer(body, "status", 0);
            return page(select(g -> g.get("publisherId").equals(publisherId) && g.get("status").equals(status)), body);
        });
    }

    private static void fill(Map<String, Object> goods, JsonObject body) {
        for (String key : new String[]{"title", "detail", "dataType", "dataAddr", "dataPvw"}) {
            goods.put(key, str(body, key));
        }
        goods.put("coverImg", BackendServer.saveImages(str(body, "coverImg")));
        goods.put("detailImg", BackendServer.saveImages(str(body, "detailImg")));
        goods.put("price", number(str(body, "price")));
        goods.put("vipPrice", number(str(body, "vipPrice")));
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException | NullPointerException e) {
            throw new BackendServer.ApiError("价格格式不正确");
        }
    }

    private static boolean listed(Map<String, Object> goods) {
        return goods.get("status").equals(0) && goods.get("auditStatus").equals(1);
    }

    /** Newest first. */
    private static List<Map<String, Object>> select(Predicate<Map<String, Object>> filter) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = GOODS.size() - 1; i >= 0; i--) {
            if (filter.test(GOODS.get(i))) {
                list.add(GOODS.get(i));
            }
        }
        return list;
    }

    static Map<String, Object> goods(String id) {
        for (Map<String, Object> goods : GOODS) {
            if (String.valueOf(goods.get("id")).equals(id)) {
                return goods;
            }
        }
        throw new BackendServer.ApiError("商品不存在");
    }
}
