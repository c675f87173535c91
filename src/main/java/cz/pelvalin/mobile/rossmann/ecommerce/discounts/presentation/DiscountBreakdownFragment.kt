/*
 * Shows a breakdown of discounts in a bottom sheet: it reads a DiscountsVo from the fragment
 * arguments, adds one card per discount to a container and writes the formatted total into the
 * header. The toolbar's navigation button closes the surrounding sheet.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.discounts.presentation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import cz.pelvalin.mobile.extensions.setupWithNavController as setupNavigation
import cz.pelvalin.mobile.viewbinding.fragmentViewBinding
import databinding.FragmentDiscountBreakdownBinding
import app.ui.binding2.LinearCardBinding
import app.extensions.formatNumber
import navigation.findBottomSheet
import telsator.DrawableIds
import telsator.LayoutIds
import telsator.StringIds

class DiscountBreakdownFragment : Fragment(LayoutIds.fragment_discount_breakdown) {

    private val binding by fragmentViewBinding(FragmentDiscountBreakdownBinding::bind)
    /**
     * This is read once, on first access. The arguments must hold a DiscountsVo under the key
     * "discounts", otherwise the cast throws.
     */
    private val args by lazy { arguments?.get("discounts") as DiscountsVo }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.apply {
            setupNavigation(findNavController(), DrawableIds.toolbar_navigation_icon)
            // This is set after setupNavigation, so it replaces any navigation click listener that
            // call installed.
            setNavigationOnClickListener { findBottomSheet().dismiss() }
        }

        args.discounts.forEach { (description, value) ->
            with(LinearCardBinding.inflate(layoutInflater, binding.rowsContainer, true)) {
                titleText.text = description
                valueText.text = context?.resources?.getString(StringIds.discount_amount_format, value.formatNumber())
            }

            // The total is refreshed together with each row
            binding.headerView.text = context?.resources?.getString(
                StringIds.discount_amount_format,
                args.totalDiscount.formatNumber()
            )
        }
    }

    companion object
}
