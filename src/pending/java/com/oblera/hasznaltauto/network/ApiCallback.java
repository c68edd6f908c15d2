package com.oblera.hasznaltauto.network;

import Qa.E_2;
import Qa.d_2;

import app.textutil.NetworkMonitor;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.oblera.hasznaltauto.R;
import com.oblera.hasznaltauto.network.error.ErrorHandler;

import handler.NetworkErrorHandler;

import java.io.IOException;

abstract public class ApiCallback implements Qa.f_2 {
    private final Context context;

    public ApiCallback(Context context) {
        this.context = context;
    }

    public abstract void handleSuccessResponse(d_2 call, E_2 response);

    @Override
    public void a(d_2 call, Throwable t) {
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

    @Override
    public void c(d_2 call, E_2 response) {
        // Non-success HTTP codes go to handleErrorResponse rather than counting as successes.
        if (response.e()) {
            handleSuccessResponse(call, response);
        } else {
            handleErrorResponse(call, response);
        }

    }

    /**
     * Expects the error body to be JSON readable by Error.fromJson; if reading the body fails, the
     * network error handler runs instead.
     */
    public void handleErrorResponse(d_2 call, E_2 response) {
        try {
            showErrorFromJson(response.d().m());
            FirebaseCrashlytics.getInstance().recordException(new ApiErrorException());
        } catch (IOException e) {
            Va.a_2.d(e);
            NetworkErrorHandler.handle(context);
        }
    }
}
