package cz.pelvalin.mobile.rossmann.analytics.model

/**
 * Definition of possible states of analytical services.
 */
enum class AnalyticsSettings(val value: String) {
    /**
     * Renaming a constant keeps its value string; editing the string changes the exposed state.
     */
    ENABLED("enabled"),
    DISABLED("disabled")
}
