/*
 * Shows the registration info text with its trailing link part made clickable. On bind, the two
 * string resources are combined and a ClickableSpan is laid over the link part. Taps on that part
 * call registerClickListener, which does nothing by default.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation.epoxy

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyAttribute.Option.DoNotHash
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import productbindings.DetailRegisterBinding as SingleTextBinding2
import app.extensions.getFormattedString
import app.extensions.getStringById
import app.resources.ids.LayoutIds
import app.resources.ids.StringRes

@EpoxyModelClass
abstract class DetailRossmanekRegisterModel : EpoxyModelWithHolder<DetailRossmanekRegisterModel.RegisterHolder>() {

    /**
     * Excluded from equality and hashing, so a new lambda does not count as a model change. It is
     * read at click time, so the listener of the currently bound model runs.
     */
    @EpoxyAttribute(DoNotHash)
    var registerClickListener:  () -> Unit = {}

    override fun getDefaultLayout(): Int {
        return LayoutIds.registerItem
    }

    override fun bind(holder: RegisterHolder) = with(holder.binding) {
        textInfo.bindRegisterText()
    }

    // the link text is placed at the end of the formatted info text
    private fun TextView.bindRegisterText() {
        // The span starts at the formatted length minus the link length and ends at the formatted
        // length. For example, a 40-character text with an 8-character link makes characters 32 to
        // 40 clickable. The span covers the last characters whatever text sits there.
        val registerText = getStringById(StringRes.rossmanekRegisterLink)
        val formattedString = getFormattedString(StringRes.rossmanekRegisterInfo, registerText)
        val span = SpannableString(formattedString).apply {
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    registerClickListener()
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Keeps the default link styling from the superclass, then adds underline and
                    // synthetic bold.
                    super.updateDrawState(ds)
                    ds.isUnderlineText = true
                    ds.isFakeBoldText = true
                }
            }, formattedString.length - registerText.length, formattedString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        text = span
        // Without LinkMovementMethod, the TextView would not deliver taps to the ClickableSpan.
        // The transparent highlight stops the pressed span from being tinted.
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = Color.TRANSPARENT
    }

    class RegisterHolder : EpoxyHolder() {
        lateinit var binding: SingleTextBinding2
            private set

        override fun bindView(itemView: View) {
            binding = SingleTextBinding2.bind(itemView)
        }
    }

}
