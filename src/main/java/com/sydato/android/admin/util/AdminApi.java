/*
 * Retrofit calls for guide admin work, each addressed by an integer guide id in the path and
 * marked with GBAuthAPI.
 */
package com.sydato.android.admin.util;

import com.sydato.android.rest.GBAuthAPI;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface AdminApi {

    @GBAuthAPI
    @GET("api/guides/{id}")
    Call<PublishStatus> getPublishStatus(@Path("id") int guideId);

    @GBAuthAPI
    @POST("api/guides/{id}/publish/")
    Call<ResponseBody> publish(@Path("id") int guideId);

    /**
     * Same endpoint as getPublishStatus; only the type the response body is parsed into differs.
     */
    @GBAuthAPI
    @GET("api/guides/{id}")
    Call<SubscriptionPlanLevel> getSubscriptionLevel(@Path("id") int guideId);

}
