package extensions

import android.text.Spanned
import android.widget.TextView
import app.extensions.fromHtml2
import app.extensions.setCssStyledHtml
import app.extensions.setHtmlWithLinks
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import app.extensions.formatFullDate
import app.extensions.formatLocalDateWithPattern

/**
 * Text helpers under the names the screens call them by.
 */

fun String.fromHtml(keepNewline: Boolean = false): Spanned = fromHtml2(keepNewline)

fun fromHtml(html: String): Spanned = html.fromHtml2()

// cssFile is a path in the app's assets.
fun TextView.setHtml(html: String?, cssFile: String) = setCssStyledHtml(html, cssFile)

fun TextView.setHtmlText(html: String?) = setHtmlWithLinks(html)

fun Instant.formatAsDate(): String = formatFullDate()

fun formatDateWithPattern(date: LocalDate, pattern: String): String = date.formatLocalDateWithPattern(pattern)
