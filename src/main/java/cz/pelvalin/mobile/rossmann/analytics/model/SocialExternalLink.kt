/*
 * Names the external social and brand links, each with a display title.
 */
package cz.pelvalin.mobile.rossmann.analytics.model

enum class SocialExternalLink(val title: String) {
    INSTAGRAM("Instagram"),
    FACEBOOK("Facebook"),
    ROSSMANN("Northwind"),
}
