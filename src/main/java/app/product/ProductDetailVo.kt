/*
 * Holds the data for one product detail and derives views of it on each read. The derived views
 * are the action markers with a description, the secondary labels built from markers, and the
 * selected variant. Every derived property recomputes from the constructor lists each time it is
 * read and caches nothing.
 */
package app.product

import app.resources.drawables.Drawables
import app.resources.ids.Strings
import cz.pelvalin.mobile.rossmann.products.filter.model.Marker
import cz.pelvalin.mobile.rossmann.products.model.PriceType

data class ProductDetailVo(
        val id: String,
        val erpId: String,
        val title: String,
        val amount: String?,
        val producerName: String?,
        val producerIcon: String?,
        var about: String?,
        val images: List<String>,
        val markers: List<Marker>,
        val tags: List<String>,
        val descriptions: List<DescriptionVo>,
        val variants: List<ProductVariant>,
        val availability: Int?,
        val price: Float,
        val priceMax: Float?,
        val priceType: PriceType,
        val pricePerAmount: String?,
        val lowestPriceIncVat: Float?,
        val showRossmanekBanner: Boolean,
        val isPrivateBrand: Boolean
)
{

    /**
     * Keeps only Action markers, and of those only ones whose description is not null; the list
     * order follows markers.
     */
    val actions: List<Marker.Action>
        get() = markers
                .filterIsInstance<Marker.Action>()
                .filter { it.description != null }

    val isPurchasable: Boolean
        get() = !tags.contains("CART") || tags.contains("WITHDRAWN_FROM_SALE")

    /**
     * The filter admits four marker kinds. The when checks Custom first, then Standard, then
     * LabeledMarker, and a marker matching none of them throws. A Standard marker keeps its title,
     * while a LabeledMarker gets only id and icon.
     */
    val secondaryLabels: List<SecondaryLabelVo>
        get() = markers
                .filter { it is Marker.Custom || it is Marker.Standard || it is Marker.Caution || it is Marker.Warning }
                .map { marker ->
                    when (marker) {
                        is Marker.Custom -> marker.toSecondaryLabel()
                        is Marker.Standard -> SecondaryLabelVo(marker.id, marker.title, iconUrl = marker.labelIcon)
                        is Marker.LabeledMarker -> SecondaryLabelVo(marker.id, iconUrl = marker.labelIcon)
                        else -> throw IllegalArgumentException("Undefined marker type: ${marker.javaClass.simpleName}")
                    }
                }

    /**
     * Returns the first variant flagged selected, or null when none is or the list is empty.
     */
    val selectedVariant: ProductVariant?
        get() = variants.firstOrNull { it.isSelected }

    /**
     * Builds the label from local resources rather than marker data, with an id made of "custom_"
     * and the type name, e.g. PRIVATE_BRAND gives "custom_PRIVATE_BRAND".
     */
    private fun Marker.Custom.toSecondaryLabel(): SecondaryLabelVo {
        return when (this.type) {
            Marker.Custom.Type.PRIVATE_BRAND -> SecondaryLabelVo("custom_${this.type.name}", titleRes = Strings.privateBrand, iconRes = Drawables.privateBrand)
        }
    }

}
