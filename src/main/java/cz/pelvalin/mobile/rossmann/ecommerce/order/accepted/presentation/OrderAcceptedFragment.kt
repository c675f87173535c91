/*
 * Order confirmation screen that shows the summary and delivery method taken from navigation
 * arguments, with a toolbar menu leading to account settings. When the view model reports
 * shouldClose at view creation, it calls D instead of binding anything.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.order.accepted.presentation

import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import cz.pelvalin.mobile.rossmann.ecommerce.R
import cz.pelvalin.mobile.rossmann.ecommerce.cart.domain.model.DeliveryMethod
import cz.pelvalin.mobile.rossmann.ecommerce.databinding.FragmentOrderAcceptedBinding
import cz.pelvalin.mobile.viewbinding.viewBinding

import navigation.openFragment

import order.OrderAcceptedArgs
import order.OrderAcceptedViewModel

import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Screen/Fragment for the OrderAccepted screen.
 */
class OrderAcceptedFragment : Fragment(R.layout.fragment_order_accepted) {

  private val binding by viewBinding(FragmentOrderAcceptedBinding::bind)
  private val args: OrderAcceptedArgs by navArgs()

  private val viewModel: OrderAcceptedViewModel by viewModel()

  override fun Q0() {
    super.Q0()
    viewModel.release()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    when {
      // Setup is skipped entirely in this branch, so neither the menu listener nor the texts are
      // bound.
      viewModel.shouldClose() -> findNavController().D()
      else -> {
        setupMenu()
        bindSummary()
        bindDeliveryMethod()
      }
    }
  }

  private fun bindSummary() {
    binding.summary.text = args.summary()
  }

  private fun bindDeliveryMethod() {
    binding.deliveryMethod.text = args.deliveryMethod().let {
      // The when has no else branch, so it must cover every DeliveryMethod value, and a new value
      // needs a string here.
      when (it) {
        DeliveryMethod.HOME -> getString(R.string.delivery_method_home)
        DeliveryMethod.STORE -> getString(R.string.delivery_method_store)
      }
    }
  }

  private fun setupMenu() {
    binding.toolbar.setOnMenuItemClickListener { item ->
      when (item.itemId) {
        R.id.account_settings -> openFragment(this, "cz.pelvalin.mobile.rossmann.account_settings")
        else -> error("Unknown item $item")
      }
      // Any id other than account_settings throws through error before reaching this line, so true
      // is only returned for handled clicks.
      true
    }
  }
}
