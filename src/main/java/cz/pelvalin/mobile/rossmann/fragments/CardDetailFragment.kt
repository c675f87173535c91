/*
 * Shows the customer card, with its number as text and as a barcode, fed from
 * CardDetailViewModel.cardData. The card number and the flag for the account-settings menu both
 * come from arguments built by createArguments. loadArguments hands the number to the view model,
 * while the flag is read lazily when the menu is inflated. Choosing the account item navigates to
 * account settings, and other items fall through to the base class.
 */
package cz.pelvalin.mobile.rossmann.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import cz.pelvalin.mobile.barcode.BarcodeView
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.databinding.FragmentContentCardDetailBinding
import md.CardDetailFragmentDirections
import nb.CardDetailViewModel
import nd.ViewModelBindingFragment

class CardDetailFragment :
    ViewModelBindingFragment<CardDetailViewModel, FragmentContentCardDetailBinding>(
        FragmentContentCardDetailBinding::bind
    ) {

    /**
     * Missing arguments and a missing key both give true, so the profile button shows unless it is
     * explicitly turned off.
     */
    private val mShowProfileButton: Boolean by lazy {
        arguments?.getBoolean(
            KEY_SHOW_PROFILE_BUTTON,
            true
        ) ?: true
    }

    private fun observeCardData() {
        // A null value clears the number text, and the barcode gets an empty string rather than
        // null.
        viewModel.cardData.observe(viewLifecycleOwner) {
            (binding.cardNumber as TextView).text = it?.data
            (binding.barcode as BarcodeView).value = it?.data ?: ""
        }
    }

    override fun createView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_content_card_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeCardData()
    }

    override fun getScreenTitle(): String {
        return getString(R.string.screen_title_customer_card)
    }

    override fun getFragmentTag(): String {
        return "Z\u00e1kaznick\u00e1 karta"
    }

    override fun showsMenuButton(): Boolean {
        return true
    }

    override fun inflateMenu(menu: Menu, inflater: MenuInflater) {
        // With the flag false no menu is inflated, so the account item never reaches
        // onMenuItemSelected.
        if (mShowProfileButton) {
            inflater.inflate(R.menu.account, menu)
        }
    }

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_account_settings -> {
                findNavController().navigate(CardDetailFragmentDirections.toAccountSettings())
                true
            }
            else -> super.onMenuItemSelected(item)
        }
    }

    override fun loadArguments() {
        super.loadArguments()
        // A missing card number reaches the view model as null.
        viewModel.setCardNumber(arguments?.getString(KEY_CARD_NUMBER))
    }

    override fun getViewModelClass(): Class<CardDetailViewModel> {
        return CardDetailViewModel::class.java
    }

    companion object {
        private const val KEY_SHOW_PROFILE_BUTTON = "KEY_SHOW_PROFILE_BUTTON"
        private const val KEY_CARD_NUMBER = "KEY_CARD_NUMBER"

        /**
         * The defaults match the fallbacks used when reading the arguments: profile button shown
         * and no card number.
         */
        fun newInstance(
            showProfileButton: Boolean = true,
            cardNumber: String? = null
        ): CardDetailFragment {
            return CardDetailFragment().apply {
                arguments = createArguments(showProfileButton, cardNumber)
            }
        }

        /**
         * Public and separate from newInstance, so a caller can build the same bundle without
         * creating the fragment. The keys themselves stay private to this class.
         */
        fun createArguments(showProfileButton: Boolean, cardNumber: String?): Bundle {
            return bundleOf(
                KEY_SHOW_PROFILE_BUTTON to showProfileButton,
                KEY_CARD_NUMBER to cardNumber,
            )
        }
    }
}
