/*
 * Retrofit GET endpoints for the user centre, each answering an RxJava Observable of the server's
 * response wrapper; UserPresenter subscribes to them.
 */
package com.cymevio.pl.module_user.net;

import com.cymevio.pl.lib_core.base.Response;
import com.cymevio.pl.lib_core.base.ResponseTag;
import com.cymevio.pl.lib_core.entity.user.UserWrapper;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The user centre's own data.
 */
public interface UserService {

    /**
     * The answer carries no data, so only its success flag tells whether the token is accepted.
     */
    @GET("user/checkToken")
    Observable<Response> checkToken(@Query("token") String token);

    @GET("user/wrapper")
    Observable<ResponseTag<UserWrapper>> getUserInfoById(@Query("userId") String userId);

    @GET("app/link")
    Observable<ResponseTag<String>> getLink(@Query("name") String name);
}
