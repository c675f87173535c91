/*
 * Displays one plain line of text in the product detail list. bind copies the text attribute into
 * titleText, and a null value leaves the view empty.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation.epoxy

import android.view.View
import productbindings.DetailSimpleTextBinding
import app.resources.ids.LayoutIds
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class SimpleTextModel : EpoxyModelWithHolder<SimpleTextModel.SimpleTextHolder>() {

    @EpoxyAttribute
    var text: String? = null

    override fun getDefaultLayout() = LayoutIds.simpleText

    /**
     * The holder keeps the generated binding, so bind needs no view lookups.
     */
    override fun bind(holder: SimpleTextHolder) = with(holder.binding) {
        titleText.text = text
    }

    class SimpleTextHolder : EpoxyHolder() {

        lateinit var binding: DetailSimpleTextBinding
            private set

        override fun bindView(itemView: View) {
            binding = DetailSimpleTextBinding.bind(itemView)
        }
    }
}
