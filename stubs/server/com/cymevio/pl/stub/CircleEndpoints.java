package com.cymevio.pl.stub;

import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The community: a section's pinned topics and its other topics, newest first, paged by timestamp;
 * following sections; reports of topics (kept in memory).
 */
class CircleEndpoints implements StubServer.Module {
    static final int PAGE = 20;

    @Override
    public void register(StubServer s) {
        Store store = s.store;
        s.route("/circle/section/main", req -> {
            String id = req.param("sectionId");
            if (store.find("sections", "sectionId", id) == null) {
                return Reply.fail(3001, "版块不存在");
            }
            Map<String, Object> page = new HashMap<>();
            page.put("top", topics(store, id, true, Long.MAX_VALUE, Integer.MAX_VALUE));
            page.put("topics", topics(store, id, false, Long.MAX_VALUE, PAGE));
            return Reply.ok(page);
        });
        s.route("/circle/section/topics", req -> {
            String id = req.param("sectionId");
            if (store.find("sections", "sectionId", id) == null) {
                return Reply.fail(3001, "版块不存在");
            }
            long before = req.longParam("timestamp", 0);
            return Reply.ok(topics(store, id, false, before == 0 ? Long.MAX_VALUE : before, PAGE));
        });
        s.route("/circle/section/state", req -> Reply.ok(state(store, req.user(), req.param("sectionId"))));
        s.route("/circle/section/follow", req -> follow(store, req, true));
        s.route("/circle/section/unfollow", req -> follow(store, req, false));
        s.route("/circle/report", req -> {
            JsonObject user = req.user();
            if (user == null) {
                return Reply.fail(401, "请先登录");
            }
            if (store.find("topics", "topicId", req.param("topicId")) == null) {
                return Reply.fail(3002, "话题不存在");
            }
            if (req.param("reason") == null || req.param("reason").isEmpty()) {
                return Reply.fail(3003, "请选择举报原因");
            }
            JsonObject report = new JsonObject();
            report.addProperty("userId", Store.str(user, "userId"));
            report.addProperty("topicId", req.param("topicId"));
            report.addProperty("reason", req.param("reason"));
            report.addProperty("content", req.param("content"));
            report.addProperty("timestamp", System.currentTimeMillis());
            store.list("reports").add(report);
            return Reply.ok();
        });
    }

    /** The section's pinned (or other) topics older than before, newest first, at most limit. */
    private static List<JsonObject> topics(Store store, String sectionId, boolean top, long before, int limit) {
        return store.list("topics").stream()
                .filter(t -> sectionId.equals(Store.str(t, "sectionId")))
                .filter(t -> t.has("top") && t.get("top").getAsBoolean() == top)
                .filter(t -> t.get("timestamp").getAsLong() < before)
                .sorted(Comparator.comparingLong((JsonObject t) -> t.get("timestamp").getAsLong()).reversed())
                .limit(limit)
                .collect(Collectors.toList());
    }

    /** 0: the user follows the section; 2: not (or nobody is logged in). */
    private static Map<String, Object> state(Store store, JsonObject user, String sectionId) {
        boolean followed = user != null && findFollow(store, Store.str(user, "userId"), sectionId) != null;
        Map<String, Object> state = new HashMap<>();
        state.put("state", followed ? 0 : 2);
        state.put("id", sectionId);
        return state;
    }

    private static JsonObject findFollow(Store store, String userId, String sectionId) {
        for (JsonObject f : store.list("sectionFollows")) {
            if (userId.equals(Store.str(f, "userId")) && sectionId.equals(Store.str(f, "sectionId"))) {
                return f;
            }
        }
        return null;
    }

    private static Reply follow(Store store, Req req, boolean follow) {
        JsonObject user = req.user();
        String sectionId = req.param("sectionId");
        if (user == null) {
            return Reply.fail(401, "请先登录");
        }
        if (store.find("sections", "sectionId", sectionId) == null) {
            return Reply.fail(3001, "版块不存在");
        }
        String userId = Store.str(user, "userId");
        JsonObject existing = findFollow(store, userId, sectionId);
        if (follow && existing == null) {
            JsonObject f = new JsonObject();
            f.addProperty("userId", userId);
            f.addProperty("sectionId", sectionId);
            store.list("sectionFollows").add(f);
        } else if (!follow && existing != null) {
            store.list("sectionFollows").remove(existing);
        }
        return Reply.ok(state(store, user, sectionId));
    }
}
