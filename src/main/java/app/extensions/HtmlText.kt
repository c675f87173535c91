package app.extensions

import android.content.res.AssetManager
import android.graphics.Typeface
import android.text.Spanned
import net.nightwhistler.htmlspanner.HtmlSpanner

/**
 * Module: HTML Text Utilities
 *
 * Contains Kotlin extensions for converting basic HTML strings into
 * styled text (Spanned) using the spanner.
 */

fun String.fromHtml2(keepNewline: Boolean = false): Spanned {
    // HTML treats a raw newline as whitespace, so it is turned into <br> to keep line breaks.
    val html = if (keepNewline) replace("\n", "<br>") else this
    return HtmlSpanner().fromHtml(html)
}

/**
 * Parse HTML with a stylesheet loaded from assets, applying tags defined in CSS.
 */
fun String.fromHtmlWithCss(
    assets: AssetManager,
    cssFile: String,
    paragraphTypeface: Typeface?,
    listTypeface: Typeface?,
    headingTypeface: Typeface?,
    emphasisTypeface: Typeface?,
    keepNewline: Boolean = false,
): Spanned {
    val html = if (keepNewline) replace("\n", "<br>") else this
    // The stylesheet is read from assets on every call. A missing file throws from open.
    val css = assets.open(cssFile).bufferedReader(Charsets.UTF_8).use { it.readText() }
    // The typefaces are passed by position: paragraph, list, heading, emphasis. Each may be null.
    return HtmlSpanner(paragraphTypeface, listTypeface, headingTypeface, emphasisTypeface)
        .fromHtmlWithCss(html, css)
}

/**
 * Parse HTML with the "styles.css" stylesheet from assets.
 */
fun String.fromHtmlWithDefaultCss(
    assets: AssetManager,
    paragraphTypeface: Typeface?,
    listTypeface: Typeface?,
    headingTypeface: Typeface?,
    emphasisTypeface: Typeface?,
    keepNewline: Boolean = false,
): Spanned {
    // Same as fromHtmlWithCss with the asset name fixed to "styles.css".
    return fromHtmlWithCss(
        assets = assets,
        cssFile = "styles.css",
        paragraphTypeface = paragraphTypeface,
        listTypeface = listTypeface,
        headingTypeface = headingTypeface,
        emphasisTypeface = emphasisTypeface,
        keepNewline = keepNewline,
    )
}
