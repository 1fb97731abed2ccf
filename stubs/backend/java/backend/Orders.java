package backend;

import static backend.BackendServer.ROUTES;
import static backend.BackendServer.now;
import static backend.BackendServer.page;
import static backend.BackendServer.str;

import java.util.ArrayList;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Goods orders: a free order is paid at once, a priced one stays unpaid and is not listed until
 * Alipay's notice of payment arrives (see Payments). The seller's income is the price less the
 * fee rate, added to the seller's balance when the buyer confirms receipt.
 */
final class Orders {
    static final List<Map<String, Object>> ORDERS = new ArrayList<>();

    static void register() {
        ROUTES.put("/api/goodsOrder/insertOrders", (body, id) -> {
            Map<String, Object> buyer = Users.user(str(body, "userId"));
            Map<String, Object> goods = Goods.goods(str(body, "goodsId"));
            boolean vipPrice = "2".equals(str(body, "priceType"));
            if (vipPrice && !Users.isMember(buyer)) {
                throw new BackendServer.ApiError("您未开通会员");
            }
            double price = (Double) goods.get(vipPrice ? "vipPrice" : "price");
            double fee = BackendServer.settings.get("feeRate").getAsDouble();
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("id", ORDERS.size() + 1);
            order.put("userId", buyer.get("id"));
            order.put("goodsId", goods.get("id"));
            order.put("goodsPublisherId", goods.get("publisherId"));
            order.put("goodsTitle", goods.get("title"));
            order.put("goodsDetail", goods.get("detail"));
            order.put("goodsCoverImg", goods.get("coverImg"));
            order.put("goodsDetailImg", goods.get("detailImg"));
            order.put("goodsDataType", goods.get("dataType"));
            order.put("goodsDataAddr", null);
            order.put("goodsDataPvw", goods.get("dataPvw"));
            order.put("price", price);
            order.put("priceTax", Math.round(price * (1 - fee) * 100) / 100.0);
            order.put("orderStatus", 0);
            order.put("payType", str(body, "payType"));
            order.put("paid", false);
            order.put("read", false);
            order.put("createTime", now());
            ORDERS.add(order);
            if (price == 0) {
                paid(order);
            }
            return Payments.answer(order, price, (String) goods.get("title"));
        });
        ROUTES.put("/api/goodsOrder/sendGoods", (body, id) -> {
            Map<String, Object> order = order(str(body, "id"));
            String address = str(body, "goodsDataAddr");
            if (address == null || address.isEmpty()) {
                throw new BackendServer.ApiError("请输入下载地址");
            }
            if (!order.get("orderStatus").equals(0)) {
                throw new BackendServer.ApiError("订单已发货");
            }
            order.put("goodsDataAddr", address);
            order.put("orderStatus", 1);
            return "发货成功";
        });
        ROUTES.put("/api/goodsOrder/confirmReceipt", (body, id) -> {
            Map<String, Object> order = order(str(body, "id"));
            if (!order.get("orderStatus").equals(1)) {
                throw new BackendServer.ApiError("订单未发货");
            }
            order.put("orderStatus", 2);
            Map<String, Object> seller = Users.user(String.valueOf(order.get("goodsPublisherId")));
            seller.put("balanceTax", (Double) seller.get("balanceTax") + (Double) order.get("priceTax"));
            return "确认收货成功";
        });
        ROUTES.put("/api/goodsOrder/getAppOrder", (body, id) -> {
            Object seller = Users.user(str(body, "goodsPublisherId")).get("id");
            return page(select(o -> o.get("goodsPublisherId").equals(seller)), body);
        });
        ROUTES.put("/api/goodsOrder/goodsOrderList", (body, id) -> {
            Object buyer = Users.user(str(body, "userId")).get("id");
            return page(select(o -> o.get("userId").equals(buyer)), body);
        });
        ROUTES.put("/api/goodsOrder/updateReadStatus", (body, id) -> {
            Object seller = Users.user(str(body, "userId")).get("id");
            for (Map<String, Object> order : select(o -> o.get("goodsPublisherId").equals(seller))) {
                order.put("read", true);
            }
            return "操作成功";
        });
        ROUTES.put("/api/goodsOrder/selectReadStatus", (body, id) -> {
            Object seller = Users.user(str(body, "userId")).get("id");
            return select(o -> o.get("goodsPublisherId").equals(seller) && o.get("read").equals(false)).size();
        });
    }

    /** A paid order: listed from now on and counted as a sale of its goods. */
    static void paid(Map<String, Object> order) {
        order.put("paid", true);
        for (Map<String, Object> goods : Goods.GOODS) {
            if (goods.get("id").equals(order.get("goodsId"))) {
                goods.put("sellNum", (Integer) goods.get("sellNum") + 1);
            }
        }
    }

    /** Paid orders, newest first. */
    private static List<Map<String, Object>> select(Predicate<Map<String, Object>> filter) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = ORDERS.size() - 1; i >= 0; i--) {
            Map<String, Object> order = ORDERS.get(i);
            if (order.get("paid").equals(true) && filter.test(order)) {
                list.add(order);
            }
        }
        return list;
    }

    private static Map<String, Object> order(String id) {
        for (Map<String, Object> order : ORDERS) {
            if (String.valueOf(order.get("id")).equals(id)) {
                return order;
            }
        }
        throw new BackendServer.ApiError("订单不存在");
    }
}
