package com.cymevio.pl.module_user.net;

import com.cymevio.pl.lib_core.base.Response;
import com.cymevio.pl.lib_core.base.ResponseTag;
import com.cymevio.pl.lib_core.entity.user.User;

import java.util.Map;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Login, verification codes, passwords, registration and the account's own changes. Passwords
 * are sent as their MD5.
 */
public interface LoginUserService {

    /**
     * Answers the token of the session; the password is sent as its MD5.
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<ResponseTag<String>> login(@Field("phone") String phone, @Field("password") String md5Password);

    /**
     * errCode 0 when the phone belongs to no account, 1003 when it is used.
     */
    @FormUrlEncoded
    @POST("user/verifyPhoneNumber")
    Observable<Response> verifyPhoneNumber(@Field("phone") String phone);

    /**
     * Sends an SMS code to the phone.
     */
    @FormUrlEncoded
    @POST("user/getVCode")
    Observable<Response> getVCode(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("user/verifyCode")
    Observable<Response> verifyCode(@Field("phone") String phone, @Field("vCode") String vCode);

    /**
     * Sets a new password on the phone's account.
     */
    @FormUrlEncoded
    @POST("user/setPassword")
    Observable<Response> setPassword(@Field("phone") String phone, @Field("password") String md5Password,
                                     @Field("vCode") String vCode);

    /**
     * Puts the phone and a password on the account of the token.
     */
    @FormUrlEncoded
    @POST("user/bindPhone")
    Observable<Response> bindPhone(@Field("token") String token, @Field("phone") String phone,
                                   @Field("password") String md5Password, @Field("vCode") String vCode);

    /**
     * Moves the account of the token to a new phone; the password confirms it.
     */
    @FormUrlEncoded
    @POST("user/resetPhone")
    Observable<Response> resetPhone(@Field("token") String token, @Field("phone") String phone,
                                    @Field("password") String md5Password, @Field("vCode") String vCode);

    /**
     * Creates an account (phone, vCode, password and the user's fields); answers the session token.
     */
    @FormUrlEncoded
    @POST("user/register")
    Observable<ResponseTag<String>> register(@FieldMap Map<String, String> info);

    /**
     * Saves the given user fields on the account of the token; answers the user.
     */
    @FormUrlEncoded
    @POST("user/modify")
    Observable<ResponseTag<User>> modifyUserInfo(@Field("token") String token, @FieldMap Map<String, String> info);

    /**
     * The image is the body; answers the user with the new portrait address.
     */
    @POST("user/uploadAvatar")
    Observable<ResponseTag<User>> uploadUserAvatar(@Query("token") String token, @Body RequestBody image);
}
