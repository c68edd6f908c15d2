package map.util;

import logging.Logger;
import app.textutil.PlayServicesChecker;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public abstract class MapUtils {

    /**
     * Launches the string as is; there is no fallback if it cannot be parsed or opened.
     */
    static void resolveIntent(Context context, String locationIntent) {
        launchMapsIntent(context, locationIntent);
    }

    /**
     * Uses geocoding to find the {@link com.google.android.gms.maps.model.LatLng} location of the
     * specified address. The result is delivered to the supplied callback object.
     *  @param context the context to use (it is only used for creating the geocoder instance)
     *
     * @param address the address to look up
     *
     * @param callback the object to receive the result from background thread
     *
     */
    public static void resolveAddress(Context context, final String address, final LocationCallback callback) {
        // Null is reported synchronously on the calling thread, before any background work. The
        // callback itself must not be null.
        if (context == null || TextUtils.isEmpty(address)) {
            callback.onLocationResolved(null);
            return;
        }
        // The lookup runs in the background; the result is delivered in onPostExecute
        AsyncTask<Geocoder, Void, LatLng> task = new AsyncTask<Geocoder, Void, LatLng>() {
            @Override
            protected LatLng doInBackground(Geocoder... geocoders) {
                try {
                    // At most one result is requested, and only the first address's coordinates
                    // are used.
                    List<Address> addresses = geocoders[0].getFromLocationName(address, 1);
                    if (addresses != null && addresses.size() > 0) {
                        return new LatLng(addresses.get(0).getLatitude(), addresses.get(0).getLongitude());
                    }
                } catch (IOException e) {
                    // Logged only; the callback then receives null
                    Logger.d(e);
                }
                return null;
            }

            @Override
            protected void onPostExecute(LatLng location) {
                // onPostExecute runs on the main thread, so the callback is always invoked there.
                deliverResult(location);
            }

            private void deliverResult(LatLng location) {
                callback.onLocationResolved(location);
            }
        };
        // The geocoder is built on the calling thread with a fixed Hungarian locale, which affects
        // the language of the results.
        task.execute(new Geocoder(context, new Locale("hu")));
    }

    /**
     * Launches the installed Google Maps app, or any compatible map application if the Google Maps
     * application is not available.
     *  @param context the context to create the intent with
     * @param mapsQueryUri the URI describing the address or location to show
     */
    private static void launchMapsIntent(Context context, String mapsQueryUri) {
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(mapsQueryUri));
        // Without Play Services the intent stays implicit, so any app handling ACTION_VIEW for the
        // uri may open it.
        if (PlayServicesChecker.isPlayServicesAvailable(context)) {
            // Make the Intent explicit by setting the Google Maps package name
            mapIntent.setPackage("com.google.android.apps.maps");
        }
        // Attempt to start an activity that can handle the Intent
        try {
            context.startActivity(mapIntent);
        } catch (ActivityNotFoundException e) {
            // Handle the case when no maps application is available on the device
            Logger.d(e);
        }
    }

    /**
     * Opens directions to {@code location} if it is not null. Otherwise, if {@code address} is not
     * empty, it is resolved via geocoding and the found location is shown; if it cannot be
     * resolved, the address itself is searched.
     *
     * @param context the context to use

     * @param location the location to show

     * @param address the address to show
     */
    public static void openDirections(final Context context,final LatLng location, final String address) {
        // If we have an explicit location, fire the location intent.
        if (location != null) {
            // Doubles are appended as Java prints them, so (47.5, 19.04) gives daddr=47.5,19.04.
            launchMapsIntent(context, "https://maps.google.com/maps?f=d&daddr=" + location.latitude + "," + location.longitude + "&dirflg=r");
        }
        // No explicit location is available, but an address is, so try to resolve the
        // address then fire the location intent.
        else if(!TextUtils.isEmpty(address)){
            // When location is null and address is empty, nothing is launched.
            resolveAddress(context, address, new LocationCallback() {
                @Override
                public void onLocationResolved(LatLng location) {
                    // The fallback searches for the encoded address, so "Main St 1" becomes
                    // q=Main%20St%201.
                    String mapsQuery = location != null ? "https://www.google.com/maps/search/?api=1&query="+location.latitude+","+location.longitude : "geo:0,0?q="+Uri.encode(address);
                    resolveIntent(context, mapsQuery);
                }
            });
        }
    }
}
