package app.storage

import android.text.Editable

import androidx.lifecycle.MutableLiveData as b0_2

open class LiveDataTextWatcher(
        private val liveData: b0_2<String>,
        private val changeCallback: (() -> Unit)? = null
) : SimpleTextWatcher() {

    override fun afterTextChanged(editable: Editable?) {
        // The callback runs only after liveData.value has received the new text.
        liveData.value = editable?.toString()
        changeCallback?.invoke()
    }
}
