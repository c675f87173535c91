/*
 * Observer that ignores every Boolean; attaching it keeps a LiveData active.
 */
package cz.pelvalin.mobile.rossmann.club.viewmodels

import androidx.lifecycle.Observer

internal object NoOpBooleanObserver : Observer<Boolean> {
    override fun onChanged(consume: Boolean) {
        // No op!
    }
}
