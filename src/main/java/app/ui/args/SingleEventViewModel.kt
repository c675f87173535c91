/*
 * Exposes a refresh event that observers see each time refresh() assigns Unit to it.
 */
package app.ui.args

import android.app.Application
import cz.pelvalin.mobile.rossmann.architecture.SingleLiveEvent
import viewmodel.BaseViewModel

class SingleEventViewModel(application: Application) : BaseViewModel(application) {

    val refreshEvent = SingleLiveEvent<Unit>()

    fun refresh() {
        refreshEvent.value = Unit
    }
}
