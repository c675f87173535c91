/*
 * Shows a navigation graph inside a bottom sheet dialog by hosting a NavHostFragment in the
 * sheet's layout. On first creation the host is built from the graph id and the arguments, either
 * the subclass's initialArguments or, when those are null, the fragment's own arguments. The
 * navController getter finds that host again by its container id. The dialog's back press pops the
 * navigation stack first and only falls back to the default back behaviour when there is nothing
 * left to pop.
 */
package app.ui.sheet

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import res.LayoutIds
import res.ViewIds

abstract class BaseNavSheetFragment(private val navGraphId: Int) : BottomSheetDialogFragment() {

    private val layoutResId: Int = LayoutIds.navSheet

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(layoutResId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A restored instance already has its child host and back stack brought back by the
        // fragment manager, so replacing it again would reset navigation to the start destination.
        if (savedInstanceState == null) {
            // commitNow adds the host at once, so navController can find it right after this
            // method returns.
            childFragmentManager.beginTransaction()
                .replace(
                    ViewIds.navHostFragment, NavHostFragment.create(
                        navGraphId, initialArguments ?: arguments
                    )
                ).commitNow()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return NavSheetDialog(requireContext())
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    /**
     * The cast throws if no host is attached yet, so this must not be read before onViewCreated
     * has committed the host.
     */
    protected val navController: NavController
        get() {
            val navHostFragment =
                childFragmentManager.findFragmentById(ViewIds.navHostFragment) as NavHostFragment
            return navHostFragment.navController
        }

    /**
     * Subclasses override this to pass graph arguments; null makes the host use the fragment's
     * arguments instead.
     */
    protected open val initialArguments: Bundle? = null

    inner class NavSheetDialog(
        context: Context
    ) : FullHeightBottomSheetDialog(context) {

        override fun onBackPressed() {
            // popBackStack returns false when the start destination is the only entry, and only
            // then does the dialog run its default back handling.
            val popped = navController.popBackStack()
            if (!popped) super.onBackPressed()
        }

    }
}
