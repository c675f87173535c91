package cz.pelvalin.mobile.rossmann.club.models

import com.google.gson.annotations.SerializedName as c_2

enum class ButtonDesign(private val value: String) {
    /**
     * Each constant serializes under its own name, such as "DARK".
     */
    @c_2("LIGHT")
    LIGHT("LIGHT"),
    @c_2("DARK")
    DARK("DARK")
}
