package com.cymevio.pl.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The competition: the newest season with its table (computed from its finished matches), players,
 * news and galleries; and one match with its statistics, the clubs' meetings, their recent form and table places.
 * Matches in the data file name their sides by teamId (home first); answers carry the teams.
 */
class CompeteEndpoints implements StubServer.Module {
    private static final Comparator<JsonObject> LATEST = Comparator.comparingLong(m -> -m.get("kickoff").getAsLong());

    @Override
    public void register(StubServer s) {
        Store store = s.store;
        s.route("/compete/home", req -> {
            JsonObject season = store.data("leagues").getAsJsonArray().get(0).getAsJsonObject()
                    .getAsJsonArray("PLSeason").get(0).getAsJsonObject();
            int id = season.get("id").getAsInt();
            List<Integer> clubs = seasonTeams(store, id).stream().map(t -> t.get("id").getAsInt()).collect(Collectors.toList());
            Map<String, Object> table = new LinkedHashMap<>();
            table.put("entries", standings(store, id));
            Map<String, Object> home = new LinkedHashMap<>();
            home.put("season", season);
            home.put("ranking", Collections.singletonMap("tables", new Object[]{table}));
            home.put("players", store.list("players").stream().filter(p -> !p.get("team_id").isJsonNull() && clubs.contains(p.get("team_id").getAsInt()))
                    .sorted(Comparator.comparingInt(p -> clubs.indexOf(p.get("team_id").getAsInt()))).collect(Collectors.toList()));
            home.put("news", page(req, linked(s, store.list("news")).sorted(Comparator.comparingLong(n -> -n.get("publishTime").getAsLong()))));
            home.put("images", page(req, linked(s, store.list("images")).sorted(Comparator.comparingInt(n -> -n.get("id").getAsInt()))));
            return Reply.ok(home);
        });
        s.route("/compete/matchData", req -> {
            JsonObject match = store.find("matches", "id", req.param("competeId"));
            return match == null ? Reply.fail(3001, "比赛不存在") : Reply.ok(matchData(store, match));
        });
    }

    private static Map<String, Object> matchData(Store store, JsonObject match) {
        int home = side(match, 0), guest = side(match, 1);
        long kickoff = match.get("kickoff").getAsLong();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("match", detail(store, match));
        data.put("homeTeamData", stats(match, 0));
        data.put("guestTeamData", stats(match, 1));

        // the meetings of the two clubs: the finished ones and this match, latest first
        List<JsonObject> meetings = store.list("matches").stream()
                .filter(m -> plays(m, home) && plays(m, guest) && (finished(m) || m == match))
                .sorted(LATEST).collect(Collectors.toList());
        List<JsonObject> played = meetings.stream().filter(CompeteEndpoints::finished).collect(Collectors.toList());
        List<Map<String, Object>> teamResults = new ArrayList<>();
        for (int club : new int[]{home, guest}) {
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("team", team(store, club));
            result.put("wins", played.stream().filter(m -> won(m, club)).count());
            result.put("homeWins", played.stream().filter(m -> won(m, club) && side(m, 0) == club).count());
            result.put("awayWins", played.stream().filter(m -> won(m, club) && side(m, 1) == club).count());
            teamResults.add(result);
        }
        Map<String, Object> history = new LinkedHashMap<>();
        history.put("teamResults", teamResults);
        history.put("fixtureResults", meetings.stream().map(m -> detail(store, m)).collect(Collectors.toList()));
        history.put("draws", played.stream().filter(m -> goals(m, home) == goals(m, guest)).count());
        history.put("matchesPlayed", played.size());
        data.put("matchHistory", history);

        // each club's five latest finished matches before this one
        Map<String, Object> recent = new LinkedHashMap<>();
        for (int i = 0; i < 2; i++) {
            int club = side(match, i);
            recent.put(i == 0 ? "homeTeamMatches" : "guestTeamMatches", store.list("matches").stream()
                    .filter(m -> plays(m, club) && finished(m) && m.get("kickoff").getAsLong() < kickoff)
                    .sorted(LATEST).limit(5).map(m -> detail(store, m)).collect(Collectors.toList()));
        }
        data.put("recentMatches", recent);

        for (Map<String, Object> entry : standings(store, match.get("seasonId").getAsInt())) {
            int club = ((JsonObject) entry.get("team")).get("id").getAsInt();
            if (club == home || club == guest) data.put(club == home ? "homeRanking" : "guestRanking", entry);
        }
        return data;
    }

