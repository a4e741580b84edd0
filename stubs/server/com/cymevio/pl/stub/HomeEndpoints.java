package com.cymevio.pl.stub;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The home page: the news banner, the three latest videos, and the fixtures (of one club, or of all):
 * those not finished, soonest first, and the three latest finished.
 */
class HomeEndpoints implements StubServer.Module {

    @Override
    public void register(StubServer s) {
        Store store = s.store;
        s.route("/home/rolls", req -> Reply.ok(CompeteEndpoints.linked(s, store.list("rolls"), (a, b) -> 0)));
        s.route("/home/videos", req -> Reply.ok(CompeteEndpoints.linked(s, store.list("videos"),
                Comparator.comparing(v -> Store.str(v, "publishTime"), Comparator.reverseOrder())).stream().limit(3)
                .collect(Collectors.toList())));
        s.route("/home/matches", req -> {
            int club = req.intParam("teamId", -1);
            List<CompeteEndpoints.Match> matches = CompeteEndpoints.matches(store).filter(m -> club == -1 || m.plays(club))
                    .sorted(Comparator.comparingLong(m -> m.kickoff)).collect(Collectors.toList());
            return Reply.ok(CompeteEndpoints.map(
                    "unStartMatch", matches.stream().filter(m -> !m.finished()).map(m -> CompeteEndpoints.detail(store, m))
                            .collect(Collectors.toList()),
                    "endMatch", matches.stream().filter(CompeteEndpoints.Match::finished)
                            .sorted(Comparator.comparingLong(m -> -m.kickoff)).limit(3)
                            .map(m -> CompeteEndpoints.detail(store, m)).collect(Collectors.toList())));
        });
    }
}
