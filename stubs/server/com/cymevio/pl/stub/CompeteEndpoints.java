package com.cymevio.pl.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The competition: the season's table (computed from its finished matches), players, news, picture
 * galleries, and one match with its statistics, the clubs' meetings, recent form and table places.
 * Matches in the data file name their sides by teamId (home first); the answers carry the teams.
 */
class CompeteEndpoints implements StubServer.Module {

    @Override
    public void register(StubServer s) {
        Store store = s.store;
        s.route("/compete/standings", req -> {
            JsonObject table = new JsonObject();
            table.add("entries", StubServer.GSON.toJsonTree(standings(store, req.intParam("seasonId", 0))));
            JsonArray tables = new JsonArray();
            tables.add(table);
            JsonObject ranking = new JsonObject();
            ranking.add("tables", tables);
            return Reply.ok(ranking);
        });
        s.route("/compete/players", req -> {
            List<Integer> teams = seasonTeams(store, req.intParam("seasonId", 0)).stream()
                    .map(t -> t.get("id").getAsInt()).collect(Collectors.toList());
            return Reply.ok(store.list("players").stream()
                    .filter(p -> teams.contains(p.get("teamId").getAsInt()))
                    .sorted(Comparator.comparingInt((JsonObject p) -> teams.indexOf(p.get("teamId").getAsInt()))
                            .thenComparingInt(p -> p.get("id").getAsInt()))
                    .collect(Collectors.toList()));
        });
        s.route("/news/list", req -> Reply.ok(page(req, linked(s, store.list("news")).stream()
                .sorted(Comparator.comparingLong((JsonObject n) -> -n.get("publishTime").getAsLong())))));
        s.route("/image/list", req -> Reply.ok(page(req, linked(s, store.list("images")).stream()
                .sorted(Comparator.comparingInt((JsonObject n) -> -n.get("id").getAsInt())))));
        s.route("/compete/matchData", req -> {
            JsonObject match = store.find("matches", "id", req.param("competeId"));
            if (match == null) {
                return Reply.fail(3001, "比赛不存在");
            }
            return Reply.ok(matchData(store, match));
        });
    }

