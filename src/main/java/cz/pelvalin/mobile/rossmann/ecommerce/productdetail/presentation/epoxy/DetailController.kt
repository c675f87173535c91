/*
 * Turns a ProductDetailState into the ordered list of Epoxy models for the product detail screen.
 * Setting data stores the state and requests a model build. buildModels then calls the add helpers
 * in a fixed order, and that order is the top-to-bottom order on screen. Each helper reads the
 * ProductDetail and adds zero or more models, and many add nothing when their data is empty or
 * null. Taps on gallery images, variants and the registration link go back through the constructor
 * callbacks, and text from resources is resolved through the injected getString function.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.productdetail.presentation.epoxy

import availability.AvailabilityInfo
import com.airbnb.epoxy.AsyncEpoxyController
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.GroupModel_
import cz.pelvalin.mobile.rossmann.products.filter.model.Marker
import cz.pelvalin.mobile.rossmann.user.model.DeliveryMethod
import extensions.formatPrice
import extensions.leftStickers
import extensions.rightStickers
import markers.primaryMarkers
import model.ProductDetail
import model.ProductDetailState
import model.Variant
import prices.PriceStrings
import resources.Dimens
import resources.IconRes
import resources.ModelLayoutRes
import resources.StringRes

/**
 * EpoxyController for the product detail screen.
 *
 * Availability, registration, prices and discount conditions are only shown
 * for products that are not discontinued.
 */
