/*
 * Gson-mapped response body that groups the carousel content: promotions under the JSON key items,
 * the current campaign, leaflets, external link banners and modules.
 */
package cz.pelvalin.mobile.rossmann.club.models

import com.google.gson.annotations.SerializedName

/**
 * Each property defaults to null, so a group absent from the JSON stays null rather than empty,
 * and callers must null-check every one.
 */
data class BannersDTO(
        @SerializedName("items")
        val promotions: OrderedItems<CarouselPromotion>? = null,
        @SerializedName("actualCampaign")
        val actualCampaign: OrderedItem<CarouselCampaign>? = null,
        @SerializedName("leaflets")
        val leaflets: OrderedItems<Leaflet>? = null,
        @SerializedName("externalLinks")
        val externalLinks: OrderedItems<CarouselExternalLinkBanner>? = null,
        @SerializedName("modules")
        val modules: OrderedItems<Module>? = null
)
