/*
 * Converts a deserialized homepage module into a HomepageItem by dispatching on its type to one
 * private mapper per kind. Each mapper returns null when a field it requires is missing, so the
 * caller gets null rather than a partly filled item. APP_RATING maps to EmptyModule with no field
 * checks, ORDERS is logged and dropped, and a null type gives null.
 */
package app.homepage

import android.util.Log
import app.home.BannerSection
import app.home.ButtonsSection
import app.home.Categories
import app.home.CategoriesSource.CategoryIds
import app.home.Customer
import app.home.EmptyModule
import app.home.HomepageItem
import app.home.Products
import app.home.Products.ProductsSource.CategoryId
import app.home.Products.ProductsSource.ProductIds
import app.home.UnsupportedSegment
import app.home.UrlSection
import cz.pelvalin.flow.rossmann.homepage.data.ModuleType
import cz.pelvalin.mobile.rossmann.club.customer.domain.model.CustomerGroup
import customercard.CustomerCard

fun ModuleDTO.toSegment(): HomepageItem? {
    return when (type) {
        ModuleType.BANNER -> mapBanners(this)
        ModuleType.GENERIC -> mapButtons(this)
        ModuleType.CLS -> mapUrl(this)
        ModuleType.CATEGORIES -> mapEefErpIds(this)
        ModuleType.CUSTOMER -> mapCustomerGroups(this)
        ModuleType.ORDERS -> mapUnsupported(this)
        ModuleType.PRODUCTS -> mapProductGroups(this)
        ModuleType.APP_RATING -> EmptyModule
        ModuleType.PRODUCTS_FROM_CATEGORY -> mapProductCategory(this)
        null -> null
    }
}

private fun mapUnsupported(module: ModuleDTO): UnsupportedSegment? {
    Log.d("RBi", "Not yet implementeed")
    return null
}


/**
 * Buttons that fail conversion are dropped, and only a missing list yields null, so an empty list
 * still gives an empty section.
 */
private fun mapButtons(module: ModuleDTO): ButtonsSection? {
    val buttons =
        module.buttons?.mapNotNull { it.toButtonModel() } ?: return null
    return ButtonsSection(buttons = buttons)
}

/**
 * Each `?: return null` inside the constructor arguments returns from the whole function, so a
 * module with title and order but no eefErpId yields null, not a Products.
 */
private fun mapProductCategory(module: ModuleDTO): Products? {
    return Products(
        title = module.title ?: return null,
        order = module.order ?: return null,
        data = CategoryId(
            categoryErpId = module.eefErpId ?: return null
        )
    )
}

/**
 * Only the card code is required: unknown group names are dropped, a missing group list becomes
 * empty, and points may stay null.
 */
private fun mapCustomerGroups(module: ModuleDTO): Customer? {
    val card = CustomerCard(
        ean13Code = module.customerCard ?: return null,
        groups = module.groups?.mapNotNull { parseCustomerGroup(it) }.orEmpty().toList(),
    )
    return Customer(
        card = card,
        points = module.customerPoints
    )
}

/**
 * valueOf throws for names outside CustomerGroup, and runCatching turns that into null.
 */
private fun parseCustomerGroup(it: String) =
    runCatching { CustomerGroup.valueOf(it) }.getOrNull()

private fun mapProductGroups(module: ModuleDTO): Products? {
    return Products(
        title = module.title ?: return null,
        order = module.order ?: return null,
        data = ProductIds(module.eefErpIds ?: return null)
    )
}

private fun mapEefErpIds(module: ModuleDTO): Categories? {
    return Categories(
        title = module.title ?: return null,
        data = CategoryIds(module.eefErpIds ?: return null)
    )
}


private fun mapUrl(module: ModuleDTO): UrlSection? {
    return module.url?.let {
        UrlSection(url = it)
    }
}


/**
 * Null when banners are absent or mapHomepage gives null.
 */
private fun mapBanners(module: ModuleDTO): BannerSection? {
    val banners = module.banners ?: return null
    return banners.mapHomepage()?.let {
        BannerSection(it)
    }
}
