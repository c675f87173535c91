/*
 * Heads the search results with a title built from the query and a fixed subtitle. The holder
 * binds the two-text layout once, and bind refreshes both texts each time Epoxy attaches the model
 * to a view.
 */
package cz.pelvalin.mobile.rossmann.products.search.presentation.epoxy

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.binding4.CompatTextPairBinding
import app.extensions.getFormattedString
import app.resources.ids.LayoutIds
import app.resources.ids.StringRes

@EpoxyModelClass
abstract class SearchResultTitleModel : EpoxyModelWithHolder<SearchResultTitleModel.SearchResultTitleHolder>() {
    @EpoxyAttribute
    @set:JvmName("assignQuery")
    lateinit var query: String

    override fun getDefaultLayout(): Int = LayoutIds.item_search_result_title

    override fun bind(holder: SearchResultTitleHolder) {
        super.bind(holder)
        val binding = holder.binding
        binding.titleView.apply {
            // The query is the format argument of search_result_title, so that resource must carry
            // a placeholder for it.
            text = getFormattedString(StringRes.search_result_title, query)
        }
        binding.subtitleView.apply {
            setText(StringRes.search_result_subtitle)
        }
    }

    class SearchResultTitleHolder: EpoxyHolder() {
        lateinit var binding: CompatTextPairBinding
            private set

        override fun bindView(itemView: View) {
            binding = CompatTextPairBinding.bind(itemView)
        }
    }
}
