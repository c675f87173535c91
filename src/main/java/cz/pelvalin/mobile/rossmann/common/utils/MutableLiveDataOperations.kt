/*
 * Extension helpers that write, re-emit and combine LiveData values for code that holds only
 * read-only LiveData references.
 */
package cz.pelvalin.mobile.rossmann.common.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData

@Suppress("UNCHECKED_CAST")
interface MutableLiveDataOperations {
    /**
     * Does nothing when the instance is not mutable.
     */
    fun <T>LiveData<T>.setLiveValue(value:  T) {
        (this as? MutableLiveData<T>)?.apply { this.value = value }
    }

    /**
     * Setting the same value again makes observers fire without changing the data.
     */
    fun <T>LiveData<T>.refreshLiveValue() {
        (this as? MutableLiveData<T>)?.apply { this.value = this.value }
    }

    fun <T> LiveData<T>.addSources(
        vararg liveData: LiveData<*>,
        waitForAll: Boolean = false,
        refresh: (MediatorLiveData<T>.() -> Unit)
    ) {
        // Only MediatorLiveData can take sources; any other receiver is left untouched.
        if (this is MediatorLiveData) {
            // Records for each source index whether that source has emitted at least once.
            val map = mutableMapOf<Int, Boolean>().apply {
                repeat(liveData.size) {
                    this[it] = false
                }
            }

            for (index in liveData.indices) {
                addSource(liveData[index]) {
                    map[index] = true
                    // With waitForAll, refresh starts only after every source has emitted. For
                    // example, with two sources the first emission of source 0 is skipped, and
                    // once source 1 emits, every later emission from either source refreshes.
                    if (!waitForAll || !map.values.any { it == false })
                        refresh.invoke(this)
                }
            }
        }
    }
}
