/*
 * An Epoxy model for a search field that acts as a button: the generated subclass sets
 * onItemClick, and each bind attaches a click listener on the input view that calls it.
 */
package cz.pelvalin.mobile.rossmann.products.overview.presentation.epoxy

import android.view.View
import app.resources.ids.LayoutIds
import binding.TextInputBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class SearchButtonModel : EpoxyModelWithHolder<SearchButtonModel.Holder>() {

    /**
     * Defaults to a no-op, so a model bound without a handler ignores taps.
     */
    @EpoxyAttribute
    var onItemClick: () -> Unit = {}

    override fun getDefaultLayout(): Int = LayoutIds.searchButton

    override fun bind(holder: Holder) {
        super.bind(holder)

        holder.binding.input.setOnClickListener { onItemClick() }
    }

    class Holder : EpoxyHolder() {

        /**
         * Assigned once per view in bindView and reused on every later bind.
         */
        lateinit var binding: TextInputBinding

        override fun bindView(itemView: View) {
            binding = TextInputBinding.bind(itemView)
        }
    }
}
