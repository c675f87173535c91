/*
 * Places a fixed section header layout in an Epoxy list. It has no attributes and does not
 * override bind, so every instance looks the same and the layout alone defines its content.
 */
package cz.pelvalin.mobile.rossmann.products.search.presentation.epoxy

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.binding4.PlainViewBinding
import app.resources.ids.LayoutIds

@EpoxyModelClass
abstract class SectionHeaderModel: EpoxyModelWithHolder<SectionHeaderModel.SectionHeaderHolder>() {
    override fun getDefaultLayout(): Int = LayoutIds.item_section_header

    class SectionHeaderHolder : EpoxyHolder() {

        lateinit var binding: PlainViewBinding
            private set

        override fun bindView(itemView: View) {
            binding = PlainViewBinding.bind(itemView)
        }
    }
}
