package backend;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * What the app gets back for an order: an Alipay order string or WeChat Pay parameters when there
 * is something to pay, nothing when the order was free and is paid already. No payment service
 * is reached here, so a priced order stays unpaid.
 */
final class Payments {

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
            answer.put("code", "out_trade_no=" + tradeNo + "&subject=" + subject + "&total_amount=" + price);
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
