/*
 * TextView that shows a validation message for an input view in the same parent, whose id is read
 * from layout attributes. On attach it looks that view up, and if it is an EditText it registers a
 * text-change callback that calls onInputViewChange. watchedInput keeps the same EditText from
 * getting a second callback when the view is re-attached. setError and setErrorValue set the
 * message and then call setVisibleOrGone(true).
 */
package cz.pelvalin.mobile.rossmann.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import cz.pelvalin.mobile.rossmann.R
import app.ui.binding.addTextChangedCallback
import app.ui.binding.setVisibleOrGone

class ErrorView : TextView {
    var inputView: View? = null

    private var errorResId = -1
    private var watchedInput: EditText? = null
    /**
     * Read on each text change, so it can be assigned after the view is attached.
     */
    var onInputViewChange: (() -> Unit)? = null

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        readAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context) : this(context, null)

    private fun readAttributes(attrs: AttributeSet?) {
        val typedArray = if (attrs != null) context?.theme?.obtainStyledAttributes(attrs, R.styleable.ErrorView, 0, 0) else null
        if (typedArray != null) {
            // Id of the sibling input view this error belongs to
            errorResId = typedArray.getResourceId(4, -1)
            typedArray.recycle()
        }
    }

    /**
     * Empties the message without changing visibility.
     */
    fun clearText() {
        text = ""
    }

    fun getErrorValue() = text.toString()

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        inputView = (parent as View).findViewById(errorResId)

        val input = inputView as? EditText
        if (input != null && input !== watchedInput) {
            watchedInput = input
            input.addTextChangedCallback {
                onInputViewChange?.invoke()
            }
        }
    }

    fun setError(@StringRes resId: Int) {
        setErrorValue(context.getString(resId))
    }

    fun setErrorValue(value: String) {
        text = value
        setVisibleOrGone(true)
    }
}
