package net.nightwhistler.htmlspanner

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import androidx.core.text.HtmlCompat

/**
 * Stand-in for the HtmlSpanner of the htmlspanner library (net.nightwhistler.htmlspanner), which no
 * registry serves: the project's decompiled copy (app/htmltext/HtmlSpanner.java) needs the rest of
 * that library (its tag handlers, style wrappers, CSS parser and HTML cleaner) and stays out of the
 * build. This one renders the HTML with
 * the platform's Html, sets the normal typeface on the whole text and the bold, italic and
 * bold-italic typefaces on the matching styled runs. Stylesheet rules are not applied.
 */
class HtmlSpanner @JvmOverloads constructor(
    private val normalFont: Typeface? = null,
    private val boldFont: Typeface? = null,
    private val italicFont: Typeface? = null,
    private val boldItalicFont: Typeface? = null,
) {
    fun fromHtml(html: String): Spannable = render(html)

    fun fromHtmlWithCss(html: String, css: String): Spannable = render(html)

    private fun render(html: String): Spannable {
        val text = SpannableStringBuilder(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY))
        normalFont?.let { text.setSpan(TypefaceSpan(it), 0, text.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE) }
        for (span in text.getSpans(0, text.length, StyleSpan::class.java)) {
            val face = when (span.style) {
                Typeface.BOLD -> boldFont
                Typeface.ITALIC -> italicFont
                Typeface.BOLD_ITALIC -> boldItalicFont
                else -> null
            } ?: continue
            text.setSpan(TypefaceSpan(face), text.getSpanStart(span), text.getSpanEnd(span), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return text
    }
}
