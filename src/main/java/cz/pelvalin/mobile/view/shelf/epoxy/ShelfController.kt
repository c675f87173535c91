/*
 * Turns a list of shelves into Epoxy models on a background build. Each shelf with at least one
 * named item becomes a header plus a horizontal carousel of item models. The last item of each
 * carousel triggers onLoadMore when it first becomes visible. A single annotation model closes the
 * list. Assigning items starts a rebuild, and the click lambdas are passed through with the
 * shelf's id, title, type and personalisation flag.
 */
package cz.pelvalin.mobile.view.shelf.epoxy

import android.content.Context
import android.view.View

import com.airbnb.epoxy.AsyncEpoxyController
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.CarouselModel_

import pageannotation.AnnotationModel_

import shelfmodel.Shelf
import shelfmodel.ShelfItem

import shelfresources.R

class ShelfController(
    context: Context,
    private val onLongItemClick: (ShelfItem, View) -> Unit,
    private val onItemClick: (ShelfItem, String, String, String, Boolean) -> Unit,
    private val onHeaderButtonClick: (ShelfItem, Boolean, String, String, String, Boolean) -> Unit,
    private val onLoadMore: (String, String, Boolean) -> Unit
) : AsyncEpoxyController() {

    /**
     * getDimension followed by toInt truncates, so 12.75px becomes 12, whereas
     * getDimensionPixelSize rounds the value.
     */
    private val carouselPaddingHorizontal =
        context.resources.getDimension(R.dimen.shelf_item_margin_horizontal).toInt()
    private val carouselPaddingVertical =
        context.resources.getDimension(R.dimen.shelf_item_margin_vertical).toInt()
    private val carouselSpacing =
        context.resources.getDimension(R.dimen.shelf_item_margin_between).toInt()

    private val annotationMarginHorizontal =
        context.resources.getDimensionPixelSize(R.dimen.tab_page_annotation_margin_horizontal)

    /**
     * Each assignment asks for a new model build, so mutating the old list in place does not
     * refresh the view.
     */
    var items = listOf<Shelf>()
        set(value) {
            field = value
            requestModelBuild()
        }

    override fun buildModels() {
        // Passing null removes the default snap helper for every carousel created after this
        // point, not only the ones in this controller.
        Carousel.setDefaultGlobalSnapHelperFactory(null)
        items.forEach { toShelf ->
            toShelf.apply {
                // Items with a null or empty name are dropped before indexing, so the last-item
                // check refers to the filtered list.
                val data = shelfItems.filter { it.name?.isNotEmpty() ?: false }
                val models = data.mapIndexed { index: Int, item: ShelfItem ->
                    ShelfItemModel_()
                        .id("shelf_item_${id}_${item.id}")
                        .item(item)
                        .onClick { onItemClick(it, id, title, type, isPersonalized) }
                        .onLongClick(onLongItemClick)
                        .apply {
                            // The flag is created fresh on each build, so a rebuild after new
                            // items arrive can fire onLoadMore again.
                            var shown = false
                            if (index + 1 == data.size) {
                                // it is the last item
                                onVisibilityStateChanged { _, _, visibilityState ->
                                    // 0 is the visible state; load the next page only once
                                    if (visibilityState == 0 && !shown) {
                                        shown = true
                                        onLoadMore(id, type, isPersonalized)
                                    }
                                }
                            }
                        }
                }

                // A shelf whose items were all filtered out emits neither a header nor a carousel.
                // A non-empty models list also guarantees that shelfItems[0] exists.
                if (models.isNotEmpty()) {
                    ShelfHeaderModel_()
                        .apply {
                            id("header_${toShelf.id}_${toShelf.title}")
                            title(toShelf.title)
                            showButton(showHeaderButton)
                            onButtonClick {
                                // Sends the first unfiltered item, which may be one whose name was
                                // filtered out.
                                onHeaderButtonClick(
                                    shelfItems[0],
                                    showHeaderButton,
                                    toShelf.id,
                                    toShelf.title,
                                    type,
                                    isPersonalized
                                )
                            }
                        }.run(::add)

                    CarouselModel_()
                        .apply {
                            id("shelf_${toShelf.id}_${toShelf.title}")
                            models(models)
                            // The arguments are left, top, right, bottom and then the spacing
                            // between items.
                            padding(
                                Carousel.Padding(
                                    carouselPaddingHorizontal,
                                    carouselPaddingVertical,
                                    carouselPaddingHorizontal,
                                    carouselPaddingVertical,
                                    carouselSpacing
                                )
                            )
                        }.run(::add)
                }
            }
        }

        // Added after every shelf, and added even when items is empty, so the list always ends
        // with the annotation.
        AnnotationModel_()
            .apply {
                id("annotation")
                marginHorizontal(annotationMarginHorizontal)
            }
            .run(::add)
    }

    companion object {
        private const val PREFETCH_DISTANCE = 1
    }
}
