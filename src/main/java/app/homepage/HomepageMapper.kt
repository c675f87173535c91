package app.homepage

import app.home.LinkTarget
import cz.pelvalin.mobile.rossmann.club.models.BannersDto
import cz.pelvalin.mobile.rossmann.club.models.CarouselCampaign
import cz.pelvalin.mobile.rossmann.club.models.CarouselLinkBanner
import cz.pelvalin.mobile.rossmann.club.models.CarouselPromotion
import cz.pelvalin.mobile.rossmann.club.models.Leaflet
import cz.pelvalin.mobile.rossmann.club.models.Module
import cz.pelvalin.mobile.rossmann.club.models.OrderedItem

private fun mapBannerItem(item: CarouselCampaign): LinkTarget.CsrLink? {
    val title = item.title
    // Campaigns without an image URL are dropped even when they have a title.
    val imageUrl = item.image?.url?.url ?: return null

    return LinkTarget.CsrLink(url = imageUrl, title = title)
}

private fun mapButton(item: CarouselLinkBanner): LinkTarget.ExternalLink {
    val imageUrl = item.image?.url?.url
    val title = item.title
    // A missing URL becomes an empty link rather than dropping the button.
    val link = item.url ?: ""

    return LinkTarget.ExternalLink(link = link, title = title, iconUrl = imageUrl)
}

private fun mapTile(item: Module): LinkTarget.Module {
    val imageUrl = item.banner?.url?.url

    return LinkTarget.Module(
        id = item.id,
        title = item.title,
        type = item.type,
        bannerUrl = imageUrl
    )
}

private fun mapProduct(item: CarouselPromotion): LinkTarget.Promotion? {
    // Promotions need both an id and a banner image, otherwise they are skipped.
    val promoId = item.promotionId ?: return null
    val pic = item.pictures?.banner?.url?.url ?: return null
    val category = item.productCategory?.name

    return LinkTarget.Promotion(
        promotionId = promoId,
        crmId = item.crmId,
        productCategory = category,
        image = pic
    )
}

private fun mapCard(item: Leaflet): LinkTarget = with(item) {
    LinkTarget.Leaflet(
        title = title,
        leafletLink = publitasUrl?.url,
        catalogSearchLink = action?.url,
        leafletImageUrl = banner?.url?.url,
        buttonImageUrl = mobileBackgroundImage?.url,
        validFrom = validFrom,
        validTo = validTo
    )
}

private fun mapHeroBanner(banner: OrderedItem<CarouselCampaign>): Segment? {
    val item = banner.item ?: return null
    val mappedItem = mapBannerItem(item)

    // An unmappable hero campaign adds no segment at all.
    val data = if (mappedItem != null) listOf(mappedItem) else return null
    return Segment(data = data, order = banner.order)
}

fun BannersDto.mapHomepage(): List<LinkTarget> {
    val segments = mutableListOf<Segment>()

    actualCampaign?.let { mapHeroBanner(it) }?.also { segments.add(it) }

    promotions?.let { container ->
        val data = container.items.orEmpty().mapNotNull { mapProduct(it) }
        // The segment is added even when every item was skipped, and then contributes nothing
        // after flattening.
        segments.add(Segment(data = data, order = container.order))
    }

    leaflets?.let { container ->
        val data = container.items.orEmpty().mapNotNull { mapCard(it) }
        segments.add(Segment(data = data, order = container.order))
    }

    externalLinks?.let { container ->
        val data = container.items.orEmpty().map { mapButton(it) }
        segments.add(Segment(data = data, order = container.order))
    }

    modules?.let { container ->
        val data = container.items.orEmpty().map { mapTile(it) }
        segments.add(Segment(data = data, order = container.order))
    }

    // sortedBy is stable, so segments with equal order keep the insertion order above, e.g.
    // campaign before promotions.
    return segments.sortedBy { it.order }.flatMap { it.data }
}
