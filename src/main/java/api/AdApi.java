package api;

import com.oblera.hasznaltauto.data.ConfigArray;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * The REST API for the device and the shared lists (the DI names it UserApi / SecondaryApi).
 * Paths are relative to the base URL (NetworkModule, ApiBaseUrl). Later issues add their calls.
 */
public interface AdApi {

    /** Stops pushes to this device (TokenAuthenticator never refreshes for this call). */
    @DELETE("user/push-token/{deviceId}")
    Call<ResponseBody> deletePushToken(@Path("deviceId") String deviceId);

    /** Names and modification times (seconds) of every config list. */
    @GET("config")
    Call<List<ConfigArray>> getConfigList();

    /** One config list's data, kept raw: callers parse it to their own shape. */
    @GET("config/{name}")
    Call<ResponseBody> getConfig(@Path("name") String name);
}
