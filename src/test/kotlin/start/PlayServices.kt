// Stand-in for Google Play services on the device (a host program, not rebuilt), as Robolectric shadows that the start
// driver and the stores map test register: the availability check answers that the services are there;
// SupportMapFragment hands the app a map (GoogleMap) that keeps what the app does to it (markers, camera, padding,
// listeners) and passes a tap on a marker to the app's listener; the fused location client reports the fixes of the
// device's location providers (the `location` step sets them). Only what the app and its cluster manager call.
package start

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.Projection
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.IProjectionDelegate
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.VisibleRegion
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import java.lang.reflect.Proxy
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.exp
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.tan
import com.google.android.gms.internal.maps.zzah as MarkerDelegate
import com.google.android.gms.internal.maps.zzi as BitmapDescriptorFactoryDelegate

/** The services are installed and up to date. */
@Implements(GoogleApiAvailability::class)
class PlayServicesAvailability {
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
}

/** The map's fragment: a plain surface, and the map handed to the app once the main thread is free, as the services do. */
@Implements(SupportMapFragment::class)
class MapFragmentStandIn {
    @RealObject private lateinit var fragment: SupportMapFragment
    var map: GoogleMap? = null

    @Implementation
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: android.os.Bundle?): View = FrameLayout(inflater.context)

    @Implementation
    fun getMapAsync(callback: OnMapReadyCallback) {
        // what the services' initializer gives the library: the factories whose products the map reads
        CameraUpdateFactory.zza(standIn(ICameraUpdateFactoryDelegate::class.java) { name, args -> ObjectWrapper.wrap(name to args.toList()) })
        BitmapDescriptorFactory.zza(standIn(BitmapDescriptorFactoryDelegate::class.java) { _, args -> ObjectWrapper.wrap(args.toList()) })
        val map = map ?: GoogleMap(standIn(IGoogleMapDelegate::class.java)).also { map = it; Shadow.extract<MapStandIn>(it).view = { fragment.view } }
        Handler(Looper.getMainLooper()).post { callback.onMapReady(map) }
    }
}

/** The map: markers, camera (moves are immediate, then the camera is idle), padding and the app's listeners. */
@Implements(GoogleMap::class)
class MapStandIn {
    var view: () -> View? = { null }
    val markers = mutableListOf<Marker>()
    private var camera = CameraPosition(LatLng(0.0, 0.0), 2f, 0f, 0f)
    private val padding = IntArray(4)
    private var onMarkerClick: GoogleMap.OnMarkerClickListener? = null
    private var onCameraIdle: GoogleMap.OnCameraIdleListener? = null
    private val main = Handler(Looper.getMainLooper())

    @Implementation fun addMarker(options: MarkerOptions): Marker = MapMarker(options, markers).also { markers += it }
    @Implementation fun getCameraPosition(): CameraPosition = camera
    @Implementation fun setPadding(left: Int, top: Int, right: Int, bottom: Int) { intArrayOf(left, top, right, bottom).copyInto(padding) }
    @Implementation fun setOnMarkerClickListener(listener: GoogleMap.OnMarkerClickListener?) { onMarkerClick = listener }
    @Implementation fun setOnCameraIdleListener(listener: GoogleMap.OnCameraIdleListener?) { onCameraIdle = listener }
    /** Nothing is left to draw once the map has its size, so the callback comes on the main thread's next turn. */
    @Implementation fun setOnMapLoadedCallback(callback: GoogleMap.OnMapLoadedCallback?) { callback?.let { main.post(it::onMapLoaded) } }
    @Implementation fun animateCamera(update: CameraUpdate) = moveCamera(update)

    @Implementation
    fun moveCamera(update: CameraUpdate) {
        val (kind, args) = ObjectWrapper.unwrap<Pair<String, List<Any?>>>(update.zza())
        camera = when (kind) {
            "newLatLngZoom" -> CameraPosition(args[0] as LatLng, args[1] as Float, camera.tilt, camera.bearing)
            "newLatLngBounds" -> fit(args[0] as LatLngBounds, args[1] as Int)
            else -> error("camera update not in this stand-in: $kind")
        }
        main.post { onCameraIdle?.onCameraIdle() }
    }

