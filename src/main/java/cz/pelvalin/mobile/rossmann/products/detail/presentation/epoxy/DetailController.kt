package cz.pelvalin.mobile.rossmann.products.detail.presentation.epoxy

import com.airbnb.epoxy.AsyncEpoxyController
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.carousel
import com.airbnb.epoxy.group
import cz.pelvalin.mobile.rossmann.products.filter.model.Marker
import cz.pelvalin.mobile.rossmann.products.filter.model.newProductMarkers
import cz.pelvalin.mobile.rossmann.user.domain.DeliveryOption
import cz.pelvalin.mobile.view.headerWithSubtitle
import app.extensions.formatNumber
import app.product.ProductDetail
import app.product.ProductDetailWrapper
import app.product.ProductVariant
import app.resources.ids.DimenRes
import app.resources.ids.DrawableRes
import app.resources.ids.LayoutIds
import app.resources.ids.StringRes
import sticker.privateBrandStickers
import sticker.stickersExcludingFlags

/**
 * Builds the product detail rows off the main thread. getString takes a string resource id plus
 * its format arguments.
 */
class DetailController(
    private val getString: (Int, Array<Any>) -> String,
    private val onGalleryImageClick: (Int) -> Unit,
    private val onVariantClick: (ProductVariant) -> Unit,
    private val onRossmanekRegister: () -> Unit
) : AsyncEpoxyController() {

    companion object {
        private const val PRIMARY_STICKERS_COUNT = 5
        private const val SECONDARY_STICKERS_COUNT = 4

        const val ID_HEADER_VARIANTS = "header_variants"
    }

    /**
     * Every assignment starts a rebuild, including null or the same object. A null value yields an
     * empty list because buildModels returns early.
     */
    var data: ProductDetailWrapper? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    /**
     * The call order below is the top-to-bottom row order. Availability, the register banner,
     * prices and discount conditions are added only when isPurchasable is false.
     */
    override fun buildModels() {
        val data = this.data ?: return
        addProductHeader(data.productDetail)
        addGalleryWithStickers(data.productDetail)
        addPrimaryLabels(data.productDetail)
        addVariants(data.productDetail)
        if (!data.productDetail.isPurchasable) {
            addAvailability(data.productDetail, data.deliveryService)
            addRossmanekRegister(data.productDetail)
            addPrices(data.productDetail)
            addDiscountConditions(data.productDetail)
        }
        addAboutProduct(data.productDetail)
        addSecondaryLabels(data.productDetail)
        addCollapsibleInfo(data.productDetail)
    }

    private fun addProductHeader(productDetail: ProductDetail) {
        headerWithSubtitle {
            id("header_product")
            title(productDetail.title)
            // For an amount of "250 ml" the subtitle becomes "<producerName>, 250 ml". Without an
            // amount it is the producer name alone.
            subtitle(
                    if (productDetail.amount == null) productDetail.producerName
                    else "${productDetail.producerName}, ${productDetail.amount}"
            )
        }
    }

    private fun addGalleryWithStickers(productDetail: ProductDetail) {
        group {
            id("gallery_group")
            layout(LayoutIds.galleryGroup)
            detailImageGallery {
                id("gallery")
                models(
                        productDetail.images.mapIndexed { i, url ->
                            DetailImageModel_()
                                    .id(url)
                                    .url(url)
                                    .position(i)
                                    .onClick { onGalleryImageClick(i) }
                        }
                )
            }
            val showStickers = data?.productDetail?.isPurchasable == false
            if (showStickers) {
                detailStickers {
                    id("stickers_bar_left")
                    stickers(stickersExcludingFlags(productDetail.markers))
                }
                detailStickers {
                    id("stickers_bar_right")
                    // The right bar shows at most 5 private-brand stickers. The left bar has no
                    // limit.
                    stickers(privateBrandStickers(productDetail.markers).take(PRIMARY_STICKERS_COUNT))
                }
            }
        }
    }

    private fun addPrimaryLabels(productDetail: ProductDetail) {
        // No grid row is added when newProductMarkers returns nothing.
        val markers = newProductMarkers(productDetail.markers)
        if (markers.isEmpty()) {
            return
        }

        detailLabelsGrid {
            id("labels_primary")
            hasFixedSize(true)
            padding(Carousel.Padding.resource(
                    DimenRes.horizontalPadding, DimenRes.verticalPadding, DimenRes.horizontalPadding, DimenRes.verticalPadding,
                    DimenRes.labelsBottomPadding
            ))
            models(
                    markers.take(SECONDARY_STICKERS_COUNT)
                            .map {
                                // Any marker other than Standard or Flag throws while models are
                                // built, so newProductMarkers must return only those two types.
                                // Flag ids use the type, so two flags of one type share an id.
                                when (it) {
                                    is Marker.Standard -> DetailLabelModel_()
                                            .id("label_primary_${it.id}")
                                            .iconUrl(it.labelIcon)
                                            .title(it.title)
                                    is Marker.Flag -> DetailLabelModel_()
                                            .id("label_primary_${it.type}")
                                            .iconRes(DrawableRes.flagIcon)
                                            .title(getString(StringRes.labelFlag, emptyArray()))
                                    else -> throw IllegalStateException("Unsupported label type: $it")
                                }

                            }
            )
        }
    }

    private fun addVariants(productDetail: ProductDetail) {
        // The header and carousel are skipped for zero or one variant.
        if (productDetail.variants.size <= 1) {
            return
        }
        addVariantHeader(productDetail.selectedVariant)
        carousel {
            id("variants")
            hasFixedSize(true)
            padding(Carousel.Padding.resource(
                    DimenRes.horizontalPadding, DimenRes.verticalPadding, DimenRes.horizontalPadding, DimenRes.verticalPadding,
                    DimenRes.variantsBottomPadding
            ))
            // Lets items scroll through the padding area instead of being clipped at its edge.
            onBind { _, view, _ ->
                view.clipToPadding = false
            }
            models(
                    productDetail.variants.map {
                        DetailVariantModel_()
                                .id("variant_${it.id}")
                                .text(it.text)
                                .colorCode(it.colorCode)
                                .selected(it.selected)
                                .onClick { onVariantClick(it) }
                    }
            )
        }
    }

    private fun addVariantHeader(variant: ProductVariant?) {
        headerWithSubtitle {
            // Public constant so code outside this controller can refer to this row's id.
            id(ID_HEADER_VARIANTS)
            title(getString(StringRes.variantsHeader, emptyArray()))
            // The subtitle is null when no variant is selected.
            subtitle(variant?.text)
            showTopSpace(true)
        }
    }

    private fun addAvailability(productDetail: ProductDetail, deliveryService: DeliveryOption?) {
        // No availability row is added without a delivery option.
        deliveryService ?: return
        detailAvailability {
            id("availability")
            // A null availability counts as available and shows quantity 0. Zero or a negative
            // count is shown as unavailable.
            available(productDetail.availability == null || productDetail.availability > 0)
            quantity(productDetail.availability ?: 0)
            deliveryService(deliveryService)
        }
    }

    private fun addRossmanekRegister(productDetail: ProductDetail) {
        if (productDetail.showRossmanekBanner) {
            detailRossmanekRegister {
                id("rossmanek_register")
                registerClickListener { onRossmanekRegister() }
            }
        }
    }

    private fun addPrices(productDetail: ProductDetail) {
        // When priceMax is null, only the price with the default label is shown. Otherwise
        // priceMax goes into the discount text and price into the regular price text.
        val pricePerAmount: Float? = productDetail.priceMax
        val pricePerAmountText: String? = pricePerAmount?.formatNumber()
        val priceText: String = productDetail.price.formatNumber()
        detailPrices {
            id("prices")
            if (pricePerAmountText == null) {
                discountText(getString(StringRes.priceFormat, arrayOf(priceText)))
                labelRes(StringRes.priceLabelDefault)
            } else {
                if (productDetail.isPrivateBrand) {
                    labelRes(StringRes.labelPrivateBrand)
                } else {
                    labelRes(StringRes.labelStandard)
                }
                discountText(getString(StringRes.priceFormat, arrayOf(pricePerAmountText)))
                priceText(getString(StringRes.priceFormat, arrayOf(priceText)))
            }
            priceType(productDetail.priceType)
            oldPrice(productDetail.pricePerAmount)
            savingPercent(productDetail.lowestPriceIncVat)
        }
    }

    private fun addDiscountConditions(productDetail: ProductDetail) {
        // Ids come from list position, so a reordered actions list rebinds rows by index, not by
        // content.
        productDetail.actions.forEachIndexed { index, it ->
            detailDiscountCondition {
                id("discount_condition_$index")
                description(it.description)
            }
        }
    }

    private fun addAboutProduct(productDetail: ProductDetail) {
        // No about row is added when about is null.
        val about = productDetail.about ?: return
        detailAbout {
            id("about")
            description(about)
            producerIconUrl(productDetail.producerIcon)
            producerName(productDetail.producerName)
        }
    }

    private fun addSecondaryLabels(productDetail: ProductDetail) {
        val labels = productDetail.secondaryLabels
        if (labels.isEmpty()) {
            return
        }

        detailLabelsGrid {
            id("labels_secondary")
            hasFixedSize(true)
            padding(Carousel.Padding.resource(
                    DimenRes.horizontalPadding, DimenRes.verticalPadding, DimenRes.horizontalPadding, DimenRes.verticalPadding,
                    DimenRes.labelsBottomPadding
            ))
            models(
                    labels.map {
                        DetailLabelModel_()
                                .id("label_secondary_${it.id}")
                                .iconUrl(it.iconUrl)
                                .iconRes(it.iconRes)
                                .title(it.titleRes?.let { getString(it, emptyArray()) } ?: it.title)
                    }
            )
        }
    }

    private fun addCollapsibleInfo(productDetail: ProductDetail) {
        // Ids come from the description type name, so each type should appear at most once.
        productDetail.descriptions.forEach { factory ->
            detailCollapsibleInfo {
                id("info_${factory.productDescriptionType.name}")
                title(getString(factory.titleRes, emptyArray()))
                description(factory.description)
                expanded(factory.isExpanded)
                // The state is written onto the descriptions entry itself. It therefore survives
                // rebuilds for as long as the same ProductDetail is held.
                collapseClickListener { newValue ->
                    factory.isExpanded = newValue
                    // rebuild so the model reflects the new state
                    requestModelBuild()
                }
            }
        }
    }
}
