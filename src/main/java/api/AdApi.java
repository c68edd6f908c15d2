package api;

import com.oblera.hasznaltauto.data.ConfigArray;
import com.oblera.hasznaltauto.data.Settlement;
import com.oblera.hasznaltauto.data.user.UserData;
import com.oblera.hasznaltauto.features.calvovia.steps.imageupload.ImageUploadDTO;
import com.oblera.hasznaltauto.network.response.AccessoryGroup;
import com.oblera.hasznaltauto.network.response.CalvoViaComponentsResponse;
import com.oblera.hasznaltauto.network.response.CalvoViaResponse;
import com.oblera.hasznaltauto.network.response.CalvoViaTypeListResponse;
import com.oblera.hasznaltauto.network.response.FieldValue;
import com.oblera.hasznaltauto.network.response.UploadAllowedResponse;
import com.oblera.hasznaltauto.data.ad.Ad;
import com.oblera.hasznaltauto.data.advertisement.AdListItem;
import com.oblera.hasznaltauto.data.trader.Trader;
import com.oblera.hasznaltauto.data.trader.TraderListItem;
import com.oblera.hasznaltauto.features.adview.data.FavouriteAddedDto;
import com.oblera.hasznaltauto.network.request.ModParkingCommentRequest;
import com.oblera.hasznaltauto.network.request.ParkingAdRequest;
import com.oblera.hasznaltauto.network.request.RemoveRequest;
import com.google.gson.JsonElement;
import com.oblera.hasznaltauto.network.response.AdResultResponse;
import com.oblera.hasznaltauto.network.response.FavouriteAdListResponse;
import com.oblera.hasznaltauto.network.response.PriorityResultResponse;
import com.oblera.hasznaltauto.network.response.SearchResultCountResponse;

import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import okhttp3.MultipartBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The REST API for the device and the shared lists (the DI names it UserApi / SecondaryApi).
 * Paths are relative to the base URL (NetworkModule, ApiBaseUrl). Later issues add their calls.
 */
public interface AdApi {

    /** Stops pushes to this device (TokenAuthenticator never refreshes for this call). */
    @DELETE("user/push-token/{deviceId}")
    Call<ResponseBody> deletePushToken(@Path("deviceId") String deviceId, @retrofit2.http.Header("Authorization") String authorization);

    /** Names and modification times (seconds) of every config list. */
    @GET("config")
    Call<List<ConfigArray>> getConfigList();

    /** One config list's data, kept raw: callers parse it to their own shape. */
    @GET("config/{name}")
    Call<ResponseBody> getConfig(@Path("name") String name);

    /** One ad (with the signed-in user's favourite flag and note); also both sides of a comparison. */
    @GET("ads/{id}")
    Single<Ad> getAdDetails(@Path("id") long id);

    /** Counts an opened vehicle-history service link (provider: VehicleHistoryProvider name). */
    @POST("vehicle-history/clicks")
    Completable trackVehicleHistoryLink(@Query("provider") String provider,
                                        @Query("eligibleForDiscount") boolean eligibleForDiscount);

    /** One trader: details, contacts, business hours. */
    @GET("traders/{id}")
    Single<Trader> getTrader(@Path("id") String id);

    /** The trader's ads as list rows. */
    @GET("traders/{id}/ads")
    Single<List<AdListItem>> getTraderAds(@Path("id") String traderId);

    /** Every trader (id and name). */
    @GET("traders")
    Single<List<TraderListItem>> getTraders();

    /** The first page of the signed-in user's favourites, newest first. */
    @GET("user/favourites")
    Single<FavouriteAdListResponse> getFavourites(@Query("limit") int limit);

    /** A further page: the previous response's _links.next href. */
    @GET
    Single<FavouriteAdListResponse> getFavouritesPage(@Url String href);

    /** Adds an ad to the favourites (with its note); answers the stored note. */
    @POST("user/favourites")
    Single<FavouriteAddedDto> addFavourite(@Body ParkingAdRequest request);

    /** Removes ads from the favourites, body {"ids":[...]}. */
    @HTTP(method = "DELETE", path = "user/favourites", hasBody = true)
    Completable removeFavourites(@Body RemoveRequest request);

