package viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import cz.pelvalin.mobile.rossmann.common.utils.MutableLiveDataOperations

abstract class BaseViewModel(application: Application) : AndroidViewModel(application), MutableLiveDataOperations {

    /**
     * Delegates to the MutableLiveDataOperations default, so subclasses keep its behaviour
     * unchanged.
     */
    override fun <T> LiveData<T>.addSources(vararg liveData: LiveData<*>, waitForAll: Boolean, refresh: MediatorLiveData<T>.() -> Unit) = super.addSources(*liveData, waitForAll = waitForAll, refresh = refresh)
}
