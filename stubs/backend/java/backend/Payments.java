package backend;

import static backend.BackendServer.ROUTES;
import static backend.BackendServer.str;

import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * What the app gets back for an order: an Alipay order string or WeChat Pay parameters when there
 * is something to pay, nothing when the order was free and is paid already. A priced order stays
 * unpaid until Alipay's notice of payment reaches the order string's notify_url (the PayTask
 * stand-in sends it only when a test made it answer paid); WeChat Pay never pays here.
 */
final class Payments {

    static void register() {
        ROUTES.put("/api/alipay/notify", (body, id) -> {
            String tradeNo = str(body, "out_trade_no");
            if (tradeNo == null || !"TRADE_SUCCESS".equals(str(body, "trade_status"))) {
                throw new BackendServer.ApiError("支付未成功");
            }
            for (Map<String, Object> order : Orders.ORDERS) {
                if (tradeNo.equals(order.get("tradeNo")) && order.get("paid").equals(false)) {
                    checkAmount(order, body);
                    Orders.paid(order);
                }
            }
            for (Map<String, Object> order : Vip.ORDERS) {
                if (tradeNo.equals(order.get("tradeNo")) && !order.containsKey("vipEndTime")) {
                    checkAmount(order, body);
                    Vip.paid(order);
                }
            }
            return "success";
        });
    }

    private static void checkAmount(Map<String, Object> order, JsonObject body) {
        String amount = str(body, "total_amount");
        if (amount == null || Double.parseDouble(amount) != (Double) order.get("price")) {
            throw new BackendServer.ApiError("金额不符");
        }
    }

    static Map<String, Object> answer(Map<String, Object> order, double price, String subject) {
        Map<String, Object> answer = new LinkedHashMap<>();
        if (price == 0) {
            answer.put("code", "");
            answer.put("map", null);
            return answer;
        }
        String payType = (String) order.get("payType");
        if (payType == null) {
            throw new BackendServer.ApiError("请选择支付方式");
        }
        String tradeNo = "JS" + System.currentTimeMillis() + order.get("id");
        order.put("tradeNo", tradeNo);
        if ("1".equals(payType)) {
            String notifyUrl = "https://backend.example:" + BackendServer.PORT + "/api/alipay/notify";
            answer.put("code", "out_trade_no=" + tradeNo + "&subject=" + URLEncoder.encode(subject, StandardCharsets.UTF_8)
                    + "&total_amount=" + price + "&notify_url=" + URLEncoder.encode(notifyUrl, StandardCharsets.UTF_8));
            answer.put("map", null);
        } else {
            Map<String, Object> wx = new LinkedHashMap<>();
            wx.put("appId", BackendServer.settings.get("wechatAppId").getAsString());
            wx.put("partnerid", BackendServer.settings.get("wechatPartnerId").getAsString());
            wx.put("prepayId", "wx" + tradeNo);
            wx.put("packageValue", "Sign=WXPay");
            wx.put("nonceStr", UUID.randomUUID().toString().replace("-", ""));
            wx.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.put("paySign", Integer.toHexString((tradeNo + wx.get("nonceStr")).hashCode()));
            answer.put("code", "");
            answer.put("map", wx);
        }
        return answer;
    }
}
