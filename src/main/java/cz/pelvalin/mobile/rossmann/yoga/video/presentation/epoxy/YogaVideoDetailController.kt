package cz.pelvalin.mobile.rossmann.yoga.video.presentation.epoxy

import android.view.View
import app.coroutines.c0_2
import app.resources.dimen.DimenResourceIds
import catalog.model.ProductItem
import com.airbnb.epoxy.AsyncEpoxyController
import com.airbnb.epoxy.Carousel
import cz.pelvalin.mobile.rossmann.yoga.detail.presentation.epoxy.HtmlParagraphEpoxyModel
import cz.pelvalin.mobile.rossmann.yoga.detail.presentation.epoxy.SectionHeaderEpoxyModel
import cz.pelvalin.mobile.rossmann.yoga.detail.presentation.epoxy.SmallVideoCardEpoxyModel
import cz.pelvalin.rossmann.catalog.ui.product.epoxy.ContinuationModel
import cz.pelvalin.rossmann.catalog.ui.product.epoxy.ProductItemModelBuilderImpl
import cz.pelvalin.rossmann.catalog.ui.product.epoxy.ShelfCarouselModel
import videodetail.YogaVideoDetailData
import colors.ColorIds

/**
 * Builds the detail screen in order: header, perex, one carousel per related category, then one
 * product carousel per shelf.
 */
class YogaVideoDetailController(
    private val scope: c0_2,
    private val onVideoClick: (String, String) -> Unit,
    private val onLoadMoreProducts: (String) -> Unit,
    private val onProductClick: (ProductItem) -> Unit,
    private val onProductLongClick: (ProductItem, View) -> Unit,
    private val onAddToBasketClickListener: (ProductItem) -> Unit,
    private val onQuantityChangeListener: (ProductItem, Int) -> Unit,
) : AsyncEpoxyController() {

    var data: YogaVideoDetailData? = null
        set(value) {
            // Every assignment requests a rebuild, even when the same value is set again.
            field = value
            requestModelBuild()
        }

    override fun buildModels() {
        // Without a detail nothing is built, even when shelves are present.
        val detail = data?.detail ?: return
        val shelves = data?.shelves

        SectionHeaderEpoxyModel()
            .id("header")
            .title(detail.title)
            .textColor(ColorIds.text)
            .addTo(this)

        HtmlParagraphEpoxyModel()
            .id("perex")
            .text(detail.perex)
            .addTo(this)

        detail.relatedContent?.relatedCategories?.forEach { category ->
            SectionHeaderEpoxyModel()
                .id(category.id)
                .title(category.title)
                .textColor(DimenResourceIds.resourceId)
                .addTo(this)

            ShelfCarouselModel()
                .itemId("shelfCarousel ${category.id}")
                .models(
                    category.videos.map { video ->
                        SmallVideoCardEpoxyModel()
                            .id(video.id)
                            .videoId(video.id)
                            .title(video.title)
                            .thumbnailUrl(video.bannerUrl)
                            .backgroundColor(detail.textColor)
                            .textColor(detail.backgroundColor)
                            .onVideoClick {
                                // The category id goes along with the video id so the handler
                                // knows which category the card came from.
                                onVideoClick.invoke(it, category.id)
                            }
                    },
                )
                .isNestedScrollingEnabled(false)
                .padding(carouselPadding)
                .addTo(this)
        }

        // Header and shelf ids join erpId and name, so two shelves sharing an erpId stay distinct
        // while their names differ.
        shelves?.forEach { shelf ->
            SectionHeaderEpoxyModel()
                .id("header${shelf.erpId}_${shelf.name}")
                .title(shelf.name)
                .textColor(DimenResourceIds.resourceId)
                .addTo(this)

            ShelfCarouselModel()
                .itemId("shelf_${shelf.erpId}_${shelf.name}")
                .models(
                    shelf.products.mapIndexed { i, item ->
                        ProductItemModelBuilderImpl()
                            .itemId("shelf_item_${shelf.erpId}_${item.id}_$i")
                            .item(item)
                            .clickListener { product, view ->
                                onProductLongClick(product, view)
                            }
                            .itemAction { product ->
                                onProductClick(product)
                            }
                            .itemListener { product ->
                                onAddToBasketClickListener(product)
                            }
                            .positionListener { product, quantity ->
                                onQuantityChangeListener(product, quantity)
                            }
                            .scope(scope)
                            .boundListener { _, _, index ->
                                // Ask for the next page once the last loaded product is bound
                                if (index + 1 == shelf.products.size) {
                                    // Fires each time the last product is bound, so the same erpId
                                    // can be requested more than once.
                                    onLoadMoreProducts(shelf.erpId)
                                }
                            }
                    } +
                        ContinuationModel()
                            .description("continuation${System.currentTimeMillis()}")
                            .hasNextPage(shelf.hasNextPage),
                )
                .isNestedScrollingEnabled(false)
                .padding(carouselPadding)
                .addTo(this)
        }
    }

    /**
     * A getter, so each carousel gets a new Padding instance.
     */
    private val carouselPadding
        get() = Carousel.Padding.b(
            20,
            0,
            20,
            20,
            16,
        )
}
