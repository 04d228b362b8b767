/*
 * Retrofit description of the app's two API calls, each returned as an RxJava 2 Observable.
 */
package com.video.call;

import com.dallano.videocall.models.AdsModel;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface ApiService {
    /**
     * The ads configuration, which Gson parses into AdsModel.
     */
    @GET("ads")
    Observable<AdsModel> getAds();

    /** Answers the caller's "room" and the "video_url" that a fake call plays. */
    @FormUrlEncoded
    @POST("register")
    Observable<Map<String, String>> registerDevice(@Field("device_id") String deviceId, @Field("name") String name);
}
