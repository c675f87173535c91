/*
 * Epoxy model that renders an HTML string into the root view of text_item through the
 * setFontStyledHtml extension. The holder keeps the view binding created in bindView, and bind
 * reads that binding, so bind relies on bindView having run first for the view.
 */
package cz.pelvalin.mobile.rossmann.yoga.detail.presentation.epoxy

import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import databinding.TextItemBinding
import app.extensions.setFontStyledHtml
import yoga.R

@EpoxyModelClass
abstract class TextItem : EpoxyModelWithHolder<TextItem.TextHolder>() {

    @EpoxyAttribute
    lateinit var text: String

    override fun getDefaultLayout() = R.layout.text_item

    override fun bind(holder: TextHolder) {
        holder.binding.root.setFontStyledHtml(text)
    }

    class TextHolder : EpoxyHolder() {
        lateinit var binding: TextItemBinding
            private set

        override fun bindView(itemView: View) {
            binding = TextItemBinding.bind(itemView)
        }
    }
}
