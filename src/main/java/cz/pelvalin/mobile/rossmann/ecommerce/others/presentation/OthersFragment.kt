/*
 * Sets up a menu screen whose toolbar follows the navigation controller and whose rows each pass a
 * fixed feature identifier to openFeature. All wiring runs once in onViewCreated, after the layout
 * is inflated, so the bound views exist; the binding is the only state kept.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.others.presentation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import cz.pelvalin.mobile.rossmann.ecommerce.R
import app.ui.binding2.WebScreenBinding as FragmentOthersBinding
import cz.pelvalin.mobile.viewbinding.viewBinding
import navigation.openFeature

class OthersFragment : Fragment(R.layout.fragment_others) {
    private val bindingDelegate = viewBinding(FragmentOthersBinding::bind)
    private val binding by bindingDelegate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setup top app bar
        val appBarConfiguration = AppBarConfiguration.Builder(findNavController().graph)
            .setOpenableLayout(null)
            .setFallbackOnNavigateUpListener { false }
            .build()
        // The graph's start destination counts as top level, so it shows no up arrow. With no
        // drawer and a fallback that returns false, navigating up from a top-level destination
        // stays unhandled.
        binding.toolbar.setupWithNavController(findNavController(), appBarConfiguration)
        // Only the account settings item is handled, and returning true consumes the click; any
        // other item id throws IllegalStateException, so each new menu item needs a branch.
        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_account_settings -> {
                    openFeature("cz.pelvalin.mobile.rossmann.account_settings")
                    true
                }
                else -> throw IllegalStateException("Unknown item $it")
            }
        }

        // Account settings
        binding.accountSettings.setOnClickListener {
            // This uses the same identifier as the toolbar action, so both paths open account
            // settings.
            openFeature("cz.pelvalin.mobile.rossmann.account_settings")
        }

        // Store list
        binding.storesList.setOnClickListener {
            openFeature("cz.pelvalin.mobile.rossmann.stores_list")
        }

        // Social responsibility
        binding.csr.setOnClickListener {
            openFeature("cz.pelvalin.mobile.rossmann.csr")
        }

        // Inspiration
        binding.inspiration.setOnClickListener {
            openFeature("cz.pelvalin.mobile.rossmann.inspiration")
        }

        // Instagram
        binding.instagram.setOnClickListener {
            openFeature("cz.pelvalin.mobile.rossmann.instagram")
        }

        // Rossmanek
        binding.rossmanek.setOnClickListener {
            openFeature("cz.pelvalin.mobile.rossmann.rossmanek")
        }

    }
}
