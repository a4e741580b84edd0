package com.cymevio.pl.module_user.net;

import com.cymevio.pl.lib_core.base.ResponseTag;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Login, verification codes and passwords.
 */
public interface LoginUserService {

    /**
     * Answers the token of the session; the password is sent as its MD5.
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<ResponseTag<String>> login(@Field("phone") String phone, @Field("password") String md5Password);
}
