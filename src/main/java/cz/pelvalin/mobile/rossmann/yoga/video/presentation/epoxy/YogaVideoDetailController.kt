/*
 * Builds the yoga video detail screen as an Epoxy list. It shows a title header and an HTML perex,
 * then a header and a carousel of video cards for each related category, then a header and a
 * product carousel for each shelf. Assigning data schedules a rebuild, and buildModels reads that
 * field. Clicks, basket and quantity actions are passed to the constructor callbacks. Binding the
 * last product of a shelf calls onLoadMoreProducts with that shelf's erpId.
 */
package cz.pelvalin.mobile.rossmann.yoga.video.presentation.epoxy

import android.view.View
import kotlinx.coroutines.CoroutineScope
import catalog.model.ProductItem
import com.airbnb.epoxy.AsyncEpoxyController
import com.airbnb.epoxy.Carousel
import cz.pelvalin.mobile.rossmann.yoga.detail.presentation.epoxy.HtmlParagraphEpoxyModel
import cz.pelvalin.mobile.rossmann.yoga.detail.presentation.epoxy.SectionHeaderEpoxyModel
import cz.pelvalin.mobile.rossmann.yoga.detail.presentation.epoxy.SmallVideoCardEpoxyModel
import cz.pelvalin.rossmann.catalog.ui.product.epoxy.ContinuationModel
import cz.pelvalin.rossmann.catalog.ui.product.epoxy.ProductItemModelBuilderImpl
import cz.pelvalin.rossmann.catalog.ui.product.epoxy.ShelfCarouselModel
import yogaview.YogaVideoDetailViewData
import yoga.R

class YogaVideoDetailController(
    private val scope: CoroutineScope,
    private val onVideoClick: (String, String) -> Unit,
    private val onLoadMoreProducts: (String) -> Unit,
    private val onProductClick: (ProductItem) -> Unit,
    private val onProductLongClick: (ProductItem, View) -> Unit,
    private val onAddToBasketClickListener: (ProductItem) -> Unit,
    private val onQuantityChangeListener: (ProductItem, Int) -> Unit,
) : AsyncEpoxyController() {

    /**
     * Every assignment schedules a build, even when the new value equals the old one or is null.
     */
    var data: YogaVideoDetailViewData? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    override fun buildModels() {
        // With no data or no detail, nothing is added, so shelves are hidden as well.
        val detail = data?.detail ?: return
        // A null shelves list skips only the product section.
        val shelves = data?.shelves

        SectionHeaderEpoxyModel()
            .setId("header")
            .title(detail.title)
            .textColor(R.color.colorPrimary)
            .addTo(this)

        HtmlParagraphEpoxyModel()
            .setId("perex")
            .text(detail.perex)
            .addTo(this)

        // The header takes the bare category id, and the carousel takes the same id with the
        // prefix "shelfCarousel ", so their ids differ. Card ids are video ids, and a click passes
        // the clicked video id along with the category id.
        detail.relatedContent?.relatedCategories?.forEach { category ->
            SectionHeaderEpoxyModel()
                .setId(category.id)
                .title(category.title)
                .textColor(R.color.colorPrimary)
                .addTo(this)

            ShelfCarouselModel()
                .setItemId("shelfCarousel ${category.id}")
                .setModels(
                    category.videos.map { video ->
                        SmallVideoCardEpoxyModel()
                            .setId(video.id)
                            .videoId(video.id)
                            .title(video.title)
                            .thumbnailUrl(video.bannerUrl)
                            .backgroundColor(detail.backgroundColor)
                            .textColor(detail.textColor)
                            .onVideoClick {
                                onVideoClick.invoke(it, category.id)
                            }
                    },
                )
                .setIsNestedScrollingEnabled(false)
                .setPadding(carouselPadding)
                .addTo(this)
        }

        // Header ids join the erpId and the name, so erpId "42" and name "Mats" give
        // "header42_Mats".
        shelves?.forEach { shelf ->
            SectionHeaderEpoxyModel()
                .setId("header${shelf.erpId}_${shelf.name}")
                .title(shelf.name)
                .textColor(R.color.colorPrimary)
                .addTo(this)

            // Product ids include the index i, so a product that appears twice in one shelf still
            // gets two distinct ids. A ContinuationModel is added after the products and shows
            // loading while hasNextPage is true. Its description includes the current time, so it
            // is different on every build.
            ShelfCarouselModel()
                .setItemId("shelf_${shelf.erpId}_${shelf.name}")
                .setModels(
                    shelf.products.mapIndexed { i, item ->
                        ProductItemModelBuilderImpl()
                            .setItemId("shelf_item_${shelf.erpId}_${item.id}_$i")
                            .setProductItem(item)
                            .setClickListener { product, view ->
                                onProductLongClick(product, view)
                            }
                            .setItemAction { product ->
                                onProductClick(product)
                            }
                            .setItemListener { product ->
                                onAddToBasketClickListener(product)
                            }
                            .setPositionListener { product, quantity ->
                                onQuantityChangeListener(product, quantity)
                            }
                            .setScope(scope)
                            .setBoundListener { _, _, index ->
                                // Ask for the next page once the last loaded product is bound
                                if (index + 1 == shelf.products.size) {
                                    // With 10 products, binding index 9 fires this call. It fires
                                    // again each time that item is bound.
                                    onLoadMoreProducts(shelf.erpId)
                                }
                            }
                    } +
                        ContinuationModel()
                            .setDescription("continuation${System.currentTimeMillis()}")
                            .apply { loading = shelf.hasNextPage },
                )
                .setIsNestedScrollingEnabled(false)
                .setPadding(carouselPadding)
                .addTo(this)
        }
    }

    /**
     * The arguments are left, top, right and bottom padding, then item spacing, all in dp. The
     * getter makes a new Padding on each access.
     */
    private val carouselPadding
        get() = Carousel.Padding.dp(
            20,
            0,
            20,
            20,
            16,
        )
}
