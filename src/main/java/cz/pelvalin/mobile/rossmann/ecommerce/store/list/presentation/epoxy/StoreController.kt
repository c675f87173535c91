/*
 * Turns a paged list of stores into Epoxy rows, one per store keyed by its id, and asks for the
 * next page while the user scrolls. setData stores the list and schedules an asynchronous rebuild.
 * buildModels then reads that list, so setData has to come first.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.store.list.presentation.epoxy

import com.airbnb.epoxy.AsyncEpoxyController
import app.util.PartialList
import store.StoreItem

class StoreController(
    private val onItemClick: (String) -> Unit,
    private val loadNextPage: () -> Unit
) : AsyncEpoxyController() {

    /**
     * Set only through setData; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var items: PartialList<StoreItem>

    override fun buildModels() {
        // Size and completeness are captured once per build, so each bind callback compares
        // against the list this build came from; with 20 stores, binding position 19 calls
        // loadNextPage.
        val size = items.size
        val isComplete = items.isComplete
        items.data.forEach { store ->
            storeItem {
                id(store.id)
                item(store)
                onClickListener { onItemClick(it) }
                if (!isComplete) {
                    // Request the next page once the last loaded item is bound
                    onBind { _, _, position ->
                        if (position + 1 == size) {
                            loadNextPage()
                        }
                    }
                }
            }
        }
    }

    fun setData(items: PartialList<StoreItem>) {
        this.items = items
        requestModelBuild()
    }
}
