package com.sydato.android.home.feed;

import com.sydato.android.home.model.Category;
import com.sydato.android.home.model.HomeGuide;
import com.sydato.android.rest.GBAPI;
import com.sydato.android.rest.model.PaginatedResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The home feed's paged lists. Next pages are fetched through the url each page gives.
 */
public interface HomeFeedApi {

    @GBAPI
    @GET("api/feed/{app}/categories/{id}/guides/")
    Call<PaginatedResponse<HomeGuide>> getCategory(@Path("app") String appUid, @Path("id") int categoryId);

    @GBAPI
    @GET
    Call<PaginatedResponse<HomeGuide>> getMoreGuides(@Url String url);

    @GBAPI
    @GET("api/feed/search/")
    Call<PaginatedResponse<HomeGuide>> searchGuides(@Query("q") String query);

    @GBAPI
    @GET
    Call<PaginatedResponse<HomeGuide>> searchGuidesNextPage(@Url String url);

    @GBAPI
    @GET
    Call<PaginatedResponse<Category>> getCategories(@Url String url);

}
