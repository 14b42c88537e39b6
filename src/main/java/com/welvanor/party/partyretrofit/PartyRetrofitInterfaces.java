package com.welvanor.party.partyretrofit;

import com.welvanor.party.party_model.PartyModel_Video_List;
import com.welvanor.party.party_model.PartyVideoListResponse;

import m.a0.c_2;
import m.a0.e_2;
import m.a0.o;
import m.d_2;

public interface PartyRetrofitInterfaces {

    /**
     * Paging passes already loaded ids as one string, unlike searchVideos, which takes an int
     * page.
     */
    @o("get-videos-pagination")
    @e_2
    d_2<PartyModel_Video_List>getVideosPagination(
                                                        @c_2("app_name") String appName,
                                                        @c_2("sort_by") String sortBy,
                                                        @c_2("video_loaded_ids") String videoLoadedIds
    );

    /**
     * Same as getVideosPagination plus cat_id, the only int field among the listing calls.
     */
    @o("get-cat-templates-pagination")
    @e_2
    d_2<PartyModel_Video_List> getCategoryTemplates(
                                                        @c_2("app_name") String appName,
                                                        @c_2("sort_by") String sortBy,
                                                        @c_2("cat_id") int catId,
                                                        @c_2("video_loaded_ids") String videoLoadedIds
    );

    /**
     * Favorite ids go as one string; no paging or sort field is sent.
     */
    @o("get-favorite-templates")
    @e_2
    d_2<PartyModel_Video_List> getFavoriteTemplates(
                                                        @c_2("app_name") String appName,
                                                        @c_2("favorite_template_ids") String favoriteTemplateIds
    );

    /**
     * The search term is sent under the field name "string"; the response type differs from the
     * listing calls.
     */
    @o("search")
    @e_2
    d_2<PartyVideoListResponse> searchVideos(
                                                        @c_2("app_name") String appName,
                                                        @c_2("string") String searchString,
                                                        @c_2("page") int page
    );


}
