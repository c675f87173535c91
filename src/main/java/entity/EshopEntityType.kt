/*
 * Wraps an entity-type code string and serializes it as that bare string through CodeSerializer.
 * Because it is a data class, equality compares only the code. A decoded EshopEntityType("ORDER")
 * therefore equals the companion constant order.
 */
package entity

import kotlinx.serialization.Serializable

/**
 * The annotation sends all kotlinx serialization of this type through the nested serializer
 * object.
 */
@Serializable(with = EshopEntityType.EshopEntityTypeSerializer::class)
data class EshopEntityType(override val code: String) : CodeHolder<String> {

    /**
     * Predefined codes. Several stored codes are shortened forms of their property names, for
     * example deliveryRegion holds "DELIV_REGION", so match on these constants rather than on
     * names.
     */
    companion object {
        val article = EshopEntityType("ARTICLE")
        val attribute = EshopEntityType("ATTRIBUTE")
        val availability = EshopEntityType("AVAILABILITY")
        val calendarEvent = EshopEntityType("CALENDAR_EVENT")
        val cart = EshopEntityType("CART")
        val category = EshopEntityType("CATEGORY")
        val complaint = EshopEntityType("COMPLAINT")
        val couponDisc = EshopEntityType("COUPON_DISC")
        val couponPay = EshopEntityType("COUPON_PAY")
        val deliveryRegion = EshopEntityType("DELIV_REGION")
        val discount = EshopEntityType("DISCOUNT")
        val discountProduct = EshopEntityType("DISCOUNT_PROD")
        val discountPurchase = EshopEntityType("DISCOUNT_PURCH")
        val family = EshopEntityType("FAMILY")
        val label = EshopEntityType("LABEL")
        val limitedResource = EshopEntityType("LIM_RESOURCE")
        val marketingCampaign = EshopEntityType("MKTG_CAMPAIGN")
        val order = EshopEntityType("ORDER")
        val price = EshopEntityType("PRICE")
        val priceAdjustment = EshopEntityType("PRICE_ADJUSTMENT")
        val product = EshopEntityType("PRODUCT")
        val producer = EshopEntityType("PRODUCER")
        val relation = EshopEntityType("RELATION")
        val relationCustomer = EshopEntityType("RELATION_CUST")
        val relationDirect = EshopEntityType("RELATION_DIRECT")
        val relationJoin = EshopEntityType("RELATION_JOIN")
        val review = EshopEntityType("REVIEW")
        val store = EshopEntityType("STORE")
        val user = EshopEntityType("USER")
        val voucher = EshopEntityType("VOUCHER")
    }

    object EshopEntityTypeSerializer : CodeSerializer<EshopEntityType>() {

        /**
         * There is no validation here: an unlisted code such as "FOO" decodes to
         * EshopEntityType("FOO") instead of failing.
         */
        override fun fromCode(code: String) = EshopEntityType(code)
    }
}
