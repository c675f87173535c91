/*
 * Models what the homepage screen can show: an error with the customer card, customer groups and
 * optional title and description; nothing at all; or loaded content with a refreshing flag.
 */
package cz.pelvalin.flow.rossmann.homepage.presentation

import app.homepage.Relation
import cz.pelvalin.mobile.rossmann.club.customer.domain.model.CustomerGroup

sealed interface HomepageState {
    data class Error(
        val customerCard: String?,
        val customerGroups: List<CustomerGroup>,
        val title: String?,
        val description: String?,
    ) : HomepageState

    object Empty : HomepageState
    data class Data(val data: Relation, val refreshing: Boolean) : HomepageState
}
