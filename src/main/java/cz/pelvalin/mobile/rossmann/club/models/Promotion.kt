/*
 * Immutable bundle of promotion lists plus a single carousel campaign, with value equality over
 * all five properties.
 */
package cz.pelvalin.mobile.rossmann.club.models

class Promotion(
    val items: List<CarouselPromotion>? = null,
    val actualCampaign: CarouselCampaign? = null,
    val leaflets: List<Leaflet>? = null,
    val externalLink: List<CarouselExternalLinkBanner>? = null,
    val modules: List<Module>? = null
) {

    /**
     * Lists compare element by element and in order, so the same items in a different order make
     * two promotions unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Promotion) return false
        if (items != other.items) return false
        if (actualCampaign != other.actualCampaign) return false
        if (leaflets != other.leaflets) return false
        if (externalLink != other.externalLink) return false
        if (modules != other.modules) return false

        return true
    }

    /**
     * A null list and an empty list hash differently: null gives 0, while an empty List gives 1.
     */
    override fun hashCode(): Int {
        var result = items.hashCode()
        result = 31 * result + actualCampaign.hashCode()
        result = 31 * result + leaflets.hashCode()
        result = 31 * result + externalLink.hashCode()
        result = 31 * result + modules.hashCode()
        return result
    }

    override fun toString(): String {
        return "Promotion(items=$items, actualCampaign=$actualCampaign, leaflets=$leaflets, externalLink=$externalLink, modules=$modules)"
    }
}
