package com.cymevio.pl.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * The competition: the newest season with its table (computed from its finished matches), players, news
 * and galleries; and one match with its statistics, the clubs' meetings, their recent form and places.
 */
class CompeteEndpoints implements StubServer.Module {

    /** A match of the data file; its sides name their club by teamId, home first. */
    static class Match {
        long id, kickoff;
        int seasonId;
        String status, phase, clock;
        List<Side> teams;

        boolean finished() {
            return "C".equals(status);
        }

        boolean plays(int club) {
            return club(0) == club || club(1) == club;
        }

        int club(int index) {
            return teams.get(index).teamId;
        }

        int goals(int club) {
            return teams.get(club(0) == club ? 0 : 1).score;
        }

        boolean won(int club) {
            return goals(club) > goals(club(0) == club ? club(1) : club(0));
        }
    }

    static class Side {
        int teamId, score;
        Map<String, Double> stats;
    }

    @Override
    public void register(StubServer s) {
        Store store = s.store;
        s.route("/compete/home", req -> {
            JsonObject season = store.data("leagues").getAsJsonArray().get(0).getAsJsonObject()
                    .getAsJsonArray("PLSeason").get(0).getAsJsonObject();
            List<Integer> clubs = new ArrayList<>();
            season.getAsJsonArray("teams").forEach(t -> clubs.add(t.getAsJsonObject().get("id").getAsInt()));
            List<JsonObject> players = store.list("players").stream()
                    .filter(p -> !p.get("team_id").isJsonNull() && clubs.contains(p.get("team_id").getAsInt()))
                    .sorted(Comparator.comparingInt(p -> clubs.indexOf(p.get("team_id").getAsInt())))
                    .collect(Collectors.toList());
            return Reply.ok(map("season", season,
                    "ranking", map("tables", new Object[]{map("entries", standings(store, season.get("id").getAsInt()))}),
                    "players", players,
                    "news", linked(s, store.list("news"), Comparator.comparingLong(n -> -n.get("publishTime").getAsLong())),
                    "images", linked(s, store.list("images"), Comparator.comparingInt(n -> -n.get("id").getAsInt()))));
        });
        s.route("/compete/matchData", req -> {
            Match match = matches(store).filter(m -> String.valueOf(m.id).equals(req.param("competeId")))
                    .findFirst().orElse(null);
            return match == null ? Reply.fail(3001, "比赛不存在") : Reply.ok(matchData(store, match));
        });
    }

    private static Map<String, Object> matchData(Store store, Match match) {
        int home = match.club(0), guest = match.club(1);
        // the meetings of the two clubs: the finished ones and this match, latest first
        List<Match> meetings = matches(store).filter(m -> m.plays(home) && m.plays(guest) && (m.finished() || m.id == match.id))
                .sorted(Comparator.comparingLong(m -> -m.kickoff)).collect(Collectors.toList());
        List<Match> played = meetings.stream().filter(Match::finished).collect(Collectors.toList());
        List<Object> results = new ArrayList<>();
        Map<String, Object> recent = new LinkedHashMap<>();
        for (int club : new int[]{home, guest}) {
            results.add(map("team", team(store, club), "wins", played.stream().filter(m -> m.won(club)).count(),
                    "homeWins", played.stream().filter(m -> m.won(club) && m.club(0) == club).count(),
                    "awayWins", played.stream().filter(m -> m.won(club) && m.club(1) == club).count()));
            // the club's five latest finished matches before this one
            recent.put(club == home ? "homeTeamMatches" : "guestTeamMatches", matches(store)
                    .filter(m -> m.plays(club) && m.finished() && m.kickoff < match.kickoff)
                    .sorted(Comparator.comparingLong(m -> -m.kickoff)).limit(5).map(m -> detail(store, m))
                    .collect(Collectors.toList()));
        }
        Map<String, Object> data = map("match", detail(store, match), "homeTeamData", stats(match, 0),
                "guestTeamData", stats(match, 1), "recentMatches", recent,
                "matchHistory", map("teamResults", results,
                        "fixtureResults", meetings.stream().map(m -> detail(store, m)).collect(Collectors.toList()),
                        "draws", played.stream().filter(m -> m.goals(home) == m.goals(guest)).count(),
                        "matchesPlayed", played.size()));
        for (Map<String, Object> entry : standings(store, match.seasonId)) {
            int club = ((JsonObject) entry.get("team")).get("id").getAsInt();
            if (club == home || club == guest) data.put(club == home ? "homeRanking" : "guestRanking", entry);
        }
        return data;
    }

