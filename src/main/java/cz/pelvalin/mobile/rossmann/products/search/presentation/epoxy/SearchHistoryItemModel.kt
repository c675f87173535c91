/*
 * Shows one past search query as a tappable text row. bind writes title into the single text view,
 * and a tap passes that same title to onItemClickListener so the list builder can act on it.
 */
package cz.pelvalin.mobile.rossmann.products.search.presentation.epoxy

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.binding4.SingleTextBinding
import app.resources.ids.LayoutIds

@EpoxyModelClass
abstract class SearchHistoryItemModel: EpoxyModelWithHolder<SearchHistoryItemModel.SearchHistoryItemHolder>() {
    @EpoxyAttribute
    @set:JvmName("assignTitle")
    lateinit var title: String
    @EpoxyAttribute
    lateinit var onItemClickListener: (title: String) -> Unit

    override fun getDefaultLayout(): Int = LayoutIds.item_search_history

    override fun bind(holder: SearchHistoryItemHolder) {
        super.bind(holder)
        holder.binding.textView.apply {
            text = title
            // title is read at click time, so the listener receives the value of the model this
            // view was last bound to.
            setOnClickListener { onTitleClicked(it) }
        }
    }

    private fun onTitleClicked(view: View) {
        onItemClickListener.invoke(title)
    }

    class SearchHistoryItemHolder: EpoxyHolder() {
        lateinit var binding: SingleTextBinding
            private set

        override fun bindView(itemView: View) {
            binding = SingleTextBinding.bind(itemView)
        }
    }
}
