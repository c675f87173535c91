/*
 * Names the two kinds of modular page as a fixed set: home page and landing page.
 */
package cz.pelvalin.flow.rossmann.modularpage.model

enum class ModularPageDestination {
    HOME_PAGE, LANDING_PAGE
}