    /** The shown area, which the cluster manager asks for. */
    @Implementation
    fun getProjection(): Projection = Projection::class.java.getDeclaredConstructor(IProjectionDelegate::class.java).apply { isAccessible = true }
        .newInstance(standIn(IProjectionDelegate::class.java) { name, _ -> if (name == "getVisibleRegion") visibleRegion() else null })

    /** A finger on the marker: the app's listener gets it; where it doesn't take it, the map centres on the marker. */
    fun tap(marker: Marker) {
        if (onMarkerClick?.onMarkerClick(marker) != true) moveCamera(CameraUpdateFactory.newLatLngZoom(marker.position, camera.zoom))
    }

    fun describe() = "camera ${camera.target.text()} zoom ${"%.1f".format(java.util.Locale.ROOT, camera.zoom)} | markers: " +
            markers.filter { it.isVisible }.joinToString(" | ") { (it.title?.let { t -> "$t " } ?: "") + it.position.text() }

    // Web Mercator on 256 dp tiles, as the map draws: x and y in 0..1 across the world
    private fun x(lon: Double) = (lon + 180) / 360
    private fun y(lat: Double) = (1 - ln(tan(PI / 4 + lat * PI / 360)) / PI) / 2
    private fun lat(y: Double) = (2 * atan(exp((1 - 2 * y) * PI)) - PI / 2) * 180 / PI
    private fun lon(x: Double) = x * 360 - 180
    private val density get() = view()?.resources?.displayMetrics?.density ?: 1f

    /** The map's size in dp less the padding; a map that isn't laid out can't move to bounds (as the services say). */
    private fun size(): Pair<Double, Double> = view()?.takeIf { it.width > 0 && it.height > 0 }
        ?.let { (it.width - padding[0] - padding[2]) / density.toDouble() to (it.height - padding[1] - padding[3]) / density.toDouble() }
        ?: error("Map size can't be 0. Most likely, layout has not yet occured for the map view.")

    private fun fit(bounds: LatLngBounds, paddingPx: Int): CameraPosition {
        val (w, h) = size().let { (w, h) -> w - 2 * paddingPx / density to h - 2 * paddingPx / density }
        val (west, east) = x(bounds.southwest.longitude) to x(bounds.northeast.longitude)
        val (north, south) = y(bounds.northeast.latitude) to y(bounds.southwest.latitude)
        val zoom = log2(min(w / ((east - west) * 256), h / ((south - north) * 256))).coerceIn(2.0, 21.0)
        return CameraPosition(LatLng(lat((north + south) / 2), lon((west + east) / 2)), zoom.toFloat(), camera.tilt, camera.bearing)
    }

    private fun visibleRegion(): VisibleRegion {
        val (w, h) = size()
        val scale = 256 * 2.0.pow(camera.zoom.toDouble())
        val (cx, cy) = x(camera.target.longitude) to y(camera.target.latitude)
        val (west, east, north, south) = listOf(lon(cx - w / 2 / scale), lon(cx + w / 2 / scale), lat(cy - h / 2 / scale), lat(cy + h / 2 / scale))
        return VisibleRegion(LatLng(south, west), LatLng(south, east), LatLng(north, west), LatLng(north, east),
            LatLngBounds(LatLng(south, west), LatLng(north, east)))
    }
}

/** A marker on the stand-in's map: what the app and the cluster manager set on it. */
private class MapMarker(options: MarkerOptions, private val map: MutableList<Marker>) : Marker(standIn(MarkerDelegate::class.java)) {
    private var at = options.position
    private var label = options.title
    private var shown = options.isVisible
    private var data: Any? = null
    override fun getPosition(): LatLng = at
    override fun setPosition(position: LatLng) { at = position }
    override fun getTitle(): String? = label
    override fun setTitle(title: String?) { label = title }
    override fun isVisible() = shown
    override fun setVisible(visible: Boolean) { shown = visible }
    override fun getTag(): Any? = data
    override fun setTag(tag: Any?) { data = tag }
    override fun remove() { map.remove(this) }
    override fun equals(other: Any?) = this === other
    override fun hashCode() = System.identityHashCode(this)
}

