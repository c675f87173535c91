package cz.pelvalin.mobile.rossmann.club.models

import hb.c_2

enum class ButtonDesign(private val value: String) {
    /**
     * Each constant serializes under its own name, such as "DARK".
     */
    @c_2("LIGHT")
    LIGHT("LIGHT"),
    @c_2("DARK")
    DARK("DARK")
}
