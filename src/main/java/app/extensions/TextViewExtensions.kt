/*
 * Helpers that set a TextView's text from HTML or spans and change its strike-through, underline
 * and visibility. The HTML setters convert the string with fromHtml2, fromHtmlWithCss or
 * fromHtmlWithDefaultCss, and the span setter builds its own spannable. Each of them then installs
 * LinkMovementMethod so that links and clickable spans respond to taps. Visibility setters copy
 * the TextView's final visibility onto any extra views passed in, so labels and their companions
 * show or hide together.
 */
package app.extensions

import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import theme.FontRes

fun TextView.removeStrikeThrough() {
    // Clears only the strike-through bit with a bitwise AND of its inverse, leaving all other
    // paint flags as they are.
    paintFlags = paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
}

fun TextView.setHtmlWithLinks(html: String?) {
    text = html?.fromHtml2()
    movementMethod = LinkMovementMethod.getInstance()
}

fun TextView.setHtmlTextOrHide(html: String?) {
    setHtmlWithLinks(html)
    // Null, empty and whitespace-only HTML all give GONE, and any other string gives VISIBLE.
    visibility = html?.takeUnless { it.isBlank() }?.let { View.VISIBLE } ?: View.GONE
}

/**
 * Passes the bold, bold-italic, regular and italic fonts from FontRes, in that order, together
 * with the CSS file name from the app assets.
 */
fun TextView.setCssStyledHtml(html: String?, cssFile: String) {
    text =
        html?.fromHtmlWithCss(
            context.assets,
            cssFile,
            ResourcesCompat.getFont(context, FontRes.bold),
            ResourcesCompat.getFont(context, FontRes.bold_italic),
            ResourcesCompat.getFont(context, FontRes.regular),
            ResourcesCompat.getFont(context, FontRes.italic),
        )
    // Without LinkMovementMethod, links in the converted text would be drawn but would not respond
    // to taps.
    movementMethod = LinkMovementMethod.getInstance()
}

fun TextView.setFontStyledHtml(html: String?) {
    text =
        html?.fromHtmlWithDefaultCss(
            context.assets,
            ResourcesCompat.getFont(context, FontRes.bold),
            ResourcesCompat.getFont(context, FontRes.bold_italic),
            ResourcesCompat.getFont(context, FontRes.regular),
            ResourcesCompat.getFont(context, FontRes.italic),
        )
    movementMethod = LinkMovementMethod.getInstance()
}

/**
 * Replaces the whole text with string and makes only the range from start (inclusive) to end
 * (exclusive) clickable. For example, start 0 and end 4 on "Read terms" covers "Read".
 */
fun TextView.setClickableSpan(
    string: String,
    start: Int,
    end: Int,
    @ColorRes textColor: Int?,
    underline: Boolean = true,
    onClick: () -> Unit,
) {
    val spannableString = SpannableString(string)
    val clickableSpan: ClickableSpan =
        object : ClickableSpan() {
            override fun onClick(widget: View) {
                onClick()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Setting this after super overrides the default link underline, so passing false
                // removes it.
                ds.isUnderlineText = underline
                // A null colour keeps the link colour applied by super.
                textColor?.let {
                    ds.color = ContextCompat.getColor(context, it)
                }
            }
        }
    spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    text = spannableString
    movementMethod = LinkMovementMethod.getInstance()
}

fun TextView.setTextOrHide(
    text: CharSequence?,
    vararg others: View,
) {
    this.text = text
    // text is assigned before the check, so a blank value is still set and then hidden.
    visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
    // Each extra view copies the TextView's visibility as it was just computed.
    others.forEach { it.visibility = visibility }
}

fun TextView.setTextWithVisibility(
    string: String,
    vararg others: View,
    condition: () -> Boolean,
) {
    this.text = string
    // The condition alone decides visibility, even when string is empty.
    val visibility = condition()
    this.visibility = if (visibility) View.VISIBLE else View.GONE
    others.forEach { it.visibility = this.visibility }
}

fun TextView.addStrikeThrough() {
    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
}

fun TextView.underline() {
    val content = text
    val underlined = SpannableString(content)
    // Flag 0 is passed as the span flags, and the span covers the whole current text once, so text
    // set later is not underlined.
    underlined.setSpan(UnderlineSpan(), 0, underlined.length, 0)
    text = underlined
}
