package com.github.ybq.android.spinkit

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * Stand-in for SpinKitView of the SpinKit library (com.github.ybq.android.spinkit), which no
 * registry serves: an indeterminate progress bar, as the real one is, drawn with the platform's
 * spinner instead of the library's animated sprites.
 */
class SpinKitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyle,
) : ProgressBar(context, attrs, defStyleAttr) {
    init {
        isIndeterminate = true
    }

    /** Shows the spinning animation (the donate screen's loading state). */
    fun start() {
        visibility = VISIBLE
    }

    /** Hides the spinner. */
    fun stop() {
        visibility = GONE
    }
}
