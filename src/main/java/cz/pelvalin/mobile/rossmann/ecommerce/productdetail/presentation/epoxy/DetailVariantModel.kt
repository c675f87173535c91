/*
 * Epoxy model for one variant chip. A variant with a color shows a plain swatch of that color, and
 * a variant without one shows its label on a background that follows the selected flag. The click
 * listener is set in bind and cleared in unbind, so a recycled view does not call an old listener.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.productdetail.presentation.epoxy

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import databinding.DetailVariantBinding
import resources.ColorRes
import resources.ModelLayoutRes

@EpoxyModelClass
abstract class DetailVariantModel : EpoxyModelWithHolder<DetailVariantModel.ViewHolder>() {

    @EpoxyAttribute
    var label: String? = null

    @EpoxyAttribute
    var color: String? = null

    @EpoxyAttribute
    @JvmField
    var selected: Boolean = false

    @EpoxyAttribute(hash = false)
    var itemClickListener: () -> Unit = {}

    override fun bind(holder: ViewHolder) {
        holder.binding.apply {
            textVariant.isSelected = selected
            textVariant.applyLabel()
            textVariant.applyColor()

            root.setOnClickListener { handleClick(it) }
        }
    }

    override fun unbind(holder: ViewHolder) {
        holder.binding.root.setOnClickListener(null)
    }

    private fun handleClick(it: View) = itemClickListener()

    // A variant with a color is drawn as a color swatch, otherwise the background reflects the selection state
    private fun View.applyColor() {
        // mutate() gives this view its own drawable state, so setColor does not change other views
        // that share the background. The background must be a GradientDrawable or the cast throws,
        // and Color.parseColor throws on strings it cannot parse, while it accepts values such as
        // "#FF0000".
        val bg = background.mutate() as GradientDrawable
        val variantColor = color
        when {
            variantColor != null -> bg.setColor(Color.parseColor(variantColor))

            else -> bg.setColor(
                ContextCompat.getColor(
                    context,
                    if (selected) ColorRes.selectedVariantColor else ColorRes.unselectedVariantColor
                )
            )
        }
    }

    private fun TextView.applyLabel() {
        // The text is cleared whenever a color is set, so a swatch never shows the label.
        text = if (color != null) null else label
    }

    override fun getDefaultLayout(): Int = ModelLayoutRes.variantLayout

    class ViewHolder : EpoxyHolder() {
        lateinit var binding: DetailVariantBinding
            private set

        override fun bindView(itemView: View) {
            binding = DetailVariantBinding.bind(itemView)
        }
    }
}
