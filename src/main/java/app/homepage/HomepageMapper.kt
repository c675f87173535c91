/*
 * Flattens the homepage banner response into one ordered list of link targets. Each section
 * present in the DTO (hero campaign, promotions, leaflets, external links, modules) becomes a
 * Segment whose items come from a private per-type mapper, and mapHomepage sorts the segments by
 * their order value before concatenating their items. Items missing a required id or image URL are
 * dropped; other missing fields pass through as null.
 */
package app.homepage

import app.home.Csr
import app.home.ExternalLink
import app.home.LinkTarget
import app.home.Promotion
import cz.pelvalin.mobile.rossmann.club.models.BannersDTO
import cz.pelvalin.mobile.rossmann.club.models.CarouselCampaign
import cz.pelvalin.mobile.rossmann.club.models.CarouselExternalLinkBanner
import cz.pelvalin.mobile.rossmann.club.models.CarouselPromotion
import cz.pelvalin.mobile.rossmann.club.models.Leaflet
import cz.pelvalin.mobile.rossmann.club.models.Module
import cz.pelvalin.mobile.rossmann.club.models.OrderedItem

private fun mapBannerItem(item: CarouselCampaign): Csr? {
    val title = item.title
    // A campaign without an image URL yields no banner at all.
    val imageUrl = item.image?.url?.url ?: return null

    return Csr(imageUrl = imageUrl, title = title)
}

private fun mapButton(item: CarouselExternalLinkBanner): ExternalLink {
    val imageUrl = item.image?.url?.url
    val title = item.title
    // A missing URL becomes an empty target instead of dropping the link.
    val link = item.url ?: ""

    return ExternalLink(targetUrl = link, title = title, imageUrl = imageUrl)
}

private fun mapTile(item: Module): app.home.Module {
    val imageUrl = item.banner?.url?.url

    return app.home.Module(
        id = item.id,
        title = item.title,
        type = item.type,
        imageUrl = imageUrl
    )
}

private fun mapProduct(item: CarouselPromotion): Promotion? {
    // A promotion needs both an id and a banner picture URL; without either it is skipped.
    val promoId = item.id ?: return null
    val pic = item.pictures?.banner?.url?.url ?: return null
    val category = item.productCategory?.name

    return Promotion(
        id = promoId,
        crmId = item.crmId,
        productCategory = category,
        imageUrl = pic
    )
}

private fun mapCard(item: Leaflet): LinkTarget = with(item) {
    app.home.Leaflet(
        title = title,
        publitasUrl = publitasUrl?.url,
        pdfUrl = action?.url,
        imageUrl = banner?.url?.url,
        buttonImageUrl = mobileBackgroundImage?.url,
        validFrom = validFrom,
        validTo = validTo
    )
}

private fun mapHeroBanner(banner: OrderedItem<CarouselCampaign>): Segment? {
    val item = banner.item ?: return null
    val mappedItem = mapBannerItem(item)

    // The hero segment holds at most one item and is left out entirely when the campaign cannot be
    // mapped.
    val data = if (mappedItem != null) listOf(mappedItem) else return null
    return Segment(data = data, order = banner.order)
}

fun BannersDTO.mapHomepage(): List<LinkTarget> {
    val segments = mutableListOf<Segment>()

    actualCampaign?.let { mapHeroBanner(it) }?.also { segments.add(it) }

    promotions?.let { container ->
        val data = container.items.orEmpty().mapNotNull { mapProduct(it) }
        // A section that is present but empty still adds a segment, which contributes no items.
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

    // sortedBy is stable, so segments with equal order keep insertion order: hero, promotions,
    // leaflets, links, modules. For example, promotions at order 2 and leaflets at order 1 put all
    // leaflets first.
    return segments.sortedBy { it.order }.flatMap { it.data }
}
