/*
 * Gets the device's current coordinates once, as a suspend call that first requires fine location
 * permission. A callback flow joins the asynchronous sources. When Play Services is available, the
 * fused client's one-shot request feeds the flow. Otherwise a separate looper thread listens on
 * the best enabled platform provider. Each path either sends Coordinates or closes the flow, and
 * first() takes the first value, which cancels the flow and runs the awaitClose cleanup.
 */
package cz.pelvalin.mobile.rossmann.store.data

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.core.content.ContextCompat
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnTokenCanceledListener
import data.loaders.SummaryLoader
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import store3.Coordinates

class StoresDistanceControllerImpl(private val context: Context) : SummaryLoader {

    @SuppressLint("MissingPermission")
    override suspend fun load(): Coordinates {
        // A grant of coarse location alone still fails this check and ends the call with a plain
        // Exception.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        )
            throw Exception("Missing location permissions.")

        // If the flow closes before sending anything, first() throws NoSuchElementException, so
        // load fails instead of returning a value.
        return callbackFlow {
            // Both sources report here: a null fix ends the flow empty, and a real fix is
            // converted and sent.
            fun handleLocation(location: Location?) {
                if (location == null) close()
                else trySendBlocking(location.toLatLng())
            }

            // Holds the fallback thread's cleanup action and is shared with awaitClose. A null
            // value means the action is not yet registered. awaitClose swaps in an empty lambda,
            // so a registration that arrives later finds a non-null value and cleans up at once.
            val fallbackCleanup = AtomicReference<(() -> Unit)?>(null)

            if (GoogleApiAvailability.getInstance()
                    .isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
            ) {
                LocationServices.getFusedLocationProviderClient(context)
                    .getCurrentLocation(LocationRequest.PRIORITY_HIGH_ACCURACY,
                        object : CancellationToken() {
                            override fun onCanceledRequested(listener: OnTokenCanceledListener) =
                                CancellationTokenSource().token

                            override fun isCancellationRequested() = false
                        })
                    .addOnSuccessListener { handleLocation(it) }
                    .addOnFailureListener {
                        // A failed request closes the flow without a value, so the caller gets an
                        // exception from first().
                        close()
                    }
            } else {
                // Without Play Services, fall back to the platform LocationManager on its own looper thread
                object : Thread() {
                    override fun run() {
                        // The looper must be prepared before this thread's looper can be passed to
                        // requestLocationUpdates; Looper.loop below then blocks until it is quit.
                        Looper.prepare()

                        val locationManager =
                            context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
                        if (locationManager == null) {
                            close()
                            currentThread().interrupt()
                            return
                        }

                        // Takes the first enabled provider in the order fused, GPS, network.
                        val locationProvider = when (true) {
                            locationManager.isProviderEnabled(LocationManager.FUSED_PROVIDER) -> LocationManager.FUSED_PROVIDER
                            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) -> LocationManager.GPS_PROVIDER
                            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) -> LocationManager.NETWORK_PROVIDER
                            else -> null
                        }

                        if (locationProvider != null) {
                            var cleanup: (() -> Unit)? = null
                            // A 100 ms interval with 0 metres minimum distance lets the very first
                            // fix through.
                            locationManager.requestLocationUpdates(
                                locationProvider,
                                100,
                                0F,
                                object : LocationListener {
                                    // After the first fix, the listener removes itself and quits
                                    // the looper, so Looper.loop returns and the thread ends.
                                    override fun onLocationChanged(location: Location) {
                                        handleLocation(location)
                                        locationManager.removeUpdates(this)
                                        currentThread().interrupt()
                                        Looper.myLooper()?.quit()
                                    }
                                }.also { listener ->
                                    val looper = Looper.myLooper()
                                    // The looper is captured here because awaitClose runs on
                                    // another thread, where Looper.myLooper() would return a
                                    // different looper or null.
                                    cleanup = {
                                        locationManager.removeUpdates(listener)
                                        looper?.quit()
                                    }
                                },
                                Looper.myLooper()
                            )
                            // If awaitClose already ran, the slot is no longer null, so the
                            // listener is removed and the looper quit right away instead of
                            // waiting for a fix.
                            if (!fallbackCleanup.compareAndSet(null, cleanup)) cleanup?.invoke()
                        } else {
                            close()
                            currentThread().interrupt()
                            return
                        }

                        Looper.loop()
                    }
                }.start()
            }
            // Runs when the flow closes or first() cancels it, and stops any fallback listener
            // that is registered.
            awaitClose { fallbackCleanup.getAndSet({})?.invoke() }
        }.first()
    }

    /**
     * Only latitude and longitude carry over; accuracy and time are dropped.
     */
    private fun Location.toLatLng() = Coordinates(latitude, longitude)
}
