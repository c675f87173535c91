/*
 * Base for dialogs that own a view model: onCreate fetches it from viewModelOwner's
 * ViewModelProvider, then calls onInit only on a fresh start and not after state restore. onResume
 * reports screenName to analytics when it is set.
 */
package ui.base

import android.app.Dialog
import android.os.Bundle
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsHub
import cz.pelvalin.mobile.rossmann.R
import viewmodel.BaseViewModel

abstract class DialogBaseFragment<T : BaseViewModel> : DialogFragment() {
    companion object

    private val DIALOG_TAG = "DIALOG_TAG"

    protected open val screenName: String? = null

    protected lateinit var viewModel: T

    protected abstract val viewModelClass: Class<T>
    protected open val viewModelOwner: Fragment get() = this
    protected open fun onInit() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Overriding viewModelOwner, e.g. with a parent fragment, makes every fragment using that
        // owner share one instance.
        viewModel = ViewModelProvider(viewModelOwner)[viewModelClass]
        if (savedInstanceState == null) {
            onInit()
        }
    }

    override fun onResume() {
        super.onResume()
        screenName?.also { AnalyticsHub.trackScreen(it) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog uses the app theme and asks its own window for dark status bar icons.
        return Dialog(requireActivity(), R.style.RossmannApp).apply {
            window?.run {
                WindowInsetsControllerCompat(this, decorView).apply {
                    isAppearanceLightStatusBars = true
                }
            }
        }
    }
}
