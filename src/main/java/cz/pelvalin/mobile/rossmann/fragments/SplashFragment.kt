/*
 * Shows the splash screen and chooses its content by login state. The returning-user group is made
 * visible when AppPreferences.isLoggedIn is true, otherwise the new-user group. SettingsViewModel
 * supplies a stored text and a stored image path, which are observed for as long as the view
 * exists.
 */
package cz.pelvalin.mobile.rossmann.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics.AnalyticsHub
import app.binding.SplashBinding
import app.storage.AppPreferences
import app.ui.binding.setVisibleOrGone
import analytics2.ScreenNames
import analytics2.UserProperties
import coil.Coil
import coil.request.ImageRequest
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.viewbinding.fragmentViewBinding
import cz.pelvalin.mobile.window.bindLightStatusBarsToLifecycle
import cz.pelvalin.mobile.window.bindSystemBarsToLifecycle
import ui.base.ToolbarFragment
import viewmodels.SettingsViewModel

class SplashFragment : ToolbarFragment<SettingsViewModel, SplashBinding>(SplashBinding::bind) {

    private val splashBinding by fragmentViewBinding(SplashBinding::bind)

    override val viewModelClass: Class<SettingsViewModel>
        get() = SettingsViewModel::class.java

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindSystemBarsToLifecycle()
        bindLightStatusBarsToLifecycle(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_splash, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the screen is tracked again each time the user comes back to
        // it.
        AnalyticsHub.trackScreen(ScreenNames.splashName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sent every time the view is created, with a fixed environment value.
        AnalyticsHub.trackUserProperty(UserProperties.createEnvironmentProperty("production"))

        // This only makes one group visible and leaves the other at whatever state the layout
        // gives it.
        if (AppPreferences.isLoggedIn) splashBinding.vSplashAgainGroup.setVisibleOrGone(true)
        else splashBinding.vSplashNewGroup.setVisibleOrGone(true)

        observeData()
    }

    private fun observeData() {
        viewModel.getStoredValue().observe(viewLifecycleOwner) {
            // A null stored value falls back to the splash_text_again string resource.
            splashBinding.splashTextAgain.text = it ?: getString(R.string.splash_text_again)
        }
        viewModel.getStoredPath().observe(viewLifecycleOwner) {
            // A null path leaves the background image untouched; otherwise Coil loads the path
            // into vBackgroundImage asynchronously.
            it?.let {
                val backgroundImage = splashBinding.vBackgroundImage
                Coil.imageLoader(backgroundImage.context).enqueue(
                    ImageRequest.Builder(backgroundImage.context).data(it).target(backgroundImage).build()
                )
            }
        }
    }
}
