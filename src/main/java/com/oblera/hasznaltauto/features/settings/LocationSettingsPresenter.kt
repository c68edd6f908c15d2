/*
 * Keeps a settings screen in step with the stored local settings. It reads and writes the
 * current-location mode and a second boolean option through LocalSettings, then pushes the
 * resulting state to whichever view is attached. toggleLocation flips the mode. When the view
 * reports permission, it clears the stored location, asks the view to request location and feeds
 * each update into the session manager and SearchParams. Otherwise it stops updates and falls back
 * to the stored city location, or clears the location if none is stored. setManagers must run
 * before toggleLocation, and every view call is null-safe, so calls between detachView and
 * attachView leave the UI untouched.
 */
package com.oblera.hasznaltauto.features.settings

import com.oblera.hasznaltauto.features.search.searchparam.SearchParams
import com.oblera.hasznaltauto.manager.LocalSettings
import app.location.DataLoader
import app.session.SessionManager2
import app.textutil.defaultDouble
import app.textutil.defaultName
import app.textutil.toLocation

class LocationSettingsPresenter(private val settingsManager: LocalSettings) {
    interface LocationPermissionView {
        fun hasLocationPermission(): Boolean

        /**
         * The presenter passes its own DataLoader here, together with a callback whose onSuccess
         * starts the location updates.
         */
        fun requestLocation(
            locationManager: DataLoader,
            locationListener: DataLoader.ResultCallback
        )

        /**
         * applyLocationState calls this when permission is missing and ignores the returned
         * Boolean.
         */
        fun onPermissionDenied(): Boolean
    }

    interface LocationSettingsView : LocationPermissionView {
        fun setSortEnabled(enabled: Boolean)

        fun setCityLocation(cityId: String)

        fun setLocationActive(active: Boolean)

        fun showLocationDisabledMessage()

        fun setLocationSearchEnabled(enabled: Boolean)
    }

    /**
     * Both fields are lateinit and are used by applyLocationState in both branches, so
     * toggleLocation before setManagers throws UninitializedPropertyAccessException.
     */
    private lateinit var locationManager: DataLoader
    private lateinit var sessionManager: SessionManager2

    private var view: LocationSettingsView? = null

    // === Setup ===
    fun setManagers(locationManager: DataLoader, sessionManager: SessionManager2) {
        this.locationManager = locationManager
        this.sessionManager = sessionManager
    }

    /**
     * Snapshot fields written only by saveState.
     */
    private var wasEnabled = false
    private var latitude = Double.defaultDouble()
    private var longitude = Double.defaultDouble()

    fun attachView(view: LocationSettingsView) {
        this.view = view
    }

    fun detachView() {
        view = null
    }

    /**
     * When no city location is stored, both coordinates go back to Double.defaultDouble() rather
     * than keeping the previous snapshot.
     */
    fun saveState() {
        this.wasEnabled = settingsManager.isUsingCurrentLocation()
        val location = settingsManager.getCityLocation()
        if (location != null) {
            latitude = location.latitude
            longitude = location.longitude
        } else {
            latitude = Double.defaultDouble()
            longitude = Double.defaultDouble()
        }
    }

    fun notifyLocationOff() {
        if (!settingsManager.isUsingCurrentLocation()) {
            view?.showLocationDisabledMessage()
        }
    }

    /**
     * Worked cases: mode off with permission gives enable=true, clears the location, stores true
     * and requests updates. Mode off without permission stores false, stops updates, applies the
     * fallback and calls onPermissionDenied. Mode on always stores false and takes the fallback
     * branch.
     */
    fun toggleLocation() {
        val isCurrentUsed = settingsManager.isUsingCurrentLocation()

        var enable = !isCurrentUsed

        // With no view attached, permission counts as missing, so the mode can never be switched
        // on.
        var hasPermission = view?.hasLocationPermission() ?: false

        // When current location is being enabled, the stored location is cleared before the new
        // mode is written, so no stale city or coordinates survive the toggle.
        if (enable && hasPermission) settingsManager.clearLocation()
        // The stored mode is true only when both enabling and permission hold.
        settingsManager.setCurrentLocation(enable && hasPermission)
        applyLocationState(enable, hasPermission)

        refreshSettings() // Update UI
    }

    /**
     * The view gets the value re-read after the write, not the locally negated one.
     */
    fun toggleOption() {
        val currentState = settingsManager.isWifiHdEnabled()
        settingsManager.setWifiHd(!currentState)
        view?.setSortEnabled(settingsManager.isWifiHdEnabled())
    }

    fun refresh() {
        refreshView()
    }

    fun refreshSettings() {
        refreshView()
    }

    // === Logic ===
    private fun applyLocationState(enable: Boolean, hasPermission: Boolean) {
        if (enable && hasPermission) {
            // The city text is overwritten with String.defaultName() so refreshView no longer
            // shows the old city.
            settingsManager.setCityLocationString(String.defaultName())
            view?.requestLocation(locationManager, object : DataLoader.ResultCallback {
                override fun onFailure() {}
                override fun onSuccess() {
                    // Each fix from the balanced-power request is written to the session manager
                    // and, converted with toLocation, to SearchParams.
                    locationManager.startLocationUpdates(DataLoader.createBalancedPowerRequest()) { locationRaw ->
                        sessionManager.setLocation(locationRaw)
                        SearchParams.setLocation(locationRaw.toLocation())
                    }
                }
            })
        } else {
            // Updates asked for in current-location mode end here.
            locationManager.stopLocationUpdates()
            // Without a stored city, the session and search location are cleared. With one, that
            // city becomes the location for both.
            if (!settingsManager.hasCityLocation()) {
                sessionManager.setLocation(null)
                SearchParams.clearLocation()
            } else {
                val fallbackLocation = settingsManager.getCityLocation()
                sessionManager.setLocation(fallbackLocation)
                SearchParams.setLocation(fallbackLocation.toLocation())
            }

            if (!hasPermission) view?.onPermissionDenied()
        }
    }

    private fun refreshView() {
        view?.setSortEnabled(settingsManager.isWifiHdEnabled())
        view?.setLocationActive(settingsManager.isUsingCurrentLocation())
        // Manual location search is offered only while current-location mode is off.
        view?.setLocationSearchEnabled(!settingsManager.isUsingCurrentLocation())

        view?.setCityLocation(settingsManager.getCityLocationString())
    }
}
