/*
 * Runs the store's geoblocking check with the default mode, then opens RalnodexActivity in a fresh
 * task.
 */
package cz.pelvalin.mobile.rossmann.ralnodex

import android.content.Intent
import androidx.fragment.app.Fragment
import cz.pelvalin.mobile.rossmann.ralnodex.presentation.RalnodexActivity
import store.AppStore
import org.koin.android.ext.android.inject
import check.GeoblockingCheck

fun <T: Fragment> T.startGeoblockedScreen() {
    val store: AppStore by inject()
    store.checkRalnodex(GeoblockingCheck.DEFAULT)
    val intent = Intent(requireContext(), RalnodexActivity::class.java)
    // CLEAR_TASK only takes effect together with NEW_TASK, and the pair discards the existing back
    // stack.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}
