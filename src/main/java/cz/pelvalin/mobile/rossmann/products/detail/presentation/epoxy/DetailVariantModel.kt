/*
 * Draws one selectable product-variant chip: a colour swatch when colorHex is set, or a text label
 * otherwise. bind marks the view selected, chooses the text, rebuilds the background from colorHex
 * and selected, and forwards clicks to itemClickListener; unbind removes the click listener when
 * the view is recycled.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation.epoxy

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.view.View
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import productbindings.DetailVariantBinding
import app.resources.ids.ColorRes
import app.resources.ids.DrawableRes
import app.resources.ids.LayoutIds
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder

@EpoxyModelClass
abstract class DetailVariantModel : EpoxyModelWithHolder<DetailVariantModel.DetailVariantHolder>() {

    @EpoxyAttribute
    var text: String? = null

    @EpoxyAttribute
    var colorHex: String? = null

    @EpoxyAttribute
    @JvmField
    var selected: Boolean = false

    /**
     * DoNotHash keeps a new lambda instance from counting as a model change when Epoxy diffs
     * models.
     */
    @EpoxyAttribute(DoNotHash)
    var itemClickListener: () -> Unit = {}

    override fun getDefaultLayout() = LayoutIds.detailVariant

    private fun updateBackground(view: View) {
        // mutate() gives this view its own drawable state, so the setColor calls below do not
        // recolour other views that use the same resource.
        val background = AppCompatResources.getDrawable(view.context, DrawableRes.variantBackground)?.mutate() as GradientDrawable

        // A selected swatch gets the layered ring, an unselected swatch is filled with its own
        // colour, and a text chip is filled with accent when selected and neutral otherwise.
        // colorHex must be a format Color.parseColor accepts, or it throws
        // IllegalArgumentException.
        view.background = when {
            colorHex != null && selected -> buildMultiColorDrawable(colorHex!!, view)
            colorHex != null && !selected -> background.also {
                it.setColor(Color.parseColor(colorHex!!))
            }
            else -> background.also {
                it.setColor(
                    ContextCompat.getColor(
                        view.context,
                        when {
                            selected -> ColorRes.accent
                            else -> ColorRes.neutral
                        }
                    )
                )
            }
        }
    }

    private fun buildMultiColorDrawable(colorHex: String, view: View): LayerDrawable {
        // Create multiple ShapeDrawables for each color
        val firstColorShape = ShapeDrawable().apply {
            shape = OvalShape()
            paint.color = ContextCompat.getColor(view.context, ColorRes.accent)
        }

        val secondColorShape = ShapeDrawable().apply {
            shape = OvalShape()
            paint.color = ContextCompat.getColor(view.context, ColorRes.neutral)
        }
        val thirdColorShape = ShapeDrawable().apply {
            shape = OvalShape()
            paint.color = Color.parseColor(colorHex)
        }

        // Combine them into a LayerDrawable
        val layers = arrayOf<Drawable>(firstColorShape, secondColorShape, thirdColorShape)
        val layerDrawable = LayerDrawable(layers)

        // Insets are 1 dp and 6 dp converted to pixels and truncated. For example, density 3 gives
        // 3 px and 18 px, and density 1.5 gives 1 px and 9 px.
        val unselectedOffset = (1 * view.context.resources.displayMetrics.density).toInt()
        val selectedOffset = (6 * view.context.resources.displayMetrics.density).toInt()

        // Layer 0 fills the bounds with accent, and layer 1 covers all but a 1 dp accent rim with
        // neutral. Layer 2 draws the swatch colour inside a 6 dp margin, which leaves a 5 dp
        // neutral gap.
        layerDrawable.setLayerInset(0, 0, 0, 0, 0)
        layerDrawable.setLayerInset(1, unselectedOffset, unselectedOffset, unselectedOffset, unselectedOffset)
        layerDrawable.setLayerInset(2, selectedOffset, selectedOffset, selectedOffset, selectedOffset)

        return layerDrawable
    }

    private fun updateText(view: TextView) {
        // Swatch chips show no text; the label appears only when colorHex is null.
        view.text = when {
            colorHex != null -> null
            else -> text
        }
    }

    override fun bind(holder: DetailVariantHolder) = with(holder.binding) {
        // Sets the view's selected state so that state-dependent resources in the layout can react
        // to it.
        textVariant.isSelected = selected

        updateText(textVariant)
        updateBackground(textVariant)

        root.setOnClickListener { itemClickListener() }
    }

    override fun unbind(holder: DetailVariantHolder) {
        holder.binding.root.setOnClickListener(null)
    }

    class DetailVariantHolder : EpoxyHolder() {

        lateinit var binding: DetailVariantBinding
            private set

        override fun bindView(itemView: View) {
            binding = DetailVariantBinding.bind(itemView)
        }
    }
}