    /** The season's table from its finished matches: by points, then goal difference, then goals scored. */
    private static List<Map<String, Object>> standings(Store store, int season) {
        List<Map<String, Object>> entries = new ArrayList<>();
        for (JsonObject team : seasonTeams(store, season)) {
            int club = team.get("id").getAsInt();
            List<JsonObject> games = store.list("matches").stream()
                    .filter(m -> m.get("seasonId").getAsInt() == season && finished(m) && plays(m, club))
                    .collect(Collectors.toList());
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("team", team);
            entry.put("overall", record(games, club, -1));
            entry.put("home", record(games, club, 0));
            entry.put("away", record(games, club, 1));
            entries.add(entry);
        }
        entries.sort(Comparator.comparingInt((Map<String, Object> e) -> -figure(e, "points"))
                .thenComparingInt(e -> -figure(e, "goalsDifference")).thenComparingInt(e -> -figure(e, "goalsFor")));
        for (int i = 0; i < entries.size(); i++) {
            entries.get(i).put("position", i + 1);
        }
        return entries;
    }

    private static int figure(Map<String, Object> entry, String field) {
        return (Integer) ((Map<?, ?>) entry.get("overall")).get(field);
    }

    /** A club's record in the games where it is the side index (0 home, 1 away; -1 either). */
    private static Map<String, Object> record(List<JsonObject> games, int club, int index) {
        int played = 0, won = 0, drawn = 0, goalsFor = 0, goalsAgainst = 0;
        for (JsonObject m : games) {
            if (index >= 0 && side(m, index) != club) continue;
            int own = goals(m, club), against = goals(m, side(m, 0) == club ? side(m, 1) : side(m, 0));
            played++;
            goalsFor += own;
            goalsAgainst += against;
            if (own > against) won++;
            if (own == against) drawn++;
        }
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("played", played);
        r.put("won", won);
        r.put("drawn", drawn);
        r.put("lost", played - won - drawn);
        r.put("goalsFor", goalsFor);
        r.put("goalsAgainst", goalsAgainst);
        r.put("goalsDifference", goalsFor - goalsAgainst);
        r.put("points", won * 3 + drawn);
        return r;
    }

    /** A match as the app reads it (MatchDetail). */
    static JsonObject detail(Store store, JsonObject m) {
        JsonObject d = new JsonObject();
        for (String field : new String[]{"id", "status", "phase"}) {
            d.add(field, m.get(field));
        }
        d.add("clock", wrap("label", m.get("clock")));
        d.add("kickoff", wrap("millis", m.get("kickoff")));
        d.add("gameweek", wrap("compSeason", wrap("id", m.get("seasonId"))));
        JsonArray teams = new JsonArray();
        for (JsonElement e : m.getAsJsonArray("teams")) {
            JsonObject side = wrap("team", team(store, e.getAsJsonObject().get("teamId").getAsInt()));
            side.add("score", e.getAsJsonObject().get("score"));
            teams.add(side);
        }
        d.add("teams", teams);
        return d;
    }

    private static JsonObject wrap(String field, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(field, value);
        return o;
    }

    /** One side's statistics as named figures (TeamDetailData), or null when the match has none. */
    private static JsonObject stats(JsonObject match, int index) {
        JsonObject side = match.getAsJsonArray("teams").get(index).getAsJsonObject();
        if (!side.has("stats")) return null;
        JsonArray stats = new JsonArray();
        for (Map.Entry<String, JsonElement> e : side.getAsJsonObject("stats").entrySet()) {
            JsonObject stat = wrap("name", new JsonPrimitive(e.getKey()));
            stat.add("value", e.getValue());
            stats.add(stat);
        }
        return wrap("stats", stats);
    }

    private static List<JsonObject> seasonTeams(Store store, int season) {
        List<JsonObject> teams = new ArrayList<>();
        for (JsonElement league : store.data("leagues").getAsJsonArray()) {
            for (JsonElement s : league.getAsJsonObject().getAsJsonArray("PLSeason")) {
                if (s.getAsJsonObject().get("id").getAsInt() == season) {
                    s.getAsJsonObject().getAsJsonArray("teams").forEach(t -> teams.add(t.getAsJsonObject()));
                }
            }
        }
        return teams;
    }

    private static JsonObject team(Store store, int id) {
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

    private static int side(JsonObject m, int index) {
        return m.getAsJsonArray("teams").get(index).getAsJsonObject().get("teamId").getAsInt();
    }

    private static int goals(JsonObject m, int club) {
        return m.getAsJsonArray("teams").get(side(m, 0) == club ? 0 : 1).getAsJsonObject().get("score").getAsInt();
    }

    private static boolean won(JsonObject m, int club) {
        return goals(m, club) > goals(m, side(m, 0) == club ? side(m, 1) : side(m, 0));
    }

    /** Copies of the items with their links made absolute on this server. */
    static Stream<JsonObject> linked(StubServer s, List<JsonObject> items) {
        return items.stream().map(i -> {
            JsonObject copy = i.deepCopy();
            copy.addProperty("links", s.url(Store.str(i, "links")));
            return copy;
        });
    }

    /** One page (page from 0; size items, all when not given) of a sorted list. */
    static List<JsonObject> page(Req req, Stream<JsonObject> sorted) {
        int size = req.intParam("size", Integer.MAX_VALUE);
        return sorted.skip((long) req.intParam("page", 0) * size).limit(size).collect(Collectors.toList());
    }
}
