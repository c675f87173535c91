/*
 * Base for dialogs that share a view model, a Firebase screen tracker and one accent dialog theme.
 * onCreate looks up the viewModelClass view model from viewModelOwner, which subclasses may point
 * at another fragment to share its instance. It then calls onInitialize only on a fresh creation.
 * Each start reports the screen under dialogTag.
 */
package cz.pelvalin.mobile.rossmann.fragments.common

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import base.BaseViewModel
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.club.utils.FirebaseUtils

abstract class BaseDialogFragment<T: BaseViewModel>: DialogFragment() {

    protected lateinit var viewModel: T
    /**
     * Built lazily because requireContext only works once the fragment is attached.
     */
    protected val firebaseUtils by lazy { FirebaseUtils(requireContext()) }

    protected open val dialogTag: String? = null
    private val defaultTag = "DIALOG_TAG"

    protected abstract val viewModelClass: Class<T>
    protected open val viewModelOwner: Fragment get() = this

    //--- Lifecycle methods ---

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(viewModelOwner).get(viewModelClass)

        // Skipped after a state restore, so one-time setup does not run twice.
        if (savedInstanceState == null) onInitialize()
    }

    override fun onStart() {
        super.onStart()

        firebaseUtils.trackScreen(activity as Activity, dialogTag)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return Dialog(requireContext(), R.style.DialogThemeAccent)
    }

    protected open fun onInitialize() {

    }

    companion object
}
