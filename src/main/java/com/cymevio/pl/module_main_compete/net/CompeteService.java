package com.cymevio.pl.module_main_compete.net;

import com.cymevio.pl.lib_core.base.ResponseTag;
import com.cymevio.pl.lib_core.entity.Images;
import com.cymevio.pl.lib_core.entity.News;
import com.cymevio.pl.module_main_compete.entity.CompeteRanking;
import com.cymevio.pl.module_main_compete.entity.MatchData;
import com.cymevio.pl.module_main_compete.entity.Player;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The competition's endpoints: the season's table, players, news and galleries, and one match.
 */
public interface CompeteService {

    @GET("compete/standings")
    Observable<ResponseTag<CompeteRanking>> getStandings(@Query("seasonId") int seasonId);

    @GET("compete/players")
    Observable<ResponseTag<List<Player>>> getPlayers(@Query("seasonId") int seasonId);

    @GET("news/list")
    Observable<ResponseTag<List<News>>> getNews(@Query("page") int page, @Query("size") int size);

    @GET("image/list")
    Observable<ResponseTag<List<Images>>> getImages(@Query("page") int page, @Query("size") int size);

    @GET("compete/matchData")
    Observable<ResponseTag<MatchData>> getMatchData(@Query("competeId") long competeId);
}
