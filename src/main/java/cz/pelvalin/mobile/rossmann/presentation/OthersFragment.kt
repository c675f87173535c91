/*
 * Shows a screen of eight buttons and a toolbar menu, each of which leads to another destination
 * through the navigation controller. Destinations come either from deeplinkProvider or from
 * generated MainFragmentDirections actions. The FAQ button also logs an analytics event before
 * navigating. onViewCreated first sets up the toolbar with the current destination as its only
 * top-level destination, then attaches the menu handler and the button listeners; the click
 * handlers keep no state of their own.
 */
package cz.pelvalin.mobile.rossmann.presentation

import app.analytics.AnalyticsHub
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.analytics.Events
import app.ui.binding2.ButtonsToolbarBinding as FragmentOthersBinding
import cz.pelvalin.mobile.rossmann.vo.InfoPage
import cz.pelvalin.mobile.viewbinding.fragmentViewBinding
import app.deeplink.deeplinkProvider

class OthersFragment : Fragment(
    R.layout.fragment_others
) {

    /**
     * Bound lazily to this fragment's view through fragmentViewBinding; the layout itself is
     * inflated from the layout id passed to the Fragment constructor.
     */
    private val binding by fragmentViewBinding(
        FragmentOthersBinding::bind
    )

    private fun onToolbarMenuItemClick(
        menuItem: MenuItem
    ): Boolean {
        // Only the account settings item is handled and any other item id throws, so a menu entry
        // added to the toolbar needs its own branch here.
        return when (menuItem.itemId) {
            R.id.action_account_settings -> {
                findNavController()
                    .navigate(
                        deeplinkProvider().accountSettings()
                    )

                true
            }

            else -> throw IllegalStateException(
                "Unknown item $menuItem"
            )
        }
    }

    private fun onProfileClick(
        view: View
    ) {
        // Goes to the same account settings destination as the toolbar menu item.
        findNavController()
            .navigate(
                deeplinkProvider().accountSettings()
            )
    }

    private fun onAddressClick(view: View) {
        findNavController()
            .navigate(
                deeplinkProvider().internalDeliverySelect()
            )
    }

    private fun onOrdersClick(view: View) {
        findNavController()
            .navigate(
                MainFragmentDirections.actionToOrders()
            )
    }

    private fun onHelpClick(view: View) {
        findNavController()
            .navigate(deeplinkProvider().csrIntro())
    }

    private fun onInspirationClick(view: View) {
        findNavController()
            .navigate(
                MainFragmentDirections.actionToInspiration()
            )
    }

    private fun onInstagramClick(view: View) {
        findNavController()
            .navigate(
                MainFragmentDirections.actionToInstagram()
            )
    }

    private fun onNewsClick(view: View) {
        findNavController()
            .navigate(
                deeplinkProvider().shareArticle(null)
            )
    }

    private fun onFaqClick(view: View) {
        // The analytics event uses the enum's analyticsSection, while the info page is addressed
        // by the constant's name, so renaming FREQUENTLY_ASKED_QUESTIONS changes the value passed
        // to infoPage.
        InfoPage.WebView
            .FREQUENTLY_ASKED_QUESTIONS
            .also {
                AnalyticsHub.trackEvent(
                    Events.Informations.sectionView(
                        it.analyticsSection
                    )
                )

                findNavController()
                    .navigate(
                        deeplinkProvider().infoPage(
                            it.name
                        )
                    )
            }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )

        // Marks the current destination as top-level so the toolbar shows no up arrow on it; if
        // there is no current destination, the set is empty.
        val topLevelDestinationIds = findNavController()
            .currentDestination
            ?.let { setOf(it.id) }
            ?: emptySet()

        // The null argument means no openable layout such as a drawer; the trailing lambda is the
        // fallback for up navigation, and it calls navigateUp again and returns its Boolean
        // result.
        AppBarConfiguration(
            topLevelDestinationIds,
            null
        ) {
            findNavController().navigateUp()
        }
            .also {
                binding
                    .toolbar
                    .apply {
                        // Inside apply, it still refers to the AppBarConfiguration from also; in
                        // the listener lambda below, it is the clicked MenuItem.
                        setupWithNavController(
                            findNavController(),
                            it
                        )

                        setOnMenuItemClickListener {
                            onToolbarMenuItemClick(
                                it
                            )
                        }
                    }
            }

        with(
            binding
        ) {
            // Buttons are wired by number: button6 to profile, button8 to address, button5 to
            // orders, button1 to help, button3 to inspiration, button4 to Instagram, button7 to
            // news and button2 to FAQ.
            button6.setOnClickListener {
                onProfileClick(
                    it
                )
            }

            button8.setOnClickListener {
                onAddressClick(
                    it
                )
            }

            button5.setOnClickListener {
                onOrdersClick(
                    it
                )
            }

            button1.setOnClickListener {
                onHelpClick(
                    it
                )
            }

            button3.setOnClickListener {
                onInspirationClick(
                    it
                )
            }

            button4.setOnClickListener {
                onInstagramClick(
                    it
                )
            }

            button7.setOnClickListener {
                onNewsClick(
                    it
                )
            }

            button2.setOnClickListener {
                onFaqClick(
                    it
                )
            }
        }
    }
}