    /** The season's table from its finished matches: by points, then goal difference, then goals scored. */
    private static List<Map<String, Object>> standings(Store store, int season) {
        List<Map<String, Object>> entries = new ArrayList<>();
        for (JsonElement league : store.data("leagues").getAsJsonArray()) {
            for (JsonElement s : league.getAsJsonObject().getAsJsonArray("PLSeason")) {
                if (s.getAsJsonObject().get("id").getAsInt() != season) continue;
                for (JsonElement team : s.getAsJsonObject().getAsJsonArray("teams")) {
                    int club = team.getAsJsonObject().get("id").getAsInt();
                    List<Match> games = matches(store).filter(m -> m.seasonId == season && m.finished() && m.plays(club))
                            .collect(Collectors.toList());
                    entries.add(map("team", team, "overall", record(games, club, -1), "home", record(games, club, 0),
                            "away", record(games, club, 1)));
                }
            }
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

    /** A club's record in its games as side index (0 home, 1 away; -1 either). */
    private static Map<String, Object> record(List<Match> games, int club, int index) {
        int played = 0, won = 0, drawn = 0, goalsFor = 0, goalsAgainst = 0;
        for (Match m : games) {
            if (index >= 0 && m.club(index) != club) continue;
            int against = m.goals(m.club(0) == club ? m.club(1) : m.club(0));
            played++;
            goalsFor += m.goals(club);
            goalsAgainst += against;
            won += m.goals(club) > against ? 1 : 0;
            drawn += m.goals(club) == against ? 1 : 0;
        }
        return map("played", played, "won", won, "drawn", drawn, "lost", played - won - drawn, "goalsFor", goalsFor,
                "goalsAgainst", goalsAgainst, "goalsDifference", goalsFor - goalsAgainst, "points", won * 3 + drawn);
    }

    /** A match as the app reads it (MatchDetail). */
    static Map<String, Object> detail(Store store, Match m) {
        List<Object> teams = new ArrayList<>();
        for (Side side : m.teams) {
            teams.add(map("team", team(store, side.teamId), "score", side.score));
        }
        return map("id", m.id, "status", m.status, "phase", m.phase, "clock", map("label", m.clock),
                "kickoff", map("millis", m.kickoff), "gameweek", map("compSeason", map("id", m.seasonId)), "teams", teams);
    }

    /** One side's statistics as named figures (TeamDetailData), or null when the match has none. */
    private static Map<String, Object> stats(Match match, int index) {
        Map<String, Double> stats = match.teams.get(index).stats;
        return stats == null ? null : map("stats", stats.entrySet().stream()
                .map(e -> map("name", e.getKey(), "value", e.getValue())).collect(Collectors.toList()));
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

    static Stream<Match> matches(Store store) {
        return store.list("matches").stream().map(o -> StubServer.GSON.fromJson(o, Match.class));
    }

    static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /** The items in order, with their links made absolute on this server. */
    static List<JsonObject> linked(StubServer s, List<JsonObject> items, Comparator<JsonObject> order) {
        return items.stream().sorted(order).map(i -> {
            JsonObject copy = i.deepCopy();
            copy.addProperty("links", s.url(Store.str(i, "links")));
            return copy;
        }).collect(Collectors.toList());
    }
}
