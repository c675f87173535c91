/*
 * Epoxy controller that turns a YogaDetailVo into the yoga detail screen. It builds a banner, a
 * title, an HTML perex and an optional top video card, then one header and horizontal video
 * carousel per related category, and one header and product carousel per shelf. Setting data
 * schedules a rebuild, and buildModels reads it again on every build. Click, quantity and paging
 * events are not handled here: each is forwarded to a constructor callback, and scope is passed to
 * every product model.
 */
package cz.pelvalin.mobile.rossmann.yoga.detail.presentation.epoxy

import android.view.View
import catalog.model.ProductItem
import catalog.model.Shelf
import kotlinx.coroutines.CoroutineScope
import com.airbnb.epoxy.AsyncEpoxyController
import com.airbnb.epoxy.Carousel
import core.R as CoreR
import cz.pelvalin.rossmann.catalog.ui.product.epoxy.ContinuationModel
import cz.pelvalin.rossmann.catalog.ui.product.epoxy.ProductItemModelBuilderImpl
import cz.pelvalin.rossmann.catalog.ui.product.epoxy.ShelfCarouselModel
import yoga.R
import yoga.YogaDetail
import app.yoga.YogaDetailVo

class YogaDetailController(
    private val scope: CoroutineScope,
    private val onVideoClick: (String, String) -> Unit,
    private val onLoadMoreProducts: (shelfId: String) -> Unit,
    private val onProductClick: (productItem: ProductItem) -> Unit,
    private val onProductLongClick: (ProductItem, View) -> Unit,
    private val onAddToBasketClickListener: (ProductItem) -> Unit,
    private val onQuantityChangeListener: (ProductItem, Int) -> Unit
) : AsyncEpoxyController() {

    /**
     * Every assignment requests a model rebuild, even when the new value equals the old one.
     */
    var data: YogaDetailVo? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    /**
     * Epoxy dp padding: 20 dp on the left, right and bottom, none on top, and 16 dp between items.
     */
    private fun getCarouselPadding() = Carousel.Padding.dp(20, 0, 20, 20, 16)

    override fun buildModels() {
        // With data null, or with a data object lacking yogaDetail, the build adds no models at
        // all, so shelves are not shown either.
        data?.let { data ->
            val yogaDetail: YogaDetail = data.yogaDetail ?: return
            val shelves: List<Shelf>? = this.data?.shelves

            FullWidthImageEpoxyModel()
                .setId("fullWidthImage")
                .url(yogaDetail.bannerUrl)
                .addTo(this)

            SectionHeaderEpoxyModel()
                .setId("header")
                .title(yogaDetail.title)
                .textColor(CoreR.color.colorPrimary)
                .addTo(this)

            HtmlParagraphEpoxyModel()
                .setId("perex")
                .text(yogaDetail.perex)
                .addTo(this)

            // The card is added only when relatedContent and its topVideo both exist, and it uses
            // the detail's colour strings.
            yogaDetail.relatedContent?.topVideo?.let { topVideo ->
                VideoCardEpoxyModel()
                    .setId("topVideo")
                    .videoId(topVideo.id)
                    .thumbnailUrl(topVideo.bannerUrl)
                    .title(topVideo.title)
                    .description(topVideo.description)
                    .backgroundColor(yogaDetail.backgroundColor)
                    .textColor(yogaDetail.textColor)
                    .onVideoClick { videoId ->
                        val categoryId = topVideo.categoryId

                        // onVideoClick needs both a video id and a category id, so taps on a top
                        // video without categoryId do nothing.
                        categoryId?.let {
                            onVideoClick(videoId, categoryId)
                        }
                    }
                    .addTo(this)
            }

            yogaDetail.relatedContent?.relatedCategories?.forEach { category ->
                SectionHeaderEpoxyModel()
                    .setId(category.id)
                    .title(category.title)
                    .textColor(R.color.colorPrimary)
                    .addTo(this)

                // Carousel ids include the category id, so each category's carousel keeps its own
                // id across rebuilds.
                ShelfCarouselModel()
                    .setItemId("shelfCarousel ${category.id}")
                    .setModels(
                        category.videos.map { video ->
                            SmallVideoCardEpoxyModel()
                                .setId(video.id)
                                .videoId(video.id)
                                .title(video.title)
                                .thumbnailUrl(video.bannerUrl)
                                .backgroundColor(yogaDetail.backgroundColor)
                                .textColor(yogaDetail.textColor)
                                .onVideoClick {
                                    // Small cards report the tapped video id together with the id
                                    // of the category whose carousel holds them.
                                    onVideoClick(it, category.id)
                                }
                        }
                    )
                    .setPadding(getCarouselPadding())
                    .addTo(this)
            }
            shelves?.forEach { shelf ->
                SectionHeaderEpoxyModel()
                    .setId("header${shelf.erpId}_${shelf.name}")
                    .title(shelf.name)
                    .textColor(R.color.colorPrimary)
                    .addTo(this)

                ShelfCarouselModel()
                    .setItemId("shelf_${shelf.erpId}_${shelf.name}")
                    .setModels(
                        shelf.products.mapIndexed { index, product ->
                            ProductItemModelBuilderImpl()
                                .setItemId("shelf_item_${shelf.erpId}_${product.id}_$index")
                                .setProductItem(product)
                                .setClickListener { item, view ->
                                    onProductLongClick(item, view)
                                }
                                .setItemAction {
                                    // Plain taps go to onProductClick, while the listener above,
                                    // which receives the item and its view, goes to
                                    // onProductLongClick.
                                    onProductClick(it)
                                }
                                .setItemListener {
                                    onAddToBasketClickListener(it)
                                }
                                .setPositionListener { productItem: ProductItem, quantity: Int ->
                                    onQuantityChangeListener(productItem, quantity)
                                }
                                .setScope(scope)
                                .setBoundListener { _, _, position ->
                                    // Request the next page once the last product of the shelf is bound
                                    if (position + 1 == shelf.products.size) {
                                        onLoadMoreProducts(shelf.erpId)
                                    }
                                }
                        } + ContinuationModel().apply {
                            // The description embeds the current time in milliseconds, so it
                            // changes from one build to the next.
                            setDescription("continuation${System.currentTimeMillis()}")
                            loading = shelf.hasNextPage
                        }
                    )
                    .setPadding(getCarouselPadding())
                    .addTo(this)
            }
        }
    }
}
