/*
 * Turns a ProductDetailWrapper into the ordered list of Epoxy rows for the product detail screen:
 * header, gallery with sticker bars, labels, variants, an optional price and availability block,
 * about text, secondary labels and collapsible descriptions. Assigning data triggers a model
 * build, and buildModels reads only that property, so the screen is rebuilt from the latest
 * wrapper. User actions leave through the constructor callbacks for gallery taps, variant
 * selection and the register banner. Description toggles are handled in place by changing the
 * description object and rebuilding. Resource texts go through the getString callback, so the
 * controller itself holds no Context.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation.epoxy

import com.airbnb.epoxy.AsyncEpoxyController
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.CarouselModel_
import cz.pelvalin.mobile.rossmann.products.filter.model.Marker
import cz.pelvalin.mobile.rossmann.products.filter.model.newProductMarkers
import cz.pelvalin.mobile.rossmann.user.domain.DeliveryOption
import cz.pelvalin.mobile.view.HeaderWithSubtitleEpoxyModel
import app.sticker.privateBrandStickers
import app.sticker.stickersExcludingFlags
import app.extensions.formatNumber
import app.product.ProductDetailVo as ProductDetail
import app.product.ProductDetailWrapperVo as ProductDetailWrapper
import app.product.ProductVariant
import app.resources.ids.DimenRes
import app.resources.ids.DrawableRes
import app.resources.ids.LayoutIds
import app.resources.ids.StringRes

class DetailController(
    private val getString: (Int, Array<Any>) -> String,
    private val onGalleryImageClick: (Int) -> Unit,
    private val onVariantClick: (ProductVariant) -> Unit,
    private val onRossmanekRegister: () -> Unit
) : AsyncEpoxyController() {

    companion object {
        /**
         * PRIMARY_STICKERS_COUNT caps the right-hand private-brand sticker bar, while
         * SECONDARY_STICKERS_COUNT caps the primary labels grid.
         */
        private const val PRIMARY_STICKERS_COUNT = 5
        private const val SECONDARY_STICKERS_COUNT = 4

        /**
         * The only non-private constant here: the id of the variants header row.
         */
        const val ID_HEADER_VARIANTS = "header_variants"
    }

    /**
     * Each assignment, including null, requests a rebuild, and a null value yields no rows because
     * buildModels returns early.
     */
    var data: ProductDetailWrapper? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    /**
     * The call order sets the on-screen order, since Epoxy lays rows out in the order they are
     * added.
     */
    override fun buildModels() {
        val data = this.data ?: return
        addProductHeader(data.productDetail)
        addGalleryWithStickers(data.productDetail)
        addPrimaryLabels(data.productDetail)
        addVariants(data.productDetail)
        // The availability, banner, price and discount rows are added only when isPurchasable is
        // false. When it is true, the screen goes straight from variants to the about section.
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

    /**
     * The subtitle is the producer name alone when amount is null, and otherwise the two are
     * joined by a comma, e.g. name N with amount 250 ml gives "N, 250 ml".
     */
    private fun addProductHeader(productDetail: ProductDetail) {
        HeaderWithSubtitleEpoxyModel()
            .setId("header_product")
            .setTitle(productDetail.title)
            .setSubtitle(
                    if (productDetail.amount == null) productDetail.producerName
                    else "${productDetail.producerName}, ${productDetail.amount}"
            )
            .addTo(this)
    }

    /**
     * The gallery and sticker bars go into one mutable list so they can be wrapped as a single
     * grouped row. Each image model's id is its url, so urls are expected to be distinct within
     * one product, and the index i captured per image is what onGalleryImageClick receives.
     */
    private fun addGalleryWithStickers(productDetail: ProductDetail) {
        val models = mutableListOf<com.airbnb.epoxy.EpoxyModel<*>>(
            DetailImageGalleryEpoxyModel()
                .id("gallery")
                .models(
                        productDetail.images.mapIndexed { i, url ->
                            DetailImageEpoxyModel()
                                    .id(url)
                                    .url(url)
                                    .index(i)
                                    .onClickListener { onGalleryImageClick(i) }
                        }
                )
        )
        // Sticker bars follow the same not-purchasable rule as the price block. The left bar gets
        // all non-flag stickers and the right bar at most five private-brand stickers.
        val showStickers = !productDetail.isPurchasable
        if (showStickers) {
            models += DetailStickersModel()
                .id("stickers_bar_left")
                .items(productDetail.markers.stickersExcludingFlags())
            models += DetailStickersModel()
                .id("stickers_bar_right")
                .items(productDetail.markers.privateBrandStickers().take(PRIMARY_STICKERS_COUNT))
        }
        // An anonymous EpoxyModelGroup subclass lays the gallery and any sticker bars out together
        // in the galleryGroup layout under one id.
        object : com.airbnb.epoxy.EpoxyModelGroup(LayoutIds.galleryGroup, models) {}.id("gallery_group").addTo(this)
    }

    private fun addPrimaryLabels(productDetail: ProductDetail) {
        // Nothing is added when there are no new-product markers. Otherwise at most four are
        // shown, e.g. six markers give labels for the first four.
        val markers = productDetail.markers.newProductMarkers()
        if (markers.isEmpty()) {
            return
        }

        DetailLabelsGridEpoxyModel()
            .id("labels_primary")
            .hasFixedSize(true)
            .padding(Carousel.Padding.resource(
                    DimenRes.horizontalPadding, DimenRes.verticalPadding, DimenRes.horizontalPadding, DimenRes.verticalPadding,
                    DimenRes.labelsBottomPadding
            ))
            .models(
                    markers.take(SECONDARY_STICKERS_COUNT)
                            .map {
                                // Standard markers are keyed by their id and show their own icon
                                // and title. Flag markers are keyed by their type and share one
                                // drawable and one string. Any other marker type throws during the
                                // model build.
                                when (it) {
                                    is Marker.Standard -> DetailLabelEpoxyModel()
                                            .id("label_primary_${it.id}")
                                            .iconUrl(it.labelIcon)
                                            .title(it.title)
                                    is Marker.Flag -> DetailLabelEpoxyModel()
                                            .id("label_primary_${it.type}")
                                            .iconRes(DrawableRes.flagIcon)
                                            .title(getString(StringRes.labelFlag, emptyArray()))
                                    else -> throw IllegalStateException("Unsupported label type: $it")
                                }

                            }
            )
            .addTo(this)
    }

    private fun addVariants(productDetail: ProductDetail) {
        // With one variant or none there is nothing to choose from, so both the header and the
        // carousel are skipped.
        if (productDetail.variants.size <= 1) {
            return
        }
        addVariantHeader(productDetail.selectedVariant)
        // The carousel draws its items into its padding area because clipToPadding is turned off
        // on bind.
        CarouselModel_()
            .id("variants")
            .hasFixedSize(true)
            .padding(Carousel.Padding.resource(
                    DimenRes.horizontalPadding, DimenRes.verticalPadding, DimenRes.horizontalPadding, DimenRes.verticalPadding,
                    DimenRes.variantsBottomPadding
            ))
            .onBind { _, view, _ ->
                view.clipToPadding = false
            }
            .models(
                    productDetail.variants.map {
                        // Each tap hands the tapped variant itself, not an index, to
                        // onVariantClick.
                        DetailVariantEpoxyModel()
                                .setLabel("variant_${it.id}")
                                .text(it.text)
                                .colorCode(it.colorCode)
                                .selected(it.selected)
                                .onClick { onVariantClick(it) }
                    }
            )
            .addTo(this)
    }

    /**
     * The subtitle shows the selected variant's text and is null when no variant is selected.
     */
    private fun addVariantHeader(variant: ProductVariant?) {
        HeaderWithSubtitleEpoxyModel()
            .setId(ID_HEADER_VARIANTS)
            .setTitle(getString(StringRes.variantsHeader, emptyArray()))
            .setSubtitle(variant?.text)
            .setShowTopSpace(true)
            .addTo(this)
    }

    private fun addAvailability(productDetail: ProductDetail, deliveryService: DeliveryOption?) {
        // The availability row is skipped entirely when there is no delivery option. A null
        // availability counts as available with quantity 0, while 0 or less is unavailable, e.g. 3
        // gives available with quantity 3 and 0 gives unavailable with quantity 0.
        deliveryService ?: return
        DetailAvailabilityEpoxyModel()
            .id("availability")
            .available(productDetail.availability == null || productDetail.availability > 0)
            .quantity(productDetail.availability ?: 0)
            .deliveryService(deliveryService)
            .addTo(this)
    }

    private fun addRossmanekRegister(productDetail: ProductDetail) {
        // Banner taps are forwarded to onRossmanekRegister, and the banner is added only when the
        // product asks for it.
        if (productDetail.showRossmanekBanner) {
            DetailRossmanekRegisterEpoxyModel()
                .setIdCharSequence("rossmanek_register")
                .onClick2 { onRossmanekRegister() }
                .addTo(this)
        }
    }

    private fun addPrices(productDetail: ProductDetail) {
        val maxPrice: Float? = productDetail.priceMax
        val maxPriceText: String? = maxPrice?.formatNumber()
        val priceText: String = productDetail.price.formatNumber()
        DetailPricesModel().apply {
            setIdCharSequence("prices")
            // Without priceMax, only the discount text is set, to the current price, together with
            // the default label. With priceMax, the discount text shows the max price, the price
            // text shows the current price, and the label depends on isPrivateBrand. For example,
            // priceMax null and price 49.9 give one formatted price, while priceMax 59.9 gives
            // both prices.
            if (maxPriceText == null) {
                setDiscountText(getString(StringRes.priceFormat, arrayOf(priceText)))
                setLabelRes(StringRes.priceLabelDefault)
            } else {
                if (productDetail.isPrivateBrand) {
                    setLabelRes(StringRes.labelPrivateBrand)
                } else {
                    setLabelRes(StringRes.labelStandard)
                }
                setDiscountText(getString(StringRes.priceFormat, arrayOf(maxPriceText)))
                setPriceText(getString(StringRes.priceFormat, arrayOf(priceText)))
            }
            priceType(productDetail.priceType)
            setOldPrice(productDetail.pricePerAmount)
            setSavingPercent(productDetail.lowestPriceIncVat)
        }.addTo(this)
    }

    private fun addDiscountConditions(productDetail: ProductDetail) {
        // There is one row per action, and ids come from the list position, so reordering actions
        // changes which id each description is bound to.
        productDetail.actions.forEachIndexed { index, it ->
            DetailDiscountConditionEpoxyModel()
                .id("discount_condition_$index")
                .description(it.description)
                .addTo(this)
        }
    }

    private fun addAboutProduct(productDetail: ProductDetail) {
        // The whole about row is omitted when about is null, even if producer data exists.
        val about = productDetail.about ?: return
        DetailAboutEpoxyModel()
            .id("about")
            .description(about)
            .producerIconUrl(productDetail.producerIcon)
            .producerName(productDetail.producerName)
            .addTo(this)
    }

    private fun addSecondaryLabels(productDetail: ProductDetail) {
        val labels = productDetail.secondaryLabels
        if (labels.isEmpty()) {
            return
        }

        DetailLabelsGridEpoxyModel()
            .id("labels_secondary")
            .hasFixedSize(true)
            .padding(Carousel.Padding.resource(
                    DimenRes.horizontalPadding, DimenRes.verticalPadding, DimenRes.horizontalPadding, DimenRes.verticalPadding,
                    DimenRes.labelsBottomPadding
            ))
            .models(
                    labels.map {
                        // A non-null titleRes is resolved through getString and takes precedence
                        // over the plain title.
                        DetailLabelEpoxyModel()
                                .id("label_secondary_${it.id}")
                                .iconUrl(it.iconUrl)
                                .iconRes(it.iconRes)
                                .title(it.titleRes?.let { getString(it, emptyArray()) } ?: it.title)
                    }
            )
            .addTo(this)
    }

    private fun addCollapsibleInfo(productDetail: ProductDetail) {
        // There is one row per description, keyed by its type name, so each type should appear at
        // most once. The toggle writes the new state straight into the description object held by
        // data. Because data is not reassigned, its setter does not run, so the callback has to
        // request the rebuild itself.
        productDetail.descriptions.forEach { factory ->
            DetailCollapsibleInfoEpoxyModel()
                .id("info_${factory.productDescriptionType.name}")
                .title(getString(factory.titleRes, emptyArray()))
                .subtitle(factory.description)
                .enabled(factory.isExpanded)
                .onToggle { newValue ->
                    factory.isExpanded = newValue
                    // rebuild so the model reflects the new state
                    requestModelBuild()
                }
                .addTo(this)
        }
    }
}
