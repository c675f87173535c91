/*
 * Binds a plain text row whose text property, empty by default, is copied into the layout's text
 * view on each bind.
 */
package cz.pelvalin.mobile.rossmann.products.filter.presentation.epoxy

import android.view.View
import app.binding4.PlainTextBinding
import app.resources.ids.LayoutIds
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder

abstract class TextModel : EpoxyModelWithHolder<TextModel.TextHolder>() {

    var text: String = ""

    override fun getDefaultLayout() = LayoutIds.PLAIN_TEXT

    override fun bind(holder: TextHolder) = with(holder.binding) {
        textView.text = text
    }

    class TextHolder : EpoxyHolder() {

        /**
         * Filled in bindView once the item view exists; reading it earlier throws.
         */
        lateinit var binding: PlainTextBinding

        override fun bindView(itemView: View) {
            binding = PlainTextBinding.bind(itemView)
        }
    }
}
