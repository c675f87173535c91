/*
 * Base fragment that reports the screen to Firebase under fragmentTag on every start, with the
 * tracker created lazily because it needs an attached context.
 */
package cz.pelvalin.mobile.rossmann.fragments.common

import android.app.Activity
import androidx.fragment.app.Fragment
import cz.pelvalin.mobile.rossmann.club.utils.FirebaseUtils

abstract class BaseFragment : Fragment() {

    protected open val fragmentTag: String? = null
    protected val firebaseUtils by lazy { FirebaseUtils(requireContext()) }

    override fun onStart() {
        super.onStart()

        firebaseUtils.trackScreen(activity as Activity, fragmentTag)
    }
}
