/*
 * Turns a list of product previews into Epoxy rows, built off the main thread by the async
 * controller, and asks for the next page once the last row is bound. Assigning items always
 * schedules a rebuild, and updateItem replaces one entry by assigning a fresh list.
 */
package cz.pelvalin.mobile.rossmann.products.preview.presentation.epoxy

import android.view.View
import com.airbnb.epoxy.AsyncEpoxyController
import product.preview.ProductPreviewVo

class ProductPreviewController(
    private val onLongClickListener: (String, View) -> Unit,
    private val onClickListener: (String) -> Unit,
    private val onLoadMore: () -> Unit
) : AsyncEpoxyController() {

    var items: List<ProductPreviewVo> = emptyList()
        set(value) {
            field = value
            requestModelBuild()
        }

    override fun buildModels() {
        // Row ids come from productId, so Epoxy can match rows across rebuilds; for example,
        // product 42 becomes product_preview_42.
        items.forEach { item ->
            ProductPreviewEpoxyModel()
                .setId("product_preview_${item.productId}")
                .setProduct(item)
                .setOnItemClickListener(onLongClickListener)
                .setOnSelectionListener(onClickListener)
                .setOnModelBoundListener { _, _, index ->
                    // Binding the last item asks for the next page
                    if (index + 1 == items.size)
                        onLoadMore()
                }
                .also { add(it) }
        }
    }

    fun updateItem(item: ProductPreviewVo, update: (ProductPreviewVo) -> ProductPreviewVo) {
        // indexOf matches by equals and takes the first match; when nothing matches, the list
        // stays the same and no rebuild is requested.
        val itemIndex = items.indexOf(item)
        if (itemIndex != -1) {
            // The list is copied and then assigned, so the items setter runs and requestModelBuild
            // fires.
            items = items.toMutableList().apply {
                this[itemIndex] = update(item)
            }
        }
    }
}
