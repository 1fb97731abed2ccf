package backend;

import static backend.BackendServer.ROUTES;
import static backend.BackendServer.now;
import static backend.BackendServer.page;
import static backend.BackendServer.str;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Withdrawals: deducted from the balance, under the audit state the settings give. */
final class Wallet {
    static final List<Map<String, Object>> WITHDRAWALS = new ArrayList<>();

    static void register() {
        ROUTES.put("/api/depositOrder/depositOrder", (body, id) -> {
            Map<String, Object> user = Users.user(str(body, "userId"));
            double price;
            try {
                price = Double.parseDouble(str(body, "price"));
            } catch (NumberFormatException | NullPointerException e) {
                throw new BackendServer.ApiError("金额格式不正确");
            }
            String channel = str(body, "channelType");
            if (!"1".equals(channel) && !"2".equals(channel)) {
                throw new BackendServer.ApiError("请选择提现渠道");
            }
            if (user.get("1".equals(channel) ? "channelAlipay" : "channelWx") == null) {
                throw new BackendServer.ApiError("1".equals(channel) ? "请先绑定支付宝" : "请先绑定微信");
            }
            if (price < 10 || price > 200) {
                throw new BackendServer.ApiError("单次可提现金额为10 ~ 200元");
            }
            double balance = (Double) user.get("balanceTax");
            if (price > balance) {
                throw new BackendServer.ApiError("您的余额不足");
            }
            user.put("balanceTax", Math.round((balance - price) * 100) / 100.0);
            Map<String, Object> withdrawal = new LinkedHashMap<>();
            withdrawal.put("userId", user.get("id"));
            withdrawal.put("price", price);
            withdrawal.put("channelType", channel);
            withdrawal.put("auditStatus", BackendServer.settings.get("withdrawalAuditStatus").getAsString());
            withdrawal.put("createTime", now());
            WITHDRAWALS.add(withdrawal);
            return "申请成功";
        });
        ROUTES.put("/api/depositOrder/getDepositOrder", (body, id) -> {
            Object userId = Users.user(str(body, "userId")).get("id");
            return page(Demands.newest(WITHDRAWALS, w -> w.get("userId").equals(userId)), body);
        });
    }
}
