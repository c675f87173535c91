package geohash

/** A position in degrees. */
data class LatLng(val latitude: Double, val longitude: Double)

/** Geohash encoding (base32 cells that halve longitude and latitude in turn), as the shop API's ESH-Client-GPS header expects. */
object GeoHash {
    private const val BASE32 = "0123456789bcdefghjkmnpqrstuvwxyz"

    fun encode(position: LatLng, precision: Int = 9): String {
        val lat = doubleArrayOf(-90.0, 90.0)
        val lon = doubleArrayOf(-180.0, 180.0)
        val hash = StringBuilder()
        var bits = 0
        var value = 0
        var even = true
        while (hash.length < precision) {
            val range = if (even) lon else lat
            val coordinate = if (even) position.longitude else position.latitude
            val mid = (range[0] + range[1]) / 2
            value = value shl 1
            if (coordinate >= mid) { value = value or 1; range[0] = mid } else range[1] = mid
            even = !even
            if (++bits == 5) { hash.append(BASE32[value]); bits = 0; value = 0 }
        }
        return hash.toString()
    }
}
