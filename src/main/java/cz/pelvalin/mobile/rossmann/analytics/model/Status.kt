package cz.pelvalin.mobile.rossmann.analytics.model

/** Outcome reported in the "status" event parameter. */
enum class Status(val value: String) {
    SUCCESS("success"),
    FAILURE("failure")
}
