/*
 * Retrofit service for three shared GET calls. Each returns an Observable of ResponseTag carrying
 * the user for a token, the league list, or the version-check result for a local version name.
 */
package com.cymevio.pl.lib_core.net;

import com.cymevio.pl.lib_core.base.ResponseTag;
import com.cymevio.pl.lib_core.entity.PlLeague;
import com.cymevio.pl.lib_core.entity.app.AppUpdate;
import com.cymevio.pl.lib_core.entity.user.User;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The endpoints that every part of the app shares.
 */
public interface CoreService {

    @GET("user/info")
    Observable<ResponseTag<User>> getUserInfoByToken(@Query("token") String token);

    @GET("league/list")
    Observable<ResponseTag<List<PlLeague>>> getLeagues();

    @GET("app/version")
    Observable<ResponseTag<AppUpdate>> getLatestVersion(@Query("version") String version);
}
