/*
 * Each method builds a GET request from its query parameters and returns an RxJava Observable that
 * emits the ResponseTag-wrapped body. Retrofit sends the request only when that Observable is
 * subscribed. The presenters create this interface through the shared Retrofit instance from
 * BaseRestClient.
 */
package com.cymevio.pl.module_data.net;

import com.cymevio.pl.lib_core.base.ResponseTag;
import com.cymevio.pl.module_data.entity.Player;
import com.cymevio.pl.module_data.entity.PlayerContrast;
import com.cymevio.pl.module_data.entity.PlayerDetail;
import com.cymevio.pl.module_data.entity.TeamDetail;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The data module's endpoints: leaderboards, player details, comparison stats and echelon lists.
 */
public interface DataService {

    /**
     * The season's player rows, one slice at a time; the history variant below takes the same page
     * and size without a season.
     */
    @GET("data/rank/player")
    Observable<ResponseTag<List<PlayerDetail.Data>>> getRankPlayer(@Query("seasonId") int seasonId, @Query("page") int page, @Query("size") int size);

    @GET("data/history/player")
    Observable<ResponseTag<List<PlayerDetail.Data>>> getHistoryPlayer(@Query("page") int page, @Query("size") int size);

    /**
     * TeamViewFragment asks for page 1 with size 3 of this endpoint.
     */
    @GET("data/rank/team")
    Observable<ResponseTag<List<TeamDetail.Data>>> getRankTeam(@Query("seasonId") int seasonId, @Query("page") int page, @Query("size") int size);

    @GET("data/history/team")
    Observable<ResponseTag<List<TeamDetail.Data>>> getHistoryTeam(@Query("page") int page, @Query("size") int size);

    @GET("data/player/detail")
    Observable<ResponseTag<Player.Owner>> getPlayerDetail(@Query("playerId") int playerId);

    /**
     * Unlike the other endpoints, playerId is sent as a string here, next to the comparison type
     * and the season.
     */
    @GET("data/player/contrast")
    Observable<ResponseTag<PlayerContrast.Data>> getPlayerContrast(@Query("playerId") String playerId, @Query("type") String type, @Query("seasonId") int seasonId);

    @GET("data/player/list")
    Observable<ResponseTag<List<Player.Owner>>> getPlayers();

    /**
     * classType is sent as given; the team endpoint below takes the same parameter.
     */
    @GET("data/echelon/player")
    Observable<ResponseTag<List<Player.Owner>>> getEchelonPlayers(@Query("classType") int classType);

    @GET("data/echelon/team")
    Observable<ResponseTag<List<Player.Team>>> getEchelonTeams(@Query("classType") int classType);
}
