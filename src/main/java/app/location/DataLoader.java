/*
 * Wraps a Google Play services location client to get single location fixes and to check location
 * settings. The constructor builds the client with this object as its connection and failure
 * listener. startLocationUpdates posts to the activity's UI thread, stores the request and
 * listener, and either registers them at once or connects first so that onConnected registers
 * them. Connection failures become a resolution screen or an error dialog. Cancelling that dialog
 * reports through the activity's permissionCallback or sends a null location to the listener.
 */
package app.location;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentSender;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import logging.Logger;
import app.navigation.BaseActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;

import java.util.List;

public class DataLoader implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Static, so one value is shared by every DataLoader; this class only stores and returns it
     * through setResolutionShown and isResolutionShown.
     */
    private static boolean enabled = false;

    @Nullable
    private final GoogleApiClient apiClient;

    /**
     * Set only when the constructor receives a BaseActivity; while null, startLocationUpdates does
     * nothing and connection failures are ignored.
     */
    @Nullable
    private BaseActivity activity;

    /**
     * A null request means the balanced single-update default, both in requestUpdates and in
     * onConnected.
     */
    @Nullable
    private LocationRequest locationRequest;

    /**
     * Kept so that a registration deferred until onConnected still has its listener; onConnected
     * registers nothing while this is null.
     */
    @Nullable
    private LocationListener resultCallback;

    public interface ResultCallback {
        void onSuccess();

        void onFailure();
    }

    /**
     * Both factories ask for exactly one update and differ only in the priority value: 102 here,
     * 100 in createHighAccuracyRequest.
     */
    @NonNull
    public static LocationRequest createBalancedPowerRequest() {
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setNumUpdates(1);
        locationRequest.setPriority(102);
        return locationRequest;
    }

    @NonNull
    public static LocationRequest createHighAccuracyRequest() {
        LocationRequest locationRequest = new LocationRequest();
        locationRequest.setNumUpdates(1);
        locationRequest.setPriority(100);
        return locationRequest;
    }

    public static boolean isResolutionShown() {
        return enabled;
    }

    /**
     * Cancel handler for the error dialog. If the activity has a permissionCallback, only its
     * onSuccess runs and the listener is skipped. Otherwise a non-null listener gets
     * onLocationChanged(null), so listeners must accept a null location.
     */
    private void onDialogCancelled(@Nullable DialogInterface dialogInterface) {
        BaseActivity baseActivity = this.activity;
        if (baseActivity != null && baseActivity.permissionCallback != null) {
            this.activity.permissionCallback.onSuccess();
            return;
        }
        LocationListener locationListener = this.resultCallback;
        if (locationListener != null) {
            locationListener.onLocationChanged(null);
        }
    }

    /**
     * The fields are saved first because connect() returns before the connection exists, and
     * onConnected later registers using these saved values.
     */
    private void requestUpdates(@Nullable LocationRequest locationRequest, @Nullable LocationListener locationListener) {
        this.locationRequest = locationRequest;
        this.resultCallback = locationListener;
        if (!this.apiClient.isConnected()) {
            this.apiClient.connect();
            return;
        }
        // Already connected: the listener is registered now, and no onConnected call is needed.
        FusedLocationProviderApi fusedLocationProvider = LocationServices.FusedLocationApi;
        GoogleApiClient googleApiClient = this.apiClient;
        LocationRequest locationRequest2 = this.locationRequest;
        if (locationRequest2 == null) {
            locationRequest2 = createBalancedPowerRequest();
        }
        fusedLocationProvider.requestLocationUpdates(googleApiClient, locationRequest2, this.resultCallback);
    }

    public static void setResolutionShown(boolean enabled) {
        DataLoader.enabled = enabled;
    }

    /**
     * With a null or empty list the check covers both defaults, the balanced request and the
     * high-accuracy one. connect() runs on every check, so a listener that is still stored also
     * gets registered when onConnected fires. The callback is attached before the pending result
     * is returned.
     */
    @NonNull
    public PendingResult<LocationSettingsResult> checkSettings(@Nullable List<LocationRequest> list, @Nullable com.google.android.gms.common.api.ResultCallback<LocationSettingsResult> resultCallback) {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        if (list == null || list.size() <= 0) {
            builder.addLocationRequest(createBalancedPowerRequest()).addLocationRequest(createHighAccuracyRequest());
        } else {
            builder.addAllLocationRequests(list);
        }
        this.apiClient.connect();
        PendingResult<LocationSettingsResult> checkLocationSettings = LocationServices.SettingsApi.checkLocationSettings(this.apiClient, builder.build());
        checkLocationSettings.setResultCallback(resultCallback);
        return checkLocationSettings;
    }

    /**
     * Completes a registration deferred by requestUpdates. It does nothing when no listener is
     * stored, as after stop or when only checkSettings connected.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        if (this.resultCallback != null) {
            FusedLocationProviderApi fusedLocationProvider = LocationServices.FusedLocationApi;
            GoogleApiClient googleApiClient = this.apiClient;
            LocationRequest locationRequest = this.locationRequest;
            if (locationRequest == null) {
                locationRequest = createBalancedPowerRequest();
            }
            fusedLocationProvider.requestLocationUpdates(googleApiClient, locationRequest, this.resultCallback);
        }
    }

    /**
     * Acts only while the activity exists and is not finishing. A resolvable failure opens the
     * resolution flow with request code 1000, and a failure to launch it is only logged. Otherwise
     * the Play services error dialog is shown, and its cancel goes to onDialogCancelled. Nothing
     * is shown when getErrorDialog returns null.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        BaseActivity baseActivity = this.activity;
        if (baseActivity != null && !baseActivity.isFinishing()) {
            if (connectionResult.hasResolution()) {
                try {
                    connectionResult.startResolutionForResult(this.activity, 1000);
                    return;
                } catch (IntentSender.SendIntentException e) {
                    Logger.e(e);
                    return;
                }
            }
            Dialog errorDialog = GoogleApiAvailability.getInstance().getErrorDialog(this.activity, connectionResult.getErrorCode(), 1000, dialogInterface -> onDialogCancelled(dialogInterface));
            if (errorDialog != null) {
                errorDialog.show();
            }
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        Logger.w("onConnectionSuspended: ");
    }

    /**
     * Does nothing without a BaseActivity. The work is posted with runOnUiThread, so the fields
     * are written on the UI thread and registration may happen after this method returns.
     */
    public void startLocationUpdates(@Nullable final LocationRequest locationRequest, @Nullable final LocationListener locationListener) {
        BaseActivity baseActivity = this.activity;
        if (baseActivity != null) {
            baseActivity.runOnUiThread(() -> requestUpdates(locationRequest, locationListener));
        }
    }

    /** Ends the updates startLocationUpdates asked for; the client stays connected for a later start. */
    public void stopLocationUpdates() {
        // Removal needs both a listener and a connected client. The stored listener and request
        // are kept, so a later onConnected registers the listener again.
        if (this.resultCallback != null && this.apiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(this.apiClient, this.resultCallback);
        }
    }

    /**
     * The fields are cleared first, so a connection that completes later registers nothing. The
     * callbacks are then unregistered, and after this the instance no longer receives onConnected
     * or failure calls.
     */
    public void stop() {
        this.resultCallback = null;
        this.locationRequest = null;
        GoogleApiClient googleApiClient = this.apiClient;
        if (googleApiClient != null) {
            googleApiClient.unregisterConnectionCallbacks(this);
            this.apiClient.unregisterConnectionFailedListener(this);
            if (this.apiClient.isConnected()) {
                this.apiClient.disconnect();
            }
        }
    }

    /**
     * Any Context works for the client, but only a BaseActivity enables UI-thread posting and the
     * failure dialogs.
     */
    public DataLoader(@Nullable Context context) {
        if (context instanceof BaseActivity) {
            this.activity = (BaseActivity) context;
        }
        this.apiClient = new GoogleApiClient.Builder(context).addApi(LocationServices.API).addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
    }
}
