/*
 * Retrofit declarations of the community HTTP calls, each returning an Observable that emits one
 * wrapped response. The reads send the section id and the sort as query parameters. Follow,
 * unfollow and report are form-encoded POSTs that carry the user's token. getTopics pages with a
 * timestamp cursor rather than a page number.
 */
package com.cymevio.pl.module_circle.net;

import com.cymevio.pl.lib_core.base.Response;
import com.cymevio.pl.lib_core.base.ResponseTag;
import com.cymevio.pl.lib_core.entity.circle.Topic;
import com.cymevio.pl.lib_core.model.RelationState;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The community's endpoints: a section's topics, following it, and reporting a topic.
 */
public interface CircleService {

    /**
     * A section's first page: its pinned topics and the newest topics.
     */
    class SectionPage {
        /**
         * Either list can be null in a response; SectionPresenter replaces a null list with an
         * empty one.
         */
        public List<Topic> top;
        public List<Topic> topics;
    }

    @GET("circle/section/main")
    Observable<ResponseTag<SectionPage>> getSectionMain(@Query("sectionId") String sectionId, @Query("sort") String sort);

    /**
     * The page of topics older than timestamp.
     */
    @GET("circle/section/topics")
    Observable<ResponseTag<List<Topic>>> getTopics(@Query("sectionId") String sectionId, @Query("sort") String sort,
                                                   @Query("timestamp") long timestamp);

    /**
     * Here the token travels as a query parameter, whereas follow and unfollow send it in the form
     * body.
     */
    @GET("circle/section/state")
    Observable<ResponseTag<RelationState>> getFollowState(@Query("token") String token, @Query("sectionId") String sectionId);

    @FormUrlEncoded
    @POST("circle/section/follow")
    Observable<ResponseTag<RelationState>> follow(@Field("token") String token, @Field("sectionId") String sectionId);

    @FormUrlEncoded
    @POST("circle/section/unfollow")
    Observable<ResponseTag<RelationState>> unfollow(@Field("token") String token, @Field("sectionId") String sectionId);

    /**
     * Returns Response rather than ResponseTag; its callers read only the success flag and the
     * message.
     */
    @FormUrlEncoded
    @POST("circle/report")
    Observable<Response> report(@Field("token") String token, @Field("topicId") String topicId,
                                @Field("reason") String reason, @Field("content") String content);
}