    static Map<String, Object> matchData(Store store, JsonObject match) {
        long id = match.get("id").getAsLong();
        JsonArray sides = match.getAsJsonArray("teams");
        int home = side(match, 0), guest = side(match, 1);
        long kickoff = match.get("kickoff").getAsLong();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("match", detail(store, match));
        data.put("homeTeamData", stats(sides.get(0).getAsJsonObject()));
        data.put("guestTeamData", stats(sides.get(1).getAsJsonObject()));

        List<JsonObject> meetings = store.list("matches").stream()
                .filter(m -> plays(m, home) && plays(m, guest) && (finished(m) || m == match))
                .sorted(Comparator.comparingLong((JsonObject m) -> -m.get("kickoff").getAsLong()))
                .collect(Collectors.toList());
        List<Map<String, Object>> teamResults = new ArrayList<>();
        int draws = 0, played = 0;
        for (int club : new int[]{home, guest}) {
            int wins = 0, homeWins = 0, awayWins = 0;
            for (JsonObject m : meetings) {
                if (finished(m) && goals(m, club) > goals(m, other(m, club))) {
                    wins++;
                    if (side(m, 0) == club) homeWins++;
                    else awayWins++;
                }
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("team", team(store, club));
            result.put("wins", wins);
            result.put("homeWins", homeWins);
            result.put("awayWins", awayWins);
            teamResults.add(result);
        }
        for (JsonObject m : meetings) {
            if (finished(m)) {
                played++;
                if (goals(m, home) == goals(m, guest)) draws++;
            }
        }
        Map<String, Object> history = new LinkedHashMap<>();
        history.put("teamResults", teamResults);
        history.put("fixtureResults", meetings.stream().map(m -> detail(store, m)).collect(Collectors.toList()));
        history.put("draws", draws);
        history.put("matchesPlayed", played);
        data.put("matchHistory", history);

        Map<String, Object> recent = new LinkedHashMap<>();
        recent.put("homeTeamMatches", recent(store, home, id, kickoff));
        recent.put("guestTeamMatches", recent(store, guest, id, kickoff));
        data.put("recentMatches", recent);

        int season = match.get("seasonId").getAsInt();
        for (Map<String, Object> entry : standings(store, season)) {
            int club = ((JsonObject) entry.get("team")).get("id").getAsInt();
            if (club == home) data.put("homeRanking", entry);
            if (club == guest) data.put("guestRanking", entry);
        }
        return data;
    }

    /** A club's five latest finished matches before the given kickoff. */
    private static List<JsonObject> recent(Store store, int club, long matchId, long before) {
        return store.list("matches").stream()
                .filter(m -> plays(m, club) && finished(m) && m.get("id").getAsLong() != matchId
                        && m.get("kickoff").getAsLong() < before)
                .sorted(Comparator.comparingLong((JsonObject m) -> -m.get("kickoff").getAsLong()))
                .limit(5).map(m -> detail(store, m)).collect(Collectors.toList());
    }

    /** The season's table from its finished matches: points, then goal difference, then goals scored. */
    static List<Map<String, Object>> standings(Store store, int season) {
        List<Map<String, Object>> entries = new ArrayList<>();
        for (JsonObject team : seasonTeams(store, season)) {
            int club = team.get("id").getAsInt();
            List<JsonObject> games = store.list("matches").stream()
                    .filter(m -> m.get("seasonId").getAsInt() == season && finished(m) && plays(m, club))
                    .collect(Collectors.toList());
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("team", team);
            entry.put("overall", record(games, club));
            entry.put("home", record(games.stream().filter(m -> side(m, 0) == club).collect(Collectors.toList()), club));
            entry.put("away", record(games.stream().filter(m -> side(m, 1) == club).collect(Collectors.toList()), club));
            entries.add(entry);
        }
        entries.sort(Comparator.comparingInt((Map<String, Object> e) -> -overall(e, "points"))
                .thenComparingInt(e -> -overall(e, "goalsDifference"))
                .thenComparingInt(e -> -overall(e, "goalsFor")));
        for (int i = 0; i < entries.size(); i++) {
            entries.get(i).put("position", i + 1);
        }
        return entries;
    }

    private static int overall(Map<String, Object> entry, String field) {
        return ((Map<?, ?>) entry.get("overall")).get(field) instanceof Integer
                ? (Integer) ((Map<?, ?>) entry.get("overall")).get(field) : 0;
    }

    private static Map<String, Object> record(List<JsonObject> games, int club) {
        int won = 0, drawn = 0, lost = 0, goalsFor = 0, goalsAgainst = 0;
        for (JsonObject m : games) {
            int own = goals(m, club), against = goals(m, other(m, club));
            goalsFor += own;
            goalsAgainst += against;
            if (own > against) won++;
            else if (own == against) drawn++;
            else lost++;
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("played", games.size());
        r.put("won", won);
        r.put("drawn", drawn);
        r.put("lost", lost);
        r.put("goalsFor", goalsFor);
        r.put("goalsAgainst", goalsAgainst);
        r.put("goalsDifference", goalsFor - goalsAgainst);
        r.put("points", won * 3 + drawn);
        return r;
    }

    /** A match as the app reads it (MatchDetail). */
    static JsonObject detail(Store store, JsonObject m) {
        JsonObject d = new JsonObject();
        d.add("id", m.get("id"));
        d.add("status", m.get("status"));
        d.add("phase", m.get("phase"));
        JsonObject clock = new JsonObject();
        clock.add("label", m.get("clock"));
        d.add("clock", clock);
        JsonObject kickoff = new JsonObject();
        kickoff.add("millis", m.get("kickoff"));
        d.add("kickoff", kickoff);
        JsonObject compSeason = new JsonObject();
        compSeason.add("id", m.get("seasonId"));
        JsonObject gameweek = new JsonObject();
        gameweek.add("gameweek", m.get("gameweek"));
        gameweek.add("compSeason", compSeason);
        d.add("gameweek", gameweek);
        JsonArray teams = new JsonArray();
        for (JsonElement e : m.getAsJsonArray("teams")) {
            JsonObject side = new JsonObject();
            side.add("team", team(store, e.getAsJsonObject().get("teamId").getAsInt()));
            side.add("score", e.getAsJsonObject().get("score"));
            teams.add(side);
        }
        d.add("teams", teams);
        return d;
    }

    private static Map<String, Object> stats(JsonObject side) {
        if (!side.has("stats")) {
            return null;
        }
        List<Map<String, Object>> stats = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : side.getAsJsonObject("stats").entrySet()) {
            Map<String, Object> stat = new HashMap<>();
            stat.put("name", e.getKey());
            stat.put("value", e.getValue().getAsDouble());
            stats.add(stat);
        }
        Map<String, Object> data = new HashMap<>();
        data.put("stats", stats);
        return data;
    }

    static List<JsonObject> seasonTeams(Store store, int season) {
        for (JsonElement league : store.data("leagues").getAsJsonArray()) {
            for (JsonElement s : league.getAsJsonObject().getAsJsonArray("PLSeason")) {
                if (s.getAsJsonObject().get("id").getAsInt() == season) {
                    List<JsonObject> teams = new ArrayList<>();
                    s.getAsJsonObject().getAsJsonArray("teams").forEach(t -> teams.add(t.getAsJsonObject()));
                    return teams;
                }
            }
        }
        return new ArrayList<>();
    }

    static JsonObject team(Store store, int id) {
        for (JsonElement league : store.data("leagues").getAsJsonArray()) {
            for (JsonElement s : league.getAsJsonObject().getAsJsonArray("PLSeason")) {
                for (JsonElement t : s.getAsJsonObject().getAsJsonArray("teams")) {
                    if (t.getAsJsonObject().get("id").getAsInt() == id) return t.getAsJsonObject();
                }
            }
        }
        return null;
    }

    static boolean finished(JsonObject m) {
        return "C".equals(Store.str(m, "status"));
    }

    static boolean plays(JsonObject m, int club) {
        return side(m, 0) == club || side(m, 1) == club;
    }

    static int side(JsonObject m, int index) {
        return m.getAsJsonArray("teams").get(index).getAsJsonObject().get("teamId").getAsInt();
    }

    private static int other(JsonObject m, int club) {
        return side(m, 0) == club ? side(m, 1) : side(m, 0);
    }

    private static int goals(JsonObject m, int club) {
        JsonObject side = m.getAsJsonArray("teams").get(side(m, 0) == club ? 0 : 1).getAsJsonObject();
        return side.has("score") ? side.get("score").getAsInt() : 0;
    }

    /** Copies of the items with their links made absolute on this server. */
    static List<JsonObject> linked(StubServer s, List<JsonObject> items) {
        return items.stream().map(i -> {
            JsonObject copy = i.deepCopy();
            copy.addProperty("links", s.url(Store.str(i, "links")));
            return copy;
        }).collect(Collectors.toList());
    }

    /** One page (page from 0, size items; all when size is not given) of a sorted list. */
    static List<JsonObject> page(Req req, java.util.stream.Stream<JsonObject> sorted) {
        int size = req.intParam("size", Integer.MAX_VALUE);
        return sorted.skip((long) req.intParam("page", 0) * size).limit(size).collect(Collectors.toList());
    }
}