/** The fused location client over the device's own location providers. */
@Implements(LocationServices::class)
class FusedLocationStandIn {
    companion object {
        @JvmStatic @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient {
            val manager = context.getSystemService(LocationManager::class.java)!!
            val provider = LocationManager.FUSED_PROVIDER
            val listeners = mutableMapOf<LocationCallback, LocationListener>()
            return standIn(FusedLocationProviderClient::class.java) { name, args ->
                when (name) {
                    "getLastLocation" -> Tasks.forResult(manager.getLastKnownLocation(provider))
                    // a known fix, else the next one
                    "getCurrentLocation" -> manager.getLastKnownLocation(provider)?.let { Tasks.forResult(it) } ?: TaskCompletionSource<Location>().also { next ->
                        manager.requestLocationUpdates(provider, 0L, 0f, object : LocationListener {
                            override fun onLocationChanged(location: Location) { manager.removeUpdates(this); next.trySetResult(location) }
                        }, Looper.getMainLooper())
                    }.task
                    "requestLocationUpdates" -> {
                        val callback = args[1] as LocationCallback
                        val listener = LocationListener { callback.onLocationResult(LocationResult.create(listOf(it))) }
                        listeners.put(callback, listener)?.let(manager::removeUpdates)
                        manager.requestLocationUpdates(provider, 0L, 0f, listener, args[2] as Looper)
                        Tasks.forResult<Void>(null)
                    }
                    "removeLocationUpdates" -> Tasks.forResult<Void>(null).also { listeners.remove(args[0] as LocationCallback)?.let(manager::removeUpdates) }
                    else -> null
                }
            }
        }
    }
}

/** An object of the library's interface [type] whose calls [answer] takes by name; a call it leaves (null) gets its type's zero. */
@Suppress("UNCHECKED_CAST")
private fun <T> standIn(type: Class<T>, answer: (String, Array<out Any?>) -> Any? = { _, _ -> null }): T =
    Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { self, method, args ->
        when (method.name) {
            "equals" -> self === args!![0]
            "hashCode" -> System.identityHashCode(self)
            "toString" -> type.simpleName
            else -> answer(method.name, args.orEmpty()) ?: mapOf<Class<*>, Any>(java.lang.Boolean.TYPE to false, Integer.TYPE to 0,
                java.lang.Float.TYPE to 0f, java.lang.Long.TYPE to 0L, java.lang.Double.TYPE to 0.0)[method.returnType]
        }
    } as T

/** The maps the shown screen's fragments have handed out. */
private fun Device.maps(): List<MapStandIn> {
    fun walk(f: Fragment): List<Fragment> = listOf(f) + f.childFragmentManager.fragments.flatMap(::walk)
    return (top as? FragmentActivity)?.supportFragmentManager?.fragments.orEmpty().flatMap(::walk)
        .filter { it is SupportMapFragment && it.isVisible }.mapNotNull { Shadow.extract<MapFragmentStandIn>(it).map }
        .map { Shadow.extract(it) }
}

/** `print`: each shown map's camera target and markers. */
fun Device.mapLines(): List<String> = maps().map { "   map: ${it.describe()}" }

/** `tap marker <title>` (or the position that `print` gives a marker without a title). */
fun Device.tapMarker(target: String) {
    val (map, marker) = maps().flatMap { m -> m.markers.filter { it.isVisible }.map { m to it } }
        .firstOrNull { (_, marker) -> marker.title == target || marker.position.text() == target } ?: error("no marker: $target")
    map.tap(marker)
}

private fun LatLng.text() = listOf(latitude, longitude).joinToString(",") { java.math.BigDecimal(it).setScale(6, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() }
