/*
 * Dialog that hosts its own navigation graph. On first view creation it adds a NavHostFragment
 * into the nav_host_fragment container. Once that host is created, it inflates graphResId,
 * optionally replaces the start destination, and sets the graph with navArguments. Back presses
 * pop that graph first and close the dialog only when nothing is left to pop. navController finds
 * the host through the child fragment manager, so it works only after the host has been added.
 */
package cz.pelvalin.mobile.rossmann.fragments.common

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import cz.pelvalin.mobile.rossmann.R

abstract class BaseGraphDialog : DialogFragment() {

    protected open val startDestinationId = 0
    protected open val navArguments = Bundle()
    protected open val dialogTag = "DIALOG_TAG"
    protected abstract val graphResId: Int

    protected val navController: NavController
        get() = (childFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
                                     .navController

    //--- Lifecycle methods

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.dialog_base_graph, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On recreation the child fragment manager restores the existing host and its graph state,
        // and adding a new host would discard that state.
        if (savedInstanceState == null) {
            NavHostFragment().apply {
                // The graph can only be set once the host fragment has been created
                lifecycleScope.launchWhenCreated {
                    findNavController().apply {
                        navInflater.inflate(graphResId).also {
                            // Zero keeps the start destination declared in the graph resource.
                            if (startDestinationId != 0) it.startDestination = startDestinationId
                            setGraph(it, navArguments)
                        }
                    }
                }
            }.also {
                // commitNow adds the host synchronously, so navController can find it right after
                // this call.
                childFragmentManager.beginTransaction()
                        .replace(R.id.nav_host_fragment, it)
                        .commitNow()
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireContext(), R.style.RossmannApp) {
            // Go back inside the dialog's graph before closing the dialog itself
            override fun onBackPressed() {
                if (!navController.popBackStack()) super.onBackPressed()
            }
        }
    }

    //--- Public methods ---

    fun show(manager: FragmentManager) {
        // Uses dialogTag, which defaults to DIALOG_TAG, as the fragment manager tag.
        show(manager, dialogTag)
    }

    companion object
}
