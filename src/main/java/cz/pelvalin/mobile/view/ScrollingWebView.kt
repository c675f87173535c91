/*
 * Lets callers watch scroll offsets through one replaceable callback. onScrollChanged passes new
 * and previous offsets to it after WebView handles them, and setting null stops this.
 */
package cz.pelvalin.mobile.view

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class ScrollingWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs) {

    private var scrollListener: ((l: Int, t: Int, oldl: Int, oldt: Int) -> Unit)? = null

    override fun onScrollChanged(scrollX: Int, scrollY: Int, oldX: Int, oldY: Int) {
        super.onScrollChanged(scrollX, scrollY, oldX, oldY)

        scrollListener?.run { invoke(scrollX, scrollY, oldX, oldY) }
    }

    fun setOnScrollChangedListener(listener: ((l: Int, t: Int, oldl: Int, oldt: Int) -> Unit)?) {
        scrollListener = listener
    }
}
