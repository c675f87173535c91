/*
 * Adds a placeholder row with the skeleton layout to an Epoxy list. The model has no attributes
 * and no bind override, and the holder keeps its binding private because nothing reads it.
 */
package cz.pelvalin.mobile.rossmann.products.search.presentation.epoxy

import android.view.View
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import app.binding4.PlainTextViewBinding
import app.resources.ids.LayoutIds

@EpoxyModelClass
abstract class SkeletonItemModel: EpoxyModelWithHolder<SkeletonItemModel.SkeletonItemHolder>() {
    override fun getDefaultLayout(): Int = LayoutIds.item_skeleton

    class SkeletonItemHolder : EpoxyHolder() {
        private lateinit var binding: PlainTextViewBinding

        override fun bindView(itemView: View) {
            binding = PlainTextViewBinding.bind(itemView)
        }
    }
}
