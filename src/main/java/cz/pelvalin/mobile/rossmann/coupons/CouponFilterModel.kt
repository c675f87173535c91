/*
 * Shows a two-button segmented control for filtering coupons and reports the chosen promotion type
 * through the constructor callback. Epoxy calls the holder's bindView first to create the binding,
 * then bind attaches a click listener whose button index is mapped to a RegisteredPromotionType.
 */
package cz.pelvalin.mobile.rossmann.coupons

import android.view.View
import app.binding.SegmentedControlBinding
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.club.models.RegisteredPromotionType

abstract class CouponFilterModel(private val onSelectionChange: ((RegisteredPromotionType) -> Unit)) : EpoxyModelWithHolder<CouponFilterModel.CouponFilterHolder>() {

    override fun getDefaultLayout(): Int = R.layout.item_coupons_filter

    override fun bind(holder: CouponFilterHolder) {
        super.bind(holder)

        holder.binding.root.setOnClickedButtonListener {
            handleSelectionChange(it)
        }
    }

    /**
     * Index 0 maps to STORE and 1 maps to ESHOP. Any other index throws IllegalStateException
     * through error(), so adding a third button also needs a new branch here.
     */
    private fun handleSelectionChange(index: Int) = when (index) {
        0 -> onSelectionChange(RegisteredPromotionType.STORE)
        1 -> onSelectionChange(RegisteredPromotionType.ESHOP)
        else -> error("Unexpected index!!")
    }

    class CouponFilterHolder : EpoxyHolder() {

        lateinit var binding: SegmentedControlBinding
            private set

        override fun bindView(itemView: View) {
            binding = SegmentedControlBinding.bind(itemView)
        }
    }
}
