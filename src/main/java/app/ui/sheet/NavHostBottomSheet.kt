/*
 * Hosts a navigation graph in a bottom sheet with a toolbar that follows navigation. The child
 * NavHostFragment is created once, and a destination listener then sets the toolbar title from the
 * destination label. The same listener shows a close icon at the graph's start destination and a
 * back icon elsewhere. Both the toolbar's navigation button and the dialog's back press pop the
 * stack and close the sheet only when nothing can be popped. A subclass can supply a dialog theme
 * and initial graph arguments.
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
import cz.pelvalin.mobile.view.CenterTitleToolbar
import res.DrawableResources
import res.LayoutIds
import res.ViewIds

open class NavHostBottomSheet(
    private val navGraphId: Int
) : BottomSheetDialogFragment() {

    private val layoutResId: Int = LayoutIds.navSheetWithToolbar
    private var dismissListener: (() -> Unit)? = null

    protected open val themeResId: Int? = null
    protected open val initialArguments: Bundle? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(layoutResId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The host is created only on first creation, because after recreation the fragment
        // manager restores it together with its back stack.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(
                    ViewIds.navHostFragment,
                    NavHostFragment.create(navGraphId, initialArguments ?: arguments)
                )
                .commitNow()
        }

        // This lookup and the listeners below run on every view creation, including after a
        // restore, so the toolbar stays wired to the restored controller.
        val navHostFragment = childFragmentManager.findFragmentById(ViewIds.navHostFragment) as NavHostFragment
        val navController = navHostFragment.navController

        // For example, on the start destination the icon is close, and after navigating one step
        // deeper it becomes back.
        navController.addOnDestinationChangedListener { thatController, destination, _ ->
            val icon = if (thatController.graph.startDestinationId == destination.id) {
                DrawableResources.close
            } else {
                DrawableResources.back
            }
            toolbar?.setTitle(destination.label)
            toolbar?.setNavigationIcon(icon)
        }

        // At the start destination popBackStack returns false, so the button dismisses the sheet
        // instead.
        toolbar?.setNavigationOnClickListener {
            val popped = navController.popBackStack()
            if (popped.not()) {
                dismiss()
            }
        }

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // A null theme selects the plain NavDialog with the default theme.
        return themeResId?.let {
            ThemedNavDialog(themeResId = it, requireContext())
        } ?: NavDialog(requireContext())
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the base dismissal; when no listener is stored, nothing extra happens.
        dismissListener?.invoke()
    }

    protected val navController: NavController
        get() {
            val navHostFragment = childFragmentManager.findFragmentById(ViewIds.navHostFragment) as NavHostFragment

            return navHostFragment.navController
        }

    /**
     * This is null before the view exists or after it is destroyed, and the safe calls on it then
     * do nothing.
     */
    val toolbar : CenterTitleToolbar?
        get() = view?.findViewById(ViewIds.toolbar)

    /**
     * Behaves the same as NavDialog on back press and differs only in applying the given theme.
     */
    inner class ThemedNavDialog(
        themeResId: Int,
        context: Context
    ) : FullHeightBottomSheetDialog(
        context = context,
        themeResId = themeResId
    ) {
        override fun onBackPressed() {
            val popped = navController.popBackStack()
            if (!popped) {
                super.onBackPressed()
            }
        }
    }

    inner class NavDialog(context: Context) : FullHeightBottomSheetDialog(context) {
        override fun onBackPressed() {
            val popped = navController.popBackStack()
            if (!popped) {
                super.onBackPressed()
            }
        }
    }

}
