package com.cymevio.pl.stub;

import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The home page: the news banner, the latest videos, and the recent fixtures (of one club, or of all).
 */
class HomeEndpoints implements StubServer.Module {

    @Override
    public void register(StubServer s) {
        Store store = s.store;
        s.route("/home/rolls", req -> Reply.ok(CompeteEndpoints.linked(s, store.list("rolls")).collect(Collectors.toList())));
        s.route("/home/videos", req -> Reply.ok(CompeteEndpoints.page(req, CompeteEndpoints.linked(s, store.list("videos"))
                .sorted(Comparator.comparing((JsonObject v) -> Store.str(v, "publishTime")).reversed()))));
        s.route("/home/matches", req -> {
            int club = req.intParam("teamId", -1);
            List<JsonObject> matches = store.list("matches").stream()
                    .filter(m -> club == -1 || CompeteEndpoints.plays(m, club))
                    .sorted(Comparator.comparingLong(m -> m.get("kickoff").getAsLong())).collect(Collectors.toList());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("unStartMatch", matches.stream().filter(m -> !CompeteEndpoints.finished(m))
                    .map(m -> CompeteEndpoints.detail(store, m)).collect(Collectors.toList()));
            List<JsonObject> ended = matches.stream().filter(CompeteEndpoints::finished).collect(Collectors.toList());
            Collections.reverse(ended);
            data.put("endMatch", ended.stream().limit(3).map(m -> CompeteEndpoints.detail(store, m)).collect(Collectors.toList()));
            return Reply.ok(data);
        });
    }
}