class DetailController(
    private val getString: (Int, Array<out Any>) -> String?,
    private val onGalleryImageClick: (position: Int) -> Unit,
    private val onVariantClick: (variant: Variant) -> Unit,
    private val onRossmanekRegister: () -> Unit,
) : AsyncEpoxyController() {

    /**
     * ID_HEADER_VARIANTS is public and is the id that addVariantHeader gives the variant header
     * model.
     */
    companion object {
        const val ID_HEADER_VARIANTS = "header_variants"
        private const val PRIMARY_STICKERS_COUNT = 5
        private const val SECONDARY_STICKERS_COUNT = 4
    }

    /**
     * Every assignment schedules a rebuild, including an assignment of null. With null,
     * buildModels adds nothing, so the list ends up empty.
     */
    var data: ProductDetailState? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    override fun buildModels() {
        val state = data ?: return

        addProductHeader(state.productDetail)
        addGalleryWithStickers(state.productDetail)
        addPrimaryLabels(state.productDetail)
        addVariants(state.productDetail)
        if (!state.productDetail.isDiscontinued) {
            addAvailability(state.productDetail, state.availability)
            addRossmanekRegister(state.productDetail)
            addPrices(state.productDetail)
            addDiscountConditions(state.productDetail)
        }
        addAboutProduct(state.productDetail)
        addSecondaryLabels(state.productDetail)
        addCollapsibleInfo(state.productDetail)
    }

    /**
     * The subtitle joins name and brand with a comma when a brand is present: name "Gel" and brand
     * "Nova" give "Gel, Nova". With no brand, the subtitle is just the name.
     */
    private fun addProductHeader(detail: ProductDetail) {
        ProductHeaderModel()
            .id("header_product")
            .title(detail.title)
            .subtitle(detail.brand?.let { "${detail.name}, $it" } ?: detail.name)
            .addTo(this)
    }

    /**
     * Builds one group that holds the image carousel and, for products that are not discontinued,
     * the two sticker bars. The whole group is added to the controller only after all its children
     * are in it.
     */
    private fun addGalleryWithStickers(detail: ProductDetail) {
        val images = detail.images

        val galleryGroup = GroupModel_()
            .id("gallery_group")
            .layout(ModelLayoutRes.galleryGroupLayout)
        // Each image model uses its URL as its id and captures its list index, so a tap on the
        // third image calls onGalleryImageClick(2). clipToPadding is turned off on bind so items
        // stay visible while they scroll through the padding.
        galleryGroup.add(
            GalleryCarouselModel()
                .id("gallery")
                .aspectRatio(1f)
                .hasFixedSize(true)
                .padding(
                    Carousel.Padding.b(
                        Dimens.horizontalPadding,
                        Dimens.verticalPadding,
                        Dimens.horizontalPadding,
                        Dimens.galleryBottomPadding,
                        Dimens.galleryItemSpacing,
                    )
                )
                .onBind { _, carousel, _ ->
                    carousel.clipToPadding = false
                }
                .models(
                    images.mapIndexed { index, image ->
                        GalleryImageModel()
                            .url(image)
                            .id(image)
                            .position(index)
                            .onClick { onGalleryImageClick(index) }
                    }
                )
        )

        // The stickers bars are added only when the given detail says the product is not
        // discontinued. The right bar is capped at PRIMARY_STICKERS_COUNT (5) stickers.
        if (!detail.isDiscontinued) {
            galleryGroup.add(
                StickersBarModel()
                    .id("stickers_bar_left")
                    .stickers(detail.labels.leftStickers())
            )
            galleryGroup.add(
                StickersBarModel()
                    .id("stickers_bar_right")
                    .stickers(detail.labels.rightStickers().take(PRIMARY_STICKERS_COUNT))
            )
        }
        galleryGroup.addTo(this)
    }

    /**
     * Formats the current price and, when present, the original price, then fills PricesModel in
     * one of two ways depending on whether an original price exists.
     */
    private fun addPrices(detail: ProductDetail) {
        val rawSecondary = detail.originalPrice
        val priceSecondary = rawSecondary.takeIf { it != null }?.formatPrice()
        val priceMain = detail.price.formatPrice()

        PricesModel()
            .id("prices")
            .hasDiscount(detail.hasDiscount)
            .run {
                // With no original price, only the main price is shown in the priceOnly style.
                // Otherwise the current price fills priceText and the original price goes into
                // originalPriceText.
                if (priceSecondary == null) {
                    priceText(getString(PriceStrings.price, arrayOf(priceMain)))
                    priceStyle(StringRes.priceOnly)
                } else {
                    // The style follows isOnSale, while the text pattern follows hasDiscount, and
                    // the two flags are read separately. A product with an original price,
                    // isOnSale true and hasDiscount false gets the discounted style but the plain
                    // price pattern.
                    priceStyle(
                        when (detail.isOnSale) {
                            true -> StringRes.priceDiscountedStyle
                            else -> StringRes.priceRegularStyle
                        }
                    )
                    priceText(
                        if (detail.hasDiscount) getString(
                            PriceStrings.discountPricePattern,
                            arrayOf(priceMain)
                        )
                        else getString(PriceStrings.price, arrayOf(priceMain))
                    )
                    originalPriceText(getString(PriceStrings.price, arrayOf(priceSecondary)))
                }
            }
            .hasPriceNote(detail.hasPriceNote)
            .hasInfoIcon(detail.hasInfoIcon)
            .addTo(this)
    }

    /**
     * Nothing is shown when availability is null. A null stock counts as in stock with a count of
     * 0, a stock of 0 as out of stock, and a stock of 3 as in stock with a count of 3. A missing
     * delivery method falls back to HOME, and the note is the shop name if there is one.
     */
    private fun addAvailability(detail: ProductDetail, availability: AvailabilityInfo?) {
        availability ?: return
        AvailabilityModel()
            .id("availability")
            .hasStock(detail.stock == null || detail.stock > 0)
            .stockCount(detail.stock ?: 0)
            .deliveryMethod(availability.method ?: DeliveryMethod.HOME)
            .deliveryNote(availability.shop?.name)
            .addTo(this)
    }

    /**
     * Adds one model per condition in list order, with ids built from the index, such as
     * discount_condition_0 for the first condition.
     */
    private fun addDiscountConditions(detail: ProductDetail) {
        detail.discountConditions.forEachIndexed { index, condition ->
            DiscountConditionModel()
                .id("discount_condition_$index")
                .text(condition.text)
                .addTo(this)
        }
    }

    private fun addRossmanekRegister(detail: ProductDetail) {
        // The model is added only when showRossmanekRegister is set, and its link calls
        // onRossmanekRegister.
        if (detail.showRossmanekRegister) {
            DetailRossmanekRegisterModel_()
                .id("rossmanek_register")
                .registerClickListener { onRossmanekRegister() }
                .addTo(this)
        }
    }

    /**
     * Shows at most the first four primary markers in a carousel, and nothing when there are none.
     * Labels take their ids from marker.id and flags from flagName. Any other Marker type throws
     * through error from inside buildModels.
     */
    private fun addPrimaryLabels(detail: ProductDetail) {
        val primaryMarkers = detail.labels.primaryMarkers()
        if (primaryMarkers.isEmpty()) return

        val labelModels = primaryMarkers.take(4).map { marker ->
            when (marker) {
                is Marker.Label -> LabelModel()
                    .id("label_primary_${marker.id}")
                    .label(marker.label)
                    .text(marker.text)

                is Marker.Flag -> LabelModel()
                    .id("label_primary_${marker.flagName}")
                    .iconRes(IconRes.flagIcon)
                    .text(getString(StringRes.flagText, emptyArray<Any>()))

                else -> error("Unsupported label type: $marker")
            }
        }

        LabelCarouselModel()
            .id("labels_primary")
            .hasFixedSize(true)
            .padding(
                Carousel.Padding.b(
                    Dimens.horizontalPadding,
                    Dimens.verticalPadding,
                    Dimens.horizontalPadding,
                    Dimens.verticalPadding,
                    Dimens.labelSpacing,
                )
            )
            .models(labelModels)
            .addTo(this)
    }

    /**
     * Runs only when there are two or more variants, so a single variant or an empty list adds
     * neither the header nor the carousel. The header is added first, so it sits above the
     * carousel.
     */
    private fun addVariants(detail: ProductDetail) {
        if (detail.variants.size <= 1) return

        addVariantHeader(detail.selectedVariant)

        // Each item's click passes that item's own Variant to onVariantClick, and item ids are
        // built from the variant code.
        CarouselModel_()
            .id("variants")
            .hasFixedSize(true)
            .padding(
                Carousel.Padding.b(
                    Dimens.horizontalPadding,
                    Dimens.verticalPadding,
                    Dimens.horizontalPadding,
                    Dimens.verticalPadding,
                    Dimens.variantSpacing,
                )
            )
            .onBind { _, carousel, _ ->
                carousel.clipToPadding = false
            }
            .models(
                detail.variants.map { variant ->
                    VariantItemModel()
                        .id("variant_${variant.code}")
                        .label(variant.label)
                        .color(variant.color)
                        .selected(variant.selected)
                        .itemClickListener { onVariantClick(variant) }
                }
            )
            .addTo(this)
    }

    /**
     * The subtitle is the selected variant's label, or null when no variant is selected.
     */
    private fun addVariantHeader(selectedVariant: Variant?) {
        ProductHeaderModel()
            .id(ID_HEADER_VARIANTS)
            .title(getString(StringRes.variantHeader, emptyArray<Any>()))
            .subtitle(selectedVariant?.label)
            .showDivider(true)
            .addTo(this)
    }

    /**
     * Unlike the primary labels, every secondary label is shown, with ids built from label.key.
     * The text comes from label.resId when it is set, and from fallbackText otherwise.
     */
    private fun addSecondaryLabels(detail: ProductDetail) {
        val secondaryLabels = detail.secondaryLabels
        if (secondaryLabels.isEmpty()) return

        val labelModels = secondaryLabels.map { label ->
            LabelModel()
                .id("label_secondary_${label.key}")
                .label(label.label)
                .iconRes(label.icon)
                .text(label.resId?.let { getString(it, emptyArray<Any>()) }
                    ?: label.fallbackText)
        }

        LabelCarouselModel()
            .id("labels_secondary")
            .hasFixedSize(true)
            .padding(
                Carousel.Padding.b(
                    Dimens.horizontalPadding,
                    Dimens.verticalPadding,
                    Dimens.horizontalPadding,
                    Dimens.verticalPadding,
                    Dimens.labelSpacing,
                )
            )
            .models(labelModels)
            .addTo(this)
    }

    /**
     * Skipped when about is null. The product name is passed as the description alongside
     * aboutTitle.
     */
    private fun addAboutProduct(detail: ProductDetail) {
        val about = detail.about ?: return
        AboutModel()
            .id("about")
            .text(about)
            .title(detail.aboutTitle)
            .description(detail.name)
            .addTo(this)
    }

    /**
     * Expanded state is stored on each info object: a toggle writes isExpanded back and requests a
     * rebuild, which reads that value again for expanded. This holds only while data keeps the
     * same info instances. Ids come from the name of the info's type.
     */
    private fun addCollapsibleInfo(detail: ProductDetail) {
        detail.collapsibleInfos.forEach { info ->
            CollapsibleModel()
                .id("info_${info.type.name}")
                .title(getString(info.titleRes, emptyArray<Any>()))
                .text(info.text)
                .expanded(info.isExpanded)
                .onExpandChange { expanded ->
                    info.isExpanded = expanded
                    requestModelBuild()
                }
                .addTo(this)
        }
    }
}
