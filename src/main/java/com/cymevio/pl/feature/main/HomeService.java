package com.cymevio.pl.feature.main;

import com.cymevio.pl.lib_core.base.ResponseTag;
import com.cymevio.pl.lib_core.entity.Roll;
import com.cymevio.pl.lib_core.entity.Videos;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The home page's endpoints.
 */
public interface HomeService {

    @GET("home/rolls")
    Observable<ResponseTag<List<Roll>>> getRolls();

    /**
     * The three latest videos.
     */
    @GET("home/videos")
    Observable<ResponseTag<List<Videos>>> getVideos();

    /**
     * The fixtures of the club teamId, or of all clubs for -1.
     */
    @GET("home/matches")
    Observable<ResponseTag<HomeMatches>> getMatches(@Query("teamId") int teamId);
}
