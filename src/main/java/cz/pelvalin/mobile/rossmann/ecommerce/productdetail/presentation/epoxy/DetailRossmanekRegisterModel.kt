/*
 * Epoxy model that shows a registration sentence in which only the trailing link part is clickable
 * and calls registerClickListener. The spannable text is rebuilt on every bind from two string
 * resources.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.productdetail.presentation.epoxy

import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import databinding.DetailRegisterBinding
import extensions.getStringRes
import resources.ModelLayoutRes
import resources.StringRes

@EpoxyModelClass
abstract class DetailRossmanekRegisterModel : EpoxyModelWithHolder<DetailRossmanekRegisterModel.ViewHolder>() {

    @EpoxyAttribute
    var registerClickListener: () -> Unit = {}

    override fun bind(holder: ViewHolder) {
        holder.binding.apply {
            textInfo.applyClickableText()
        }
    }

    /**
     * The link text is formatted into the longer sentence, and the span covers its last
     * fullRegisterString.length characters, so the sentence pattern must end with that argument.
     * For example, a 30-character result with an 8-character link text gets a span from 22 to 30.
     */
    private fun TextView.applyClickableText() {
        val fullRegisterString = getStringRes(StringRes.registerText)
        val registerString = getStringRes(StringRes.registerLinkText, fullRegisterString)

        val spannable = SpannableString(registerString)

        // The trailing part of the text acts as the registration link
        spannable.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    registerClickListener()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = true
                    ds.isFakeBoldText = true
                }
            },
            registerString.length - fullRegisterString.length,
            registerString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
        )

        text = spannable
        // LinkMovementMethod routes taps to the ClickableSpan, and a highlightColor of 0 keeps the
        // pressed link from being tinted.
        movementMethod = LinkMovementMethod.getInstance()
        highlightColor = 0
    }

    override fun getDefaultLayout(): Int = ModelLayoutRes.registerLayout

    class ViewHolder : EpoxyHolder() {
        lateinit var binding: DetailRegisterBinding
            private set

        override fun bindView(itemView: View) {
            binding = DetailRegisterBinding.bind(itemView)
        }
    }
}
