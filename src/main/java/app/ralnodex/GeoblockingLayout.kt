package app.ralnodex

import cz.pelvalin.mobile.rossmann.R

/** The blocking screen's layout, shown to users the backend geoblocks (HTTP 451). */
object GeoblockingLayout {
    val LAYOUT: Int = R.layout.activity_ralnodex
}
