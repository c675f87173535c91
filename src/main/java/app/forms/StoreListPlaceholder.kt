/*
 * Holds an empty companion and a reload method that does nothing.
 */
package app.forms

import livedata.MutableLiveDataBase

class StoreListPlaceholder : MutableLiveDataBase() {
    companion object StoreListPlaceholderCompanion
    fun reload() {}
}
