package app.ads.api;

import com.google.gson.JsonElement;
import com.oblera.hasznaltauto.network.response.AdResultResponse;
import com.oblera.hasznaltauto.network.response.PriorityResultResponse;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The result list's requests (AdListPresenter): ads matching a search form's parameters, a saved
 * search or notification menu, optionally ordered by distance from a location; a page holds limit
 * ads and links the next page.
 */
public interface AdApi {

    /** A saved search's parameters (SearchParams.createSearchParamsFromJson). */
    @POST("ads/search")
    Call<AdResultResponse> searchAds(@Body Map<String, Object> params);

    /** A search form's parameters (SearchParams.getParams of the category). */
    @POST("ads/search")
    Call<AdResultResponse> getAdsByParams(@Body Map<String, Object> params, @Query("limit") int limit);

    /** The list a menu item (saved search, notification) names with its JSON. */
    @POST("ads/list")
    Call<AdResultResponse> getAds(@Body JsonElement menu, @Query("limit") int limit);

    @POST("ads/list")
    Call<AdResultResponse> getAdsNearLocation(@Body JsonElement menu, @Query("limit") int limit,
                                              @Query("lat") double latitude, @Query("lon") double longitude);

    /** The next page, by the previous page's next link. */
    @GET
    Call<AdResultResponse> getNextPage(@Url String href);

    @GET
    Call<AdResultResponse> getNextPageNearLocation(@Url String href, @Query("lat") double latitude,
                                                   @Query("lon") double longitude);

    /** The priority (highlighted) ads, first page. */
    @GET("ads/priority")
    Call<PriorityResultResponse> getPriorityAds(@Query("limit") int limit);

    @GET
    Call<PriorityResultResponse> getNextPriorityPage(@Url String href);
}
