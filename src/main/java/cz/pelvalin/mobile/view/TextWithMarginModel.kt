/*
 * Shows optional text in the single-text layout. When topMargin is set, bind also replaces the
 * row's top margin. Epoxy builds a subclass from the @EpoxyAttribute fields; bind applies them to
 * the SingleTextBinding that the holder creates in bindView.
 */
package cz.pelvalin.mobile.view

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import binding.SingleTextBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import resources.LayoutIds

abstract class TextWithMarginModel : EpoxyModelWithHolder<TextWithMarginModel.Holder>() {

    @EpoxyAttribute
    @set:JvmName("updateText")
    var text: String? = null

    @EpoxyAttribute
    @get:JvmName("getMarginTop") @set:JvmName("updateMarginTop")
    var topMargin: Int? = null

    override fun getDefaultLayout(): Int = LayoutIds.singleText

    override fun bind(holder: Holder) {
        holder.binding.root.apply {
            setText(this@TextWithMarginModel.text)

            // When topMargin is null the row's existing layout params are left as they are.
            topMargin?.let {
                // The cast requires the root to be a direct RecyclerView child. setMargins zeroes
                // the other sides, e.g. topMargin 16 gives (0, 16, 0, 0).
                val params = layoutParams as RecyclerView.LayoutParams
                params.setMargins(0, topMargin ?: params.topMargin, 0, 0)

                // Assigning the params back requests a layout so the new margin takes effect.
                layoutParams = params
            }
        }
    }

    class Holder : EpoxyHolder() {

        lateinit var binding: SingleTextBinding
            private set

        override fun bindView(itemView: View) {
            binding = SingleTextBinding.bind(itemView)
        }
    }
}