    /** Replaces a favourite's note; oldMegjegyzes must be the note the app last saw (else 409). */
    @PUT("user/favourites/{id}/note")
    Completable saveFavouriteNote(@Path("id") long id, @Body ModParkingCommentRequest request);

    // ---- search: the body is a category's search form params (SearchParams) ----

    /** How many ads the form's params find, with the text the form shows. */
    @POST("ads/count")
    Call<SearchResultCountResponse> getSearchResultCount(@Body Map<String, Object> params);

    /** The first page of the ads the params find (the server's page size). */
    @POST("ads/search")
    Call<AdResultResponse> searchAds(@Body Map<String, Object> params);

    /** The first page of the ads the params find, limit a page. */
    @POST("ads/search")
    Call<AdResultResponse> getAdsByParams(@Body Map<String, Object> params, @Query("limit") int limit);

    /** The first page of a saved search's or notification's list (its JSON carries the params). */
    @POST("ads/list")
    Call<AdResultResponse> getAds(@Body JsonElement menu, @Query("limit") int limit);

    /** As getAds, nearest ads first. */
    @POST("ads/list")
    Call<AdResultResponse> getAdsNearLocation(@Body JsonElement menu, @Query("limit") int limit,
                                              @Query("lat") double lat, @Query("lon") double lon);

    /** A further page of a list: the previous response's _links.next href. */
    @GET
    Call<AdResultResponse> getNextPage(@Url String href);

    /** A further page, nearest ads first. */
    @GET
    Call<AdResultResponse> getNextPageNearLocation(@Url String href, @Query("lat") double lat, @Query("lon") double lon);

    /** The first page of the priority ads. */
    @GET("ads/priority")
    Call<PriorityResultResponse> getPriorityAds(@Query("limit") int limit);

    /** A further page of the priority ads: the previous response's _links.next href. */
    @GET
    Call<PriorityResultResponse> getNextPriorityPage(@Url String href);

    // ---- ad insertion (CalvoViaRepository); the category is "szemelyauto" ----

    /** The accessory groups of each category: {"szemelyauto": {"<group>": AccessoryGroup}}. */
    @GET("calvovia/accessories")
    Single<Map<String, Map<String, AccessoryGroup>>> getMakes();

    /** The insertion form: components, their sections, items and fields. */
    @GET("calvovia/components")
    Single<CalvoViaComponentsResponse> getComponents();

    /** One option list, {name: [...]}; value narrows it to one parent (e.g. a brand's models). */
    @GET("calvovia/arrays/{name}")
    Single<Map<String, List<FieldValue>>> getArray(@Path("name") String name, @Query("value") String value);

    /** A list of settlements with their zip codes, {name: [...]}. */
    @GET("calvovia/array-values/{name}")
    Single<Map<String, List<Settlement>>> getArrayValues(@Path("name") String name);

    /** The types of a model made in a year. */
    @GET("calvovia/models/{modelId}/types")
    Single<List<CalvoViaTypeListResponse>> getModelDetails(@Path("modelId") String modelId, @Query("year") String year);

    /** The signed-in user's data (phone number parts pre-fill the phone step). */
    @GET("user")
    Single<UserData> getUserData();

    /** Whether the signed-in user may post an ad in the category. */
    @GET("calvovia/categories/{category}")
    Single<UploadAllowedResponse> getCategoryInfo(@Path("category") String category);

    /** Submits the form; answers the new ad, or field errors keyed by field name. */
    @POST("calvovia/ads")
    Single<CalvoViaResponse> submitAd(@Body Map<String, Object> form);

    /** Uploads one photo ("kep") to a new ad. */
    @Multipart
    @POST("calvovia/ads/{adId}/images")
    Single<ImageUploadDTO> uploadImage(@Path("adId") long adId, @Part MultipartBody.Part image, @Query("count") int count);

    // ---- my ads (MyAdsActivity) ----

    /** The signed-in user's ads as list rows: the ones it posted, newest first, then the rest. */
    @GET("user/ads")
    Single<List<AdListItem>> getMyAds();
}
