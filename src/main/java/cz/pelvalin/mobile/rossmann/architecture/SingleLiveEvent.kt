/*
 * Extends MutableLiveData so that each set or posted value is handed to an observer once. Setting
 * or posting a value marks it pending, and the wrapped observer delivers the value only if it can
 * clear that flag. When LiveData replays its current value to a new or resubscribed observer, the
 * flag is already cleared and the value is dropped.
 */
package cz.pelvalin.mobile.rossmann.architecture

import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * [MutableLiveData] that delivers each set value to its observer only once.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {

    private val pending: AtomicBoolean = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // All observers share one pending flag, so only the first one to run clears it and
        // receives the value.
        if (hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        // Deliver only values that are still pending
        super.observe(owner) { value: T ->
            if (pending.compareAndSet(true, false)) observer.onChanged(value)
        }
    }

    @MainThread
    override fun setValue(t: T?) {
        pending.set(true)
        super.setValue(t)
    }

    override fun postValue(value: T) {
        pending.set(true)
        super.postValue(value)
    }

    companion object {
        private const val TAG = "SingleLiveEvent"
    }
}
