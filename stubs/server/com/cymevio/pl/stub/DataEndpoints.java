/*
 * Stand-in for the backend's data endpoints (the app's module_data DataService): player and team leaderboards
 * of a season and of all seasons, a player's details, a player's season stats for the comparison screen, the
 * player list and the echelon (PL2 = 10, U18 = 11) lists. All of it is computed from players, player_stats,
 * team_stats and stat_names of pl-data.json and the clubs of its leagues.
 */
package com.cymevio.pl.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

class DataEndpoints implements StubServer.Module {
    /** The stats the player pages show, in the order they are answered. */
    static final String[] PLAYER_BOARDS = {"goals", "goal_assist", "total_scoring_att", "total_tackle", "clean_sheet",
            "saves", "total_pass", "mins_played", "hit_woodwork", "total_through_ball", "total_cross", "outfielder_block",
            "total_clearance", "head_clearance", "punches", "goals_conceded"};
    static final String[] TEAM_BOARDS = {"wins", "losses", "total_scoring_att", "total_tackle", "total_pass",
            "total_long_balls", "goals", "clean_sheet", "hit_woodwork", "att_ibox_goal", "att_obox_goal",
            "outfielder_block", "total_clearance", "saves", "total_cross", "corner_taken"};

    private Store store;

    @Override
    public void register(StubServer s) {
        store = s.store;
        s.route("/data/rank/player", req -> Reply.ok(boards(PLAYER_BOARDS, playerTotals(req.intParam("seasonId", 0)),
                this::playerOwner, req.intParam("page", 1), req.intParam("size", 3))));
        s.route("/data/history/player", req -> Reply.ok(boards(PLAYER_BOARDS, playerTotals(null),
                this::playerOwner, req.intParam("page", 1), req.intParam("size", 3))));
        s.route("/data/rank/team", req -> Reply.ok(boards(TEAM_BOARDS, teamTotals(req.intParam("seasonId", 0)),
                this::team, req.intParam("page", 1), req.intParam("size", 3))));
        s.route("/data/history/team", req -> Reply.ok(boards(TEAM_BOARDS, teamTotals(null),
                this::team, req.intParam("page", 1), req.intParam("size", 3))));
        s.route("/data/player/detail", req -> {
            JsonObject player = store.find("players", "id", req.param("playerId"));
            return player == null ? Reply.fail(404, "球员不存在") : Reply.ok(detail(player));
        });
        s.route("/data/player/contrast", req -> {
            JsonObject player = store.find("players", "id", req.param("playerId"));
            if (player == null) {
                return Reply.fail(404, "球员不存在");
            }
            JsonObject stats = playerTotals(req.intParam("seasonId", 0)).get(player.get("id").getAsInt());
            List<Map<String, Object>> list = new ArrayList<>();
            if (stats != null) {
                for (Map.Entry<String, JsonElement> e : stats.entrySet()) {
                    Map<String, Object> stat = new LinkedHashMap<>();
                    stat.put("name", e.getKey());
                    stat.put("value", e.getValue());
                    list.add(stat);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("entity", playerOwner(player.get("id").getAsInt()));
            data.put("stats", list);
            return Reply.ok(data);
        });
        s.route("/data/player/list", req -> Reply.ok(players(p -> !p.has("echelon"))));
        s.route("/data/echelon/player", req -> Reply.ok(players(p -> p.has("echelon")
                && p.get("echelon").getAsInt() == req.intParam("classType", 0))));
        s.route("/data/echelon/team", req -> {
            Map<Integer, JsonObject> teams = new LinkedHashMap<>();
            for (JsonObject p : store.list("players")) {
                if (p.has("echelon") && p.get("echelon").getAsInt() == req.intParam("classType", 0)) {
                    teams.put(p.get("team_id").getAsInt(), team(p.get("team_id").getAsInt()));
                }
            }
            return Reply.ok(teams.values());
        });
    }

    /** Per stat: the holders ranked by value (high first, ties share a rank, then by id), one page of them. */
    private List<Map<String, Object>> boards(String[] keys, Map<Integer, JsonObject> totals,
                                             Function<Integer, JsonObject> owner, int page, int size) {
        JsonObject names = store.data("stat_names").getAsJsonObject();
        List<Map<String, Object>> boards = new ArrayList<>();
        for (String key : keys) {
            List<Integer> ids = new ArrayList<>();
            for (Map.Entry<Integer, JsonObject> e : totals.entrySet()) {
                if (e.getValue().has(key)) {
                    ids.add(e.getKey());
                }
            }
            ids.sort((a, b) -> {
                int byValue = Double.compare(value(totals, b, key), value(totals, a, key));
                return byValue != 0 ? byValue : Integer.compare(a, b);
            });
            List<Map<String, Object>> content = new ArrayList<>();
            for (int i = (page - 1) * size; i >= 0 && i < Math.min(ids.size(), page * size); i++) {
                int id = ids.get(i);
                int rank = 1;
                for (int other : ids) {
                    rank += value(totals, other, key) > value(totals, id, key) ? 1 : 0;
                }
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("owner", owner.apply(id));
                entry.put("value", totals.get(id).get(key));
                entry.put("rank", rank);
                content.add(entry);
            }
            Map<String, Object> board = new LinkedHashMap<>();
            board.put("entity", key);
            board.put("entity_cn", names.has(key) ? names.get(key).getAsString() : key);
            board.put("content", content);
            boards.add(board);
        }
        return boards;
    }

    private static double value(Map<Integer, JsonObject> totals, int id, String key) {
        return totals.get(id).get(key).getAsDouble();
    }

    /** Each first-team player's stats summed over the season's records (all seasons when season is null). */
    private Map<Integer, JsonObject> playerTotals(Integer season) {
        Map<Integer, JsonObject> totals = new HashMap<>();
        for (JsonObject record : seasonRecords("player_stats", season)) {
            add(totals, record.get("player_id").getAsInt(), record);
        }
        return totals;
    }

    /** Each club's stats: its own records plus the sums of its first-team players' records. */
    private Map<Integer, JsonObject> teamTotals(Integer season) {
        Map<Integer, JsonObject> totals = new HashMap<>();
        for (JsonObject record : seasonRecords("player_stats", season)) {
            add(totals, record.get("team_id").getAsInt(), record);
        }
        for (JsonObject record : seasonRecords("team_stats", season)) {
            add(totals, record.get("team_id").getAsInt(), record);
        }
        return totals;
    }

    private List<JsonObject> seasonRecords(String key, Integer season) {
        List<JsonObject> records = new ArrayList<>();
        for (JsonObject record : store.list(key)) {
            if ((season == null || record.get("season_id").getAsInt() == season)
                    && !(record.has("player_id") && isEchelon(record.get("player_id").getAsInt()))) {
                records.add(record);
            }
        }
        return records;
    }

    private static void add(Map<Integer, JsonObject> totals, int id, JsonObject record) {
        JsonObject sum = totals.computeIfAbsent(id, k -> new JsonObject());
        for (Map.Entry<String, JsonElement> e : record.getAsJsonObject("stats").entrySet()) {
            double v = e.getValue().getAsDouble() + (sum.has(e.getKey()) ? sum.get(e.getKey()).getAsDouble() : 0);
            sum.addProperty(e.getKey(), v == Math.rint(v) ? (Number) (long) v : v);
        }
    }

    private boolean isEchelon(int playerId) {
        return store.find("players", "id", String.valueOf(playerId)).has("echelon");
    }

    private JsonObject playerOwner(int id) {
        JsonObject p = store.find("players", "id", String.valueOf(id));
        JsonObject owner = new JsonObject();
        owner.add("id", p.get("id"));
        owner.add("name_cn", p.get("name_cn"));
        owner.add("person_logo", p.get("person_logo"));
        owner.add("active", p.get("active"));
        owner.add("currentTeam", team(p.get("team_id")));
        return owner;
    }

    private List<JsonObject> players(Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : store.list("players")) {
            if (filter.test(p)) {
                list.add(playerOwner(p.get("id").getAsInt()));
            }
        }
        return list;
    }

    /** The player with his club, previous club, age and his record at his club. */
    private JsonObject detail(JsonObject player) {
        JsonObject detail = player.deepCopy();
        JsonElement teamId = player.get("team_id");
        detail.add("currentTeam", team(teamId));
        JsonObject previous = null;
        int latest = 0;
        JsonObject history = new JsonObject();
        for (JsonObject record : store.list("player_stats")) {
            if (record.get("player_id").equals(player.get("id"))) {
                int season = record.get("season_id").getAsInt();
                if (!record.get("team_id").equals(teamId) && season > latest) {
                    latest = season;
                    previous = team(record.get("team_id"));
                } else if (record.get("team_id").equals(teamId)) {
                    JsonObject stats = record.getAsJsonObject("stats");
                    addTo(history, "appearances", stats.get("appearances"));
                    addTo(history, "goals", stats.get("goals"));
                    addTo(history, "appearancesAsSub", stats.get("total_sub_on"));
                }
            }
        }
        detail.add("previousTeam", previous);
        detail.add("teamHistory", history.size() == 0 ? null : history);
        LocalDate born = Instant.ofEpochMilli(player.getAsJsonObject("birth").getAsJsonObject("date").get("millis")
                .getAsLong()).atZone(ZoneOffset.UTC).toLocalDate();
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        int years = Period.between(born, today).getYears();
        detail.addProperty("age", years + "years " + ChronoUnit.DAYS.between(born.plusYears(years), today) + "days");
        return detail;
    }

    private static void addTo(JsonObject sum, String key, JsonElement value) {
        long v = value == null ? 0 : value.getAsLong();
        sum.addProperty(key, v + (sum.has(key) ? sum.get(key).getAsLong() : 0));
    }

    private JsonObject team(JsonElement id) {
        return id == null || id.isJsonNull() ? null : team(id.getAsInt());
    }

    /** A club of the leagues' seasons. */
    private JsonObject team(int id) {
        for (JsonElement league : store.data("leagues").getAsJsonArray()) {
            for (JsonElement season : league.getAsJsonObject().getAsJsonArray("PLSeason")) {
                for (JsonElement t : season.getAsJsonObject().getAsJsonArray("teams")) {
                    if (t.getAsJsonObject().get("id").getAsInt() == id) {
                        return t.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }
}
