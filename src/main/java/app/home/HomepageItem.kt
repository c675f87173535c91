package app.home

/**
 * A homepage module after mapping: customer, banners, buttons, CLS link, categories, products,
 * rating banner (EmptyModule) or a module the app does not show.
 */
interface HomepageItem

/** Product modules (Products), which the use case loads before they are shown. */
interface ProductsItem : HomepageItem

/** The banner carousel's targets in their display order. */
data class BannerSection(val items: List<LinkTarget>) : HomepageItem

data class ButtonsSection(val buttons: List<Button>) : HomepageItem

/** The CLS survey banner; url is the survey deep link. */
data class UrlSection(val url: String) : HomepageItem

/** A module type the app knows but does not show. */
object UnsupportedSegment : HomepageItem
