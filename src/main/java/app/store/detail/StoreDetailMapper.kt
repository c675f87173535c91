/*
 * Maps store info to detail-screen data. Shops and pickup points each get their own title and
 * button text, and any other store type maps to null.
 */
package app.store.detail

import app.R

import cz.pelvalin.mobile.rossmann.store.model.StoreType

import store3.StoreInfo

/**
 * Maps [StoreInfo] to a [StoreDetailVo].
 */
fun StoreInfo.toStoreDetailVo(): StoreDetailVo? = when (type) {
    // A shop's button is always enabled and its address comes from formatCityStreet; an
    // unavailable shop only shows its availability description as the error.
    StoreType.SHOP -> StoreDetailVo(
        pageTitle = R.string.detail_store_shop_title,
        pageButtonText = R.string.detail_store_shop_button,
        pageButtonEnabled = true,
        pageError = if (availabilityStatus) null else availabilityDescription,
        storeTitle = title,
        storeAddress = formatCityStreet(),
        storeDescription = description,
        openingHours = openingHours,
        exceptions = exceptions
    )
    // A pickup point disables the button when unavailable, uses the alternative title as its
    // address and shows no description.
    StoreType.PICKUP -> StoreDetailVo(
        pageTitle = R.string.detail_store_pickup_title,
        pageButtonText = R.string.detail_store_pickup_button,
        pageButtonEnabled = availabilityStatus,
        pageError = if (availabilityStatus) null else availabilityDescription,
        storeTitle = title,
        storeAddress = titleAlt,
        storeDescription = null,
        openingHours = openingHours,
        exceptions = exceptions
    )
    else -> null
}
