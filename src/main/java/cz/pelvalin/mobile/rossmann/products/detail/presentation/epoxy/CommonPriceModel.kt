/*
 * Renders a product's price block as an Epoxy model: a common price, an optional discounted price
 * tinted by its price type, and a hint text. `bind` runs three helpers in a fixed order, and each
 * one reads the model's attributes. Whether `discountPrice` is null decides the whole layout:
 * without a discount the common price is highlighted, and with one the discount container is shown
 * as well. Every styling step is written on both branches, so a recycled holder doesn't keep state
 * from a model bound to it earlier. `PriceHolder` creates the view binding once, and each `bind`
 * reuses it.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation.epoxy

import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import cz.pelvalin.mobile.rossmann.products.model.PriceType
import productbindings.DetailPriceBinding as SummaryBinding
import app.extensions.addStrikeThrough
import app.extensions.formatNumber
import app.extensions.getFormattedString
import app.extensions.getStringById
import app.extensions.removeStrikeThrough
import app.extensions.setTextOrHide
import app.resources.ids.ColorRes
import app.resources.ids.DrawableRes
import app.resources.ids.LayoutIds
import app.resources.ids.StringRes

@EpoxyModelClass
abstract class CommonPriceModel : EpoxyModelWithHolder<CommonPriceModel.PriceHolder>() {

    /**
     * This is lateinit, so it must be set before `bind`. `bindCommonPrice` reads it on every bind,
     * and reading it unset throws.
     */
    @EpoxyAttribute
    lateinit var commonPrice: String

    /**
     * When this is null, the title is cleared to empty text rather than left with its old value.
     */
    @EpoxyAttribute
    var titleResId: Int? = null

    @EpoxyAttribute
    var discountPrice: String? = null

    /**
     * When this is non-null, `bindHint` adds its formatted value as the first line of the hint,
     * followed by an empty line.
     */
    @EpoxyAttribute
    var discountPercent: Float? = null

    @EpoxyAttribute
    var unit: String? = null

    /**
     * This is read only inside `bindDiscountPrice`, so it must be set whenever `discountPrice` is
     * non-null.
     */
    @EpoxyAttribute
    lateinit var priceType: PriceType

    override fun getDefaultLayout(): Int = LayoutIds.commonPriceLayout

    /**
     * The order is common price, then the discount container's visibility, then the discount
     * values, then the hint. When there is no discount, the discount views are only hidden and
     * keep their previous values.
     */
    override fun bind(holder: PriceHolder) = with(holder.binding) {
        bindCommonPrice(containerCommonPrice, textCommonPriceTitle, textCommonPrice, textCommonPriceUnit)
        containerDiscountPrice.isVisible = discountPrice != null
        if (discountPrice != null) bindDiscountPrice(containerDiscountPrice, textDiscountPriceTitle, textDiscountPrice, textDiscountPriceUnit)
        bindHint(textHint)
    }

    // Without a discount the common price is highlighted, otherwise it is shown crossed out.
    private fun bindCommonPrice(
        commonPriceContainer: View,
        titleText: TextView,
        priceText: TextView,
        taxText: TextView
    ) {
        if (discountPrice == null) {
            // A new drawable is loaded on each bind. The cast below throws if `priceBackground`
            // does not inflate to a `GradientDrawable`.
            commonPriceContainer.background = ContextCompat.getDrawable(commonPriceContainer.context, DrawableRes.priceBackground)
            val drawable = commonPriceContainer.background as GradientDrawable
            drawable.setColor(ContextCompat.getColor(commonPriceContainer.context, ColorRes.primaryColor))
        } else {
            commonPriceContainer.background = null
        }
        // The selected state is true exactly when there is no discount.
        titleText.isSelected = discountPrice == null
        titleResId?.let { titleText.setText(it) } ?: titleText.setText("")
        // The style is rebuilt from the current typeface on every bind, so a recycled view that
        // was bold becomes normal again when a discount is present.
        titleText.setTypeface(
            Typeface.create(titleText.typeface, if (discountPrice == null) Typeface.BOLD else Typeface.NORMAL)
        )
        priceText.isSelected = discountPrice == null
        priceText.text = commonPrice
        priceText.setTypeface(
            Typeface.create(priceText.typeface, if (discountPrice == null) Typeface.BOLD else Typeface.NORMAL)
        )
        if (discountPrice != null) priceText.addStrikeThrough()
        else priceText.removeStrikeThrough()

        // The unit is always assigned but is shown here only without a discount. With a discount,
        // `bindDiscountPrice` places the unit next to the discounted price.
        taxText.text = unit
        taxText.isVisible = discountPrice == null
    }

    private fun bindDiscountPrice(
        container: View,
        discountText: TextView,
        priceText: TextView,
        taxText: TextView
    ) {
        // A fresh drawable is loaded here, and `applyPriceTypeColor` then calls `mutate()` on it.
        // As a result, recoloring it does not change other drawables loaded from the same
        // resource.
        container.background = ContextCompat.getDrawable(container.context, DrawableRes.priceBackground)
        applyPriceTypeColor(container)
        // For a price type not listed here the title is cleared; the price and unit are still set.
        discountText.text = when(priceType) {
            PriceType.REGULAR -> discountText.getStringById(StringRes.regularPriceType)
            PriceType.ROSSMANN_CLUB -> discountText.getStringById(StringRes.clubPriceType)
            PriceType.ROSSMANEK -> discountText.getStringById(StringRes.secondaryPriceType)
            else -> ""
        }
        priceText.text = discountPrice
        taxText.setTextOrHide(unit)
    }

    /**
     * For a price type outside the three handled cases, the function returns early and the
     * drawable keeps the color it was loaded with.
     */
    private fun applyPriceTypeColor(container: View) {
        val drawable = container.background.mutate() as GradientDrawable
        val color = when (priceType) {
            PriceType.ROSSMANEK -> ContextCompat.getColor(container.context, ColorRes.secondaryColor)
            PriceType.ROSSMANN_CLUB,
            PriceType.REGULAR -> ContextCompat.getColor(container.context, ColorRes.primaryColor)
            else -> return
        }
        drawable.setColor(color)
    }

    private fun bindHint(noteText: TextView) {
        // With both a percent and a discount set, the text is four lines: the formatted percent
        // line, an empty line, the discount note and the hint. With neither set, it is only the
        // hint.
        val text = buildString {
            if (discountPercent != null) {
                // The `!!` is required because a mutable property cannot be smart-cast after the
                // null check.
                appendLine(noteText.getFormattedString(StringRes.pricePerUnit, discountPercent!!.formatNumber()))
                appendLine()
            }
            if (discountPrice != null) appendLine(noteText.getStringById(StringRes.discountNote))
            append(noteText.getStringById(StringRes.hint))
        }
        noteText.text = text
    }

    /**
     * Epoxy calls `bindView` when it creates the holder's view, and `binding` is assigned there.
     * The private setter keeps it from being assigned anywhere else.
     */
    class PriceHolder : EpoxyHolder() {
        lateinit var binding: SummaryBinding
            private set

        override fun bindView(itemView: View) {
            binding = SummaryBinding.bind(itemView)
        }
    }
}
