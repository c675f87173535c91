package cz.pelvalin.mobile.rossmann.analytics.model

import app.analytics.EventBuilder
import app.analytics.EventValue.Parameters
import app.analytics.putOptionalString

/**
 * Product reported as analytics event parameters.
 */
sealed class Item {

    /**
     * Nullable fields are written through putOptionalString; price is non-null and always written.
     */
    abstract val itemId: String?
    abstract val itemName: String?
    abstract val itemVariant: String?
    abstract val itemCategory: String?
    abstract val itemBrand: String?
    abstract val price: Double

    /**
     * These parameter keys are shared by both subclasses, so renaming one changes it for every
     * item event.
     */
    protected fun EventBuilder.addParameters() {
        putOptionalString("item_id", itemId)
        putOptionalString("item_name", itemName)
        putOptionalString("item_variant", itemVariant)
        putOptionalString("item_category", itemCategory)
        putOptionalString("item_brand", itemBrand)
        putDouble("price", price)
    }

    /**
     * Contains the properties of the product at the time of transaction (e.g. quantity).
     *
     * @property itemId Provides a unique identifier for each item.
     * @property itemName Name of the item.
     * @property itemVariant Identifies an item variant, such as a color variant, the color/shade (e.g. gray) or item size (e.g. 200ml, small, large).
     * @property itemCategory Specifies the category to which the product belongs.
     * @property itemBrand Specifies the product brand associated with the product.
     * @property price Price for the product.
     * @property quantity The quantity of purchased products.
     */
    data class WithQuantity(
        override val itemId: String?,
        override val itemName: String?,
        override val itemVariant: String?,
        override val itemCategory: String?,
        override val itemBrand: String?,
        override val price: Double,
        val quantity: Long
    ) : Item() {
        /**
         * The base parameters are written first, then quantity. For price 49.9 and quantity 2, the
         * result holds price=49.9 and quantity=2, because price is never multiplied by quantity.
         */
        fun toParameters() = Parameters {
            addParameters()
            putLong("quantity", quantity)
        }
    }

    /**
     * Contains the properties of the product.
     *
     * @property itemId Provides a unique identifier for each item.
     * @property itemName Name of the item.
     * @property itemVariant Identifies an item variant, such as a color variant, the color/shade (e.g. gray) or item size (e.g. 200ml, small, large).
     * @property itemCategory Specifies the category to which the product belongs.
     * @property itemBrand Specifies the product brand associated with the product.
     * @property price Price for the product.
     */
    data class Simple(
        override val itemId: String?,
        override val itemName: String?,
        override val itemVariant: String?,
        override val itemCategory: String?,
        override val itemBrand: String?,
        override val price: Double
    ) : Item() {
        /**
         * Same keys as WithQuantity, but without quantity.
         */
        fun toParameters() = Parameters { addParameters() }
    }
}
