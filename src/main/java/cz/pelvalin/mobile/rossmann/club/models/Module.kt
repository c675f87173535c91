package cz.pelvalin.mobile.rossmann.club.models

import com.google.gson.annotations.SerializedName as c_2
import kotlinx.datetime.Instant as e_2

/**
 * banner, bannerSmall, validFrom and validTo may be null; id, title and type may not.
 */
data class Module(
        @c_2("banner") val banner: Picture?,
        @c_2("bannerSmall") val bannerSmall: Picture?,
        @c_2("id") val id: String,
        @c_2("title") val title: String,
        @c_2("type") val type: String,
        @c_2("validFrom") val validFrom: e_2?,
        @c_2("validTo") val validTo: e_2?
) {
    companion object
}
