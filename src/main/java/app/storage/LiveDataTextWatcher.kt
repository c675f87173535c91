package app.storage

import android.text.Editable

import androidx.lifecycle.MutableLiveData

open class LiveDataTextWatcher(
        private val liveData: MutableLiveData<String>,
        private val changeCallback: (() -> Unit)? = null
) : SimpleTextWatcher() {

    override fun afterTextChanged(editable: Editable?) {
        // The callback runs only after liveData.value has received the new text.
        liveData.value = editable?.toString()
        changeCallback?.invoke()
    }
}
