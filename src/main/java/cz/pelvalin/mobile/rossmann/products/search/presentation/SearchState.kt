/*
 * Models the search screen as a closed set of states: recommendations, past queries, suggestions
 * for a typed query, and full results. Every state exposes the delivery option, which may be null,
 * through the abstract deliveryService, so rendering code can read it without knowing which case
 * it holds. Recommendations and SearchHistory define value equality themselves, while Suggestions
 * and SearchResults keep identity equality.
 */
package cz.pelvalin.mobile.rossmann.products.search.presentation

import catalog.model.ProductItem
import cz.pelvalin.mobile.rossmann.user.domain.DeliveryOption
import app.product3.ProductCategory2 as ProductCategory
import app.search.domain.Producer
import app.util.PartialList

sealed class SearchState {

    class Recommendations(
        val recommendedCategories: List<ProductCategory>,
        val recommendedProducers: List<Producer>,
        override val deliveryService: DeliveryOption?
    ) : SearchState() {

        /**
         * All three fields take part, so two recommendation states that differ only in delivery
         * option are unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Recommendations) return false

            if (recommendedCategories != other.recommendedCategories) return false
            if (recommendedProducers != other.recommendedProducers) return false
            if (deliveryService != other.deliveryService) return false

            return true
        }

        override fun hashCode(): Int {
            var result = recommendedCategories.hashCode()
            result = 31 * result + recommendedProducers.hashCode()
            // A null delivery option adds 0, matching the null check in equals.
            result = 31 * result + (deliveryService?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Recommendations(" +
                    "recommendedCategories=$recommendedCategories, " +
                    "recommendedProducers=$recommendedProducers, " +
                    "deliveryService=$deliveryService" +
                    ")"
        }
    }

    class SearchHistory(
        val searchHistory: List<String>,
        override val deliveryService: DeliveryOption?
    ) : SearchState() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SearchHistory) return false

            // The list comparison is ordered, so the same queries in a different order make the
            // states unequal.
            if (searchHistory != other.searchHistory) return false
            if (deliveryService != other.deliveryService) return false

            return true
        }

        override fun hashCode(): Int {
            var result = searchHistory.hashCode()
            result = 31 * result + (deliveryService?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "SearchHistory(" +
                    "searchHistory=$searchHistory, " +
                    "deliveryService=$deliveryService" +
                    ")"
        }
    }

    /**
     * This state has no equals of its own, so two Suggestions with identical contents are still
     * unequal objects.
     */
    class Suggestions(
        val query: String,
        val recommendedProducts: List<ProductItem>,
        val recommendedCategories: List<ProductCategory>,
        val recommendedProducers: List<Producer>,
        override val deliveryService: DeliveryOption?
    ) : SearchState()

    /**
     * Results are held as PartialList values. Like Suggestions, this state compares by identity.
     */
    class SearchResults(
        val products: PartialList<ProductItem>,
        val categories: PartialList<ProductCategory>,
        val producers: PartialList<Producer>,
        val hasDefaultFilters: Boolean,
        override val deliveryService: DeliveryOption?
    ) : SearchState()

    /**
     * Each subclass implements this through its constructor property, so the delivery option is
     * set once per state object.
     */
    abstract val deliveryService: DeliveryOption?
}
