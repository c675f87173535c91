package ui.base

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import cz.pelvalin.mobile.rossmann.analytics.Events.Informations
import screenmodel.R
import viewmodel.BaseViewModel
import app.analytics.AnalyticsHub
import app.deeplink.deeplinkProvider

abstract class NavigableToolbarFragment<T : BaseViewModel, BINDING : ViewBinding>(
    viewBindingFactory: (View) -> BINDING,
) : ToolbarFragment<T, BINDING>(viewBindingFactory) {

    override fun onCreateToolbarMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.navigable_toolbar, menu)
    }

    /**
     * The info item is tracked and then navigates to the info deeplink. Other items fall
     * through to the base, which returns false and leaves them unhandled.
     */
    override fun onToolbarItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        R.id.action_info -> {
            AnalyticsHub.trackEvent(Informations.infoTap())
            findNavController().navigate(deeplinkProvider().infoPage())
            true
        }

        else -> super.onToolbarItemSelected(item)
    }
}
