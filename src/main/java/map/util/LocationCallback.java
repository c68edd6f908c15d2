/*
 * Subclasses receive a resolved coordinate through one method, and callers may pass null.
 */
package map.util;

import com.google.android.gms.maps.model.LatLng;

public abstract class LocationCallback {
	abstract public void onLocationResolved(LatLng location);
}
