// Stand-in for SpinKitView of the Android-SpinKit library (not served by a registry): an
// indeterminate progress spinner.
package com.github.ybq.android.spinkit

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

class SpinKitView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ProgressBar(context, attrs) {
    init {
        isIndeterminate = true
    }

    /** Shows the spinning animation. */
    fun start() {
        visibility = VISIBLE
    }

    /** Hides the spinner. */
    fun stop() {
        visibility = GONE
    }
}
