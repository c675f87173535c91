package navigation

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Checks this fragment first, then each parent. Throws IllegalStateException when no ancestor is a
 * bottom sheet.
 */
fun Fragment.findBottomSheet(): BottomSheetDialogFragment {
    var fragment: Fragment? = this

    while (fragment != null) {
        if (fragment is BottomSheetDialogFragment) {
            return fragment
        }
        fragment = fragment.parentFragment
    }

    throw IllegalStateException("Fragment: $this is not a descendant of bottom sheet.")
}

fun <T> Fragment.observeResult(id: Int, key: String, onResult: (T) -> Unit) {
    val entry = try {
        findNavController().getBackStackEntry(id)
    } catch (e: IllegalArgumentException) {
        // Destination id not on the back stack: nothing is observed and no error is raised.
        return
    }

    val observer = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_RESUME && entry.savedStateHandle.contains(key)) {
            val result = entry.savedStateHandle.get<T>(key)
            result?.let { onResult(it) }
            // Removing the key makes each result arrive once. A null value is dropped but still
            // removed.
            entry.savedStateHandle.remove<T>(key)
        }
    }

    entry.lifecycle.addObserver(observer)

    // Stops delivery once this fragment's view is destroyed. Must be called while the view exists.
    viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _: LifecycleOwner, event: Lifecycle.Event ->
        if (event == Lifecycle.Event.ON_DESTROY) {
            entry.lifecycle.removeObserver(observer)
        }
    })
}

fun <T> createResultObserver(key: String, callback: (T) -> Unit): NavResultObserver<T> =
    NavResultObserver(key, callback)

fun <T> Fragment.setParentResult(key: String, value: T) {
    // Writes to the entry under the grandparent (the sheet) in its navigation, the screen that
    // opened it. This is a no-op when either parent is missing.
    parentFragment?.parentFragment?.findNavController()?.previousBackStackEntry?.savedStateHandle?.set(key, value)
}

fun <T> Fragment.setResult(key: String, value: T) {
    findNavController().currentBackStackEntry?.savedStateHandle?.set(key, value)
}

/** Hands [value] under [key] to the destination below this one (a dialog's caller), read there with observeResult. */
fun <T> Fragment.setNavigationResult(key: String, value: T) {
    findNavController().previousBackStackEntry?.savedStateHandle?.set(key, value)
}
