package com.cymevio.pl.module_user.net;

import com.cymevio.pl.lib_core.base.Response;
import com.cymevio.pl.lib_core.base.ResponseTag;
import com.cymevio.pl.lib_core.entity.circle.Topic;
import com.cymevio.pl.lib_core.entity.user.FeedbackList;
import com.cymevio.pl.lib_core.entity.user.Message;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Endpoints of the user centre: settings links, logout, feedback, system messages, own topics.
 */
public interface UserCenterService {

    /** name: about, policy or share. */
    @GET("app/link")
    Observable<ResponseTag<String>> getLink(@Query("name") String name);

    @FormUrlEncoded
    @POST("user/logout")
    Observable<Response> logout(@Field("token") String token);

    @GET("user/feedback")
    Observable<ResponseTag<FeedbackList>> getFeedback(@Query("token") String token);

    @FormUrlEncoded
    @POST("user/feedback/post")
    Observable<Response> postFeedback(@Field("token") String token, @Field("content") String content);

    @GET("user/message/system")
    Observable<ResponseTag<Message>> getSystemMessage(@Query("userId") String userId, @Query("page") int page);

    /** Topics of the user older than timestamp (0: the newest), newest first. */
    @GET("user/topics")
    Observable<ResponseTag<List<Topic>>> getTopics(@Query("userId") String userId, @Query("timestamp") long timestamp);
}
