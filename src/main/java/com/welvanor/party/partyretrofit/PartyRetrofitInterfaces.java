/*
 * Declares four form-encoded POST endpoints whose paths resolve against the base URL of whichever
 * Retrofit instance creates the interface. Three return a PartyVideoPageResponse, and search
 * returns a PartyVideoListResponse. Each call sends a URL-encoded form body built from its Field
 * parameters.
 */
package com.welvanor.party.partyretrofit;

import com.welvanor.party.party_model.PartyVideoPageResponse;
import com.welvanor.party.party_model.PartyVideoListResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PartyRetrofitInterfaces {

    /**
     * Retrofit leaves a field out of the body when its String argument is null.
     */
    @POST("get-videos-pagination")
    @FormUrlEncoded
    Call<PartyVideoPageResponse>getVideosPagination(
                                                        @Field("app_name") String appName,
                                                        @Field("sort_by") String sortBy,
                                                        @Field("video_loaded_ids") String videoLoadedIds
    );

    /**
     * cat_id is an int, so it is always sent, written as decimal text.
     */
    @POST("get-cat-templates-pagination")
    @FormUrlEncoded
    Call<PartyVideoPageResponse> getCategoryTemplates(
                                                        @Field("app_name") String appName,
                                                        @Field("sort_by") String sortBy,
                                                        @Field("cat_id") int catId,
                                                        @Field("video_loaded_ids") String videoLoadedIds
    );

    @POST("get-favorite-templates")
    @FormUrlEncoded
    Call<PartyVideoPageResponse> getFavoriteTemplates(
                                                        @Field("app_name") String appName,
                                                        @Field("favorite_template_ids") String favoriteTemplateIds
    );

    /**
     * Search takes a page number instead of a string of loaded ids, and it returns a list response
     * rather than a page response.
     */
    @POST("search")
    @FormUrlEncoded
    Call<PartyVideoListResponse> searchVideos(
                                                        @Field("app_name") String appName,
                                                        @Field("string") String searchString,
                                                        @Field("page") int page
    );


}
