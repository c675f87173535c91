/*
 * Defines two groups Gson maps from same-named JSON strings, each exposing that string as value.
 */
package cz.pelvalin.mobile.rossmann.club.models

import com.google.gson.annotations.SerializedName

enum class GroupEnum (val value: String) {
    @SerializedName("ROSSMANN")
    ROSSMANN("ROSSMANN"),

    @SerializedName("ROSSMANEK")
    ROSSMANEK("ROSSMANEK")
}
