/*
 * Epoxy model for the search entry row. Binding attaches a click listener to the search bar that
 * runs onItemClick, which does nothing until the controller sets it. The holder creates the view
 * binding once for each item view.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.products.presentation.epoxy

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import databinding.SearchButtonBinding
import layouts.ModelLayoutRes

@EpoxyModelClass
abstract class SearchButtonModel : EpoxyModelWithHolder<SearchButtonModel.Holder>() {

    @EpoxyAttribute
    var onItemClick: () -> Unit = { }

    override fun getDefaultLayout() = ModelLayoutRes.searchButton

    override fun bind(holder: Holder) {
        super.bind(holder)
        with(holder.binding) {
            searchBar.setOnClickListener { onItemClick() }
        }
    }

    class Holder : EpoxyHolder() {
        lateinit var binding: SearchButtonBinding

        override fun bindView(itemView: View) {
            binding = SearchButtonBinding.bind(itemView)
        }
    }
}
