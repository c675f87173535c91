/*
 * Shows the customer card screen. onInit hands the card number from the arguments to
 * CardDetailViewModel, and the observed card-number data sets the detail view's ean. The system
 * navigation bar is hidden while the view exists and is shown again when it is destroyed. An
 * optional toolbar menu opens account settings through a deep link.
 */
package cz.pelvalin.mobile.rossmann.club.customer.presentation

import analytics2.ScreenNames
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import app.binding3.CardDetailBinding as FragmentContentCardDetailBinding
import cz.pelvalin.mobile.rossmann.club.viewmodels.CardDetailViewModel
import app.deeplink.deeplinkProvider
import screenmodel.IdResources
import screenmodel.LayoutResources
import screenmodel.MenuResources
import screenmodel.StringResources
import ui.base.NavigableToolbarFragment
import window.hideNavigationBar
import window.showNavigationBar

class CardDetailFragment : NavigableToolbarFragment<CardDetailViewModel, FragmentContentCardDetailBinding>(FragmentContentCardDetailBinding::bind) {

    companion object {
        /**
         * Builds the arguments this fragment reads. A null cardNumber is stored as it is and
         * reaches the view model as null.
         */
        fun newArguments(showProfileButton: Boolean, cardNumber: String?): Bundle {
            val args = Bundle()
            args.putBoolean(KEY_SHOW_PROFILE_BUTTON, showProfileButton)
            args.putString(KEY_CARD_NUMBER, cardNumber)
            return args
        }

        private const val KEY_SHOW_PROFILE_BUTTON = "KEY_SHOW_PROFILE_BUTTON"
        private const val KEY_CARD_NUMBER = "KEY_CARD_NUMBER"
    }

    /**
     * Defaults to true both when the key is absent and when there are no arguments at all, so the
     * profile button shows unless it is turned off explicitly.
     */
    private val showProfileButton: Boolean by lazy { arguments?.getBoolean(KEY_SHOW_PROFILE_BUTTON, true) ?: true}

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with hideNavigationBar in onViewCreated, so the bar returns whenever this view
        // goes away.
        activity?.showNavigationBar()
    }

    override val screenName: String = ScreenNames.customerCardName

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.hideNavigationBar()
        observeEan()
    }

    override val viewModelClass: Class<CardDetailViewModel> = CardDetailViewModel::class.java

    override fun onInit() {
        super.onInit()
        viewModel.setCardNumber(arguments?.getString(KEY_CARD_NUMBER))
    }

    override val title: String get() = getString(StringResources.screenTitleCustomerCard)

    override val hasBackButton: Boolean = true

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(LayoutResources.contentCardDetail, container, false)

    override fun onCreateToolbarMenu(menu: Menu, inflater: MenuInflater) {
        if (showProfileButton) {
            inflater.inflate(MenuResources.cardDetailMenu, menu)
        }
    }

    override fun onToolbarItemSelected(item: MenuItem): Boolean = when(item.itemId) {
        // Reachable only when showProfileButton caused the menu to be inflated. Returning true
        // marks the click as handled.
        IdResources.menuItem -> {
            findNavController().navigate(deeplinkProvider().accountSettings())
            true
        }
        else -> super.onToolbarItemSelected(item)
    }

    private fun observeEan() {
        viewModel.getCardNumberData().observe(viewLifecycleOwner) {
            // A null value or a null body sets the ean to an empty string, so a number shown
            // earlier is cleared rather than left on screen.
            it?.body?.let { ean ->
                binding.detailView.ean = ean
            } ?: run { binding.detailView.ean = "" }
        }
    }
}
