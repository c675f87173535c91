/*
 * Tracks the device location with the fused location provider and publishes each fix paired with a
 * zoom hint for the map. An explicit request first checks the fine location permission, then the
 * location settings; success starts updates, while a resolvable failure emits an IntentSender for
 * the UI to resolve. The two pending flags decide the hint: the first delivered fix, cached or
 * live, gets ZOOM_WITH_STORE and clears both flags, later fixes get NONE, and a new
 * requestLocationUpdates call re-arms only the user zoom, giving ZOOM_USER_ONLY next. Permission
 * results are also reported to analytics.
 */
package cz.pelvalin.mobile.rossmann.club.controllers

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import analytics2.UserProperties
import app.analytics.AnalyticsHub
import cz.pelvalin.mobile.rossmann.architecture.SingleLiveEvent
import kotlin.Pair
import livedata.MutableLiveDataBase
import org.koin.core.component.KoinComponent

class LocationController(private val applicationContext: Context) : MutableLiveDataBase(), KoinComponent {

    enum class UserZoomType {
        NONE,
        ZOOM_USER_ONLY,
        ZOOM_WITH_STORE,
    }

    /**
     * Guards against registering locationCallback twice; it is set by startLocationUpdates and
     * cleared by stopLocationUpdates.
     */
    private var updatesRequested = false
    private var locationClient = LocationServices.getFusedLocationProviderClient(applicationContext)

    // Zoom flags are consumed by the first location that gets delivered
    private var userZoomPending = true
    private var storeZoomPending = true

    /**
     * Asks for a fix about every 10 s (10000 ms) and accepts them as often as every 5 s, at high
     * accuracy; the same request is used for the settings check.
     */
    private val locationRequest = LocationRequest().apply {
        interval = 10000
        fastestInterval = 5000
        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    }

    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            // The hint is worked out before the flags are cleared, so only the first result after
            // they are set carries a zoom.
            val userZoomType = when {
                userZoomPending && storeZoomPending -> UserZoomType.ZOOM_WITH_STORE
                userZoomPending -> UserZoomType.ZOOM_USER_ONLY
                else -> UserZoomType.NONE
            }
            storeZoomPending = false
            userZoomPending = false
            // A result without a last location still clears both flags.
            locationResult.lastLocation?.let {
                locationData.setLiveValue(it to userZoomType)
            }
        }
    }

    private val locationData = MutableLiveData<Pair<Location, UserZoomType>>()

    val permissionDenied = SingleLiveEvent<Unit>()

    val resolutionIntent = SingleLiveEvent<IntentSender>()

    fun getLocationData(): LiveData<Pair<Location, UserZoomType>> = locationData

    private fun checkLocationSettings(resolveSettings: Boolean = true) {
        if (!hasLocationPermission()) {
            return
        }

        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        val client = LocationServices.getSettingsClient(applicationContext)
        val task = client.checkLocationSettings(builder.build())
        task.addOnSuccessListener {
            requestLocationUpdates()
        }
        task.addOnFailureListener {
            // With resolveSettings false, a settings failure is dropped silently and updates are
            // not started.
            if (resolveSettings && it is ResolvableApiException) {
                try {
                    resolutionIntent.value = it.resolution.intentSender
                } catch (sendEx: IntentSender.SendIntentException) {
                }
            }
        }
    }

    private fun hasLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            applicationContext,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun requestLocation() {
        checkLocationSettings()
    }

    @SuppressLint("MissingPermission")
    fun requestLocationUpdates() {
        // The cached location, if there is one and the user zoom is still pending, zooms with the
        // store while store zoom is pending, otherwise to the user only. It clears both flags.
        locationClient.lastLocation.addOnSuccessListener { location: Location? ->
            location?.takeIf { userZoomPending }?.let {
                val zoomType = if (storeZoomPending) {
                    UserZoomType.ZOOM_WITH_STORE
                } else {
                    UserZoomType.ZOOM_USER_ONLY
                }
                userZoomPending = false
                storeZoomPending = false
                locationData.setLiveValue(it to zoomType)
            }
        }
        // Re-arms only the user zoom; a store zoom already consumed stays off, so the next fix
        // reports ZOOM_USER_ONLY.
        userZoomPending = true
        startLocationUpdates()
    }

    /**
     * With permission granted, resolveSettings decides whether a settings failure prompts the
     * user; without permission, only an explicit request (resolveSettings true) emits
     * permissionDenied, and either way analytics records the setting as disabled.
     */
    fun onLocationPermissionResult(resolveSettings: Boolean) {
        if (hasLocationPermission()) {
            AnalyticsHub.trackUserProperty(
                UserProperties.createLocationSettingProperty(enabled = true)
            )
            checkLocationSettings(resolveSettings)
        }
        // trigger permission denied event for explicit location requests
        else if (resolveSettings) {
            AnalyticsHub.trackUserProperty(
                UserProperties.createLocationSettingProperty(enabled = false)
            )
            permissionDenied.setValue(Unit)
        } else {
            AnalyticsHub.trackUserProperty(
                UserProperties.createLocationSettingProperty(enabled = false)
            )
        }
    }

    @SuppressLint("MissingPermission")
    fun startLocationUpdates() {
        if (hasLocationPermission() && !updatesRequested) {
            updatesRequested = true
            locationClient.requestLocationUpdates(
                locationRequest,
                locationCallback,
                Looper.myLooper() ?: Looper.getMainLooper()
            )
        }
    }

    fun stopLocationUpdates() {
        updatesRequested = false
        locationClient.removeLocationUpdates(locationCallback)
    }
}
