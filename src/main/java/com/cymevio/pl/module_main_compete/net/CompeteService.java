/*
 * Retrofit endpoints of the compete module, each returning an RxJava Observable of the server's
 * ResponseTag wrapper.
 */
package com.cymevio.pl.module_main_compete.net;

import com.cymevio.pl.lib_core.base.ResponseTag;
import com.cymevio.pl.module_main_compete.entity.CompeteHome;
import com.cymevio.pl.module_main_compete.entity.MatchData;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CompeteService {

    @GET("compete/home")
    Observable<ResponseTag<CompeteHome>> getCompeteHome();

    /**
     * competeId is sent as a query parameter; for example, id 5 requests
     * compete/matchData?competeId=5.
     */
    @GET("compete/matchData")
    Observable<ResponseTag<MatchData>> getMatchData(@Query("competeId") long competeId);
}
