package backend;

import static backend.BackendServer.ROUTES;
import static backend.BackendServer.now;
import static backend.BackendServer.page;
import static backend.BackendServer.str;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/** Demands with their images stored as files, and replies with the replier's name and avatar. */
final class Demands {
    static final List<Map<String, Object>> DEMANDS = new ArrayList<>();
    static final List<Map<String, Object>> REPLIES = new ArrayList<>();
    private static int lastId;

    static void register() {
        ROUTES.put("/api/demand/demand", (body, id) -> {
            Map<String, Object> user = Users.user(str(body, "userId"));
            String info = str(body, "needInfo");
            if (info == null || info.isEmpty()) {
                throw new BackendServer.ApiError("请输入需求内容");
            }
            Map<String, Object> demand = new LinkedHashMap<>();
            demand.put("id", ++lastId);
            demand.put("userId", user.get("id"));
            demand.put("demandName", user.get("nickName"));
            demand.put("demandUrl", user.get("avatarUrl"));
            demand.put("needInfo", info);
            demand.put("needImgurl", BackendServer.saveImages(str(body, "needImgurl")));
            // approved at once: there is no reviewer here
            demand.put("status", 2);
            demand.put("createTime", now());
            DEMANDS.add(demand);
            return "发布成功";
        });
        ROUTES.put("/api/demand/demand/{id}", (body, id) -> {
            if (!DEMANDS.removeIf(d -> String.valueOf(d.get("id")).equals(id))) {
                throw new BackendServer.ApiError("需求不存在");
            }
            REPLIES.removeIf(r -> String.valueOf(r.get("demandId")).equals(id));
            return "删除成功";
        });
        ROUTES.put("/api/demand/getDemand", (body, id) -> page(newest(DEMANDS, d -> d.get("status").equals(2)), body));
        ROUTES.put("/api/demand/getAppDemandByUser", (body, id) -> {
            Object userId = Users.user(str(body, "userId")).get("id");
            return page(newest(DEMANDS, d -> d.get("userId").equals(userId)), body);
        });
        ROUTES.put("/api/demandReply/getDemandPlayById", (body, id) -> {
            String demandId = str(body, "demandId");
            return page(newest(REPLIES, r -> String.valueOf(r.get("demandId")).equals(demandId)), body);
        });
        ROUTES.put("/api/demandReply/demandReply", (body, id) -> {
            Map<String, Object> user = Users.user(str(body, "userId"));
            String demandId = str(body, "demandId");
            String content = str(body, "demandContent");
            if (DEMANDS.stream().noneMatch(d -> String.valueOf(d.get("id")).equals(demandId))) {
                throw new BackendServer.ApiError("需求不存在");
            }
            if (content == null || content.isEmpty()) {
                throw new BackendServer.ApiError("请输入回复内容");
            }
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("demandId", demandId);
            reply.put("userId", user.get("id"));
            reply.put("replyName", user.get("nickName"));
            reply.put("replyUrl", user.get("avatarUrl"));
            reply.put("demandContent", content);
            reply.put("createTime", now());
            REPLIES.add(reply);
            return "回复成功";
        });
    }

    static List<Map<String, Object>> newest(List<Map<String, Object>> all, Predicate<Map<String, Object>> filter) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (filter.test(all.get(i))) {
                list.add(all.get(i));
            }
        }
        return list;
    }
}
