/*
 * Base Retrofit callback that splits every outcome three ways. A successful HTTP response goes to
 * the subclass's handleSuccessResponse. An unsuccessful response has its error body parsed as JSON
 * and shown. A transport failure shows a generic message when the device is online, and otherwise
 * runs the network-error handler. Both the API-error and the online-failure paths also record an
 * exception to Crashlytics.
 */
package com.oblera.hasznaltauto.network;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

import app.textutil.NetworkMonitor;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.oblera.hasznaltauto.R;
import com.oblera.hasznaltauto.network.error.ErrorHandler;

import handler.NetworkErrorHandler;

import java.io.IOException;

abstract public class ApiCallback<T> implements Callback<T> {
    /**
     * Used for every message and handler call, so it must remain valid until the call completes.
     */
    private final Context context;

    public ApiCallback(Context context) {
        this.context = context;
    }

    public abstract void handleSuccessResponse(Call<T> call, Response<T> response);

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // If the device is online, the failure was not caused by lost connectivity, for example a
        // body that could not be converted. It is therefore shown as a processing error and
        // reported.
        if (NetworkMonitor.isConnected()) {
            ErrorHandler.showErrorMessage(context, R.string.failed_processing_data);
            FirebaseCrashlytics.getInstance().recordException(new CommunicationErrorException(t));
        } else {
            NetworkErrorHandler.handle(context);
        }
    }

    public void showErrorFromJson(String jsonError) {
        ErrorHandler.showErrorMessage(context, new com.oblera.hasznaltauto.network.error.Error().fromJson(jsonError));
    }

    /**
     * isSuccessful covers HTTP codes 200 to 299. Any other code, such as 404, goes to
     * handleErrorResponse.
     */
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            handleSuccessResponse(call, response);
        } else {
            handleErrorResponse(call, response);
        }

    }

    /**
     * Takes Response<?> so it also accepts responses of other types. An IOException while reading
     * the error body is treated like a lost connection instead of an API error.
     */
    public void handleErrorResponse(Call<T> call, Response<?> response) {
        try {
            showErrorFromJson(response.errorBody().string());
            FirebaseCrashlytics.getInstance().recordException(new ApiErrorException());
        } catch (IOException e) {
            Timber.e(e);
            NetworkErrorHandler.handle(context);
        }
    }
}
