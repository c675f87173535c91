/*
 * Builds one preview row per product on Epoxy's async controller. Assigning items rebuilds the
 * rows, and each row forwards click and long-click ids to the injected callbacks. Binding the last
 * row requests more data, and updateItem routes its change through the same setter.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.productpreview.presentation.epoxy

import android.view.View
import com.airbnb.epoxy.AsyncEpoxyController
import vc.Product

class ProductPreviewController(
    private val onLongClickListener: (String, View) -> Unit,
    private val onClickListener: (String) -> Unit,
    private val onLoadMore: () -> Unit
) : AsyncEpoxyController() {

    /**
     * Only reassigning the list triggers a rebuild, so changes must replace the list instead of
     * altering it in place.
     */
    var items: List<Product> = emptyList()
        set(value) {
            field = value
            requestModelBuild()
        }

    override fun buildModels() {
        items.forEach {
            ProductPreviewItemModel()
                .id("product_preview_${it.id}")
                .product(it)
                .onLongClick(onLongClickListener)
                .onClick(onClickListener)
                .onBind { _, _, position ->
                    // Request the next page once the last item is bound
                    if (position + 1 == items.size) {
                        // With three items, binding position 2 meets 2 + 1 == 3 and fires this.
                        onLoadMore()
                    }
                }
                .addTo(this)
        }
    }

    fun updateItem(item: Product, update: (Product) -> Product) {
        // indexOf matches by equality, and a product that is not found leaves the list unchanged.
        val position = items.indexOf(item)
        if (position != -1) {
            items = items.toMutableList().also {
                it[position] = update(item)
            }
        }
    }
}
