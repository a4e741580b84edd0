package com.cymevio.pl.stub;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The user centre: logout, feedback with its replies, system messages and the user's own topics.
 * Lists are paged PAGE rows at a time.
 */
class UserCenterEndpoints implements StubServer.Module {
    static final int PAGE = 20;

    @Override
    public void register(StubServer s) {
        Store store = s.store;
        s.route("/user/logout", req -> {
            store.endSession(req.param("token"));
            return Reply.ok();
        });
        s.route("/user/feedback", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return Reply.fail(401, "登录已失效");
            }
            String id = Store.str(user, "userId");
            Map<String, Object> data = new HashMap<>();
            data.put("list", store.list("feedback").stream().filter(f -> id.equals(Store.str(f, "userId")))
                    .sorted(Comparator.comparingLong(f -> f.get("timestamp").getAsLong())).collect(Collectors.toList()));
            return Reply.ok(data);
        });
        s.route("/user/feedback/post", req -> {
            JsonObject user = req.user();
            String content = req.param("content");
            if (user == null) {
                return Reply.fail(401, "登录已失效");
            }
            if (content == null || content.trim().isEmpty()) {
                return Reply.fail(1005, "反馈内容不能为空");
            }
            JsonObject feedback = new JsonObject();
            feedback.addProperty("userId", Store.str(user, "userId"));
            feedback.addProperty("type", "feedback");
            feedback.addProperty("content", content);
            feedback.addProperty("timestamp", System.currentTimeMillis());
            store.list("feedback").add(feedback);
            return Reply.ok();
        });
        s.route("/user/message/system", req -> {
            if (store.userById(req.param("userId")) == null) {
                return Reply.fail(1001, "用户不存在");
            }
            int page = Math.max(1, req.intParam("page", 1));
            List<JsonObject> all = newestFirst(store.list("systemMessages"));
            Map<String, Object> data = new HashMap<>();
            data.put("page", page);
            data.put("hasNext", page * PAGE < all.size());
            data.put("list", all.stream().skip((page - 1) * (long) PAGE).limit(PAGE).collect(Collectors.toList()));
            return Reply.ok(data);
        });
        s.route("/user/topics", req -> {
            String id = req.param("userId");
            if (store.userById(id) == null) {
                return Reply.fail(1001, "用户不存在");
            }
            long before = req.longParam("timestamp", 0);
            return Reply.ok(newestFirst(store.list("topics")).stream()
                    .filter(t -> id.equals(Store.str(t, "userId")))
                    .filter(t -> before <= 0 || t.get("timestamp").getAsLong() < before)
                    .limit(PAGE).collect(Collectors.toList()));
        });
    }

    private static List<JsonObject> newestFirst(List<JsonObject> list) {
        return list.stream().sorted(Comparator.comparingLong((JsonObject o) -> o.get("timestamp").getAsLong()).reversed())
                .collect(Collectors.toList());
    }
}
