package app.util

import java.text.Normalizer
import java.util.Locale

/**
 * Format a Number to a human formatted decimal number with custom precision.
 *
 * @receiver The Number value to format
 * @param precision The number of decimal places to round to
 *
 * @return a human formatted string
 *
 */
fun Number.formatDecimal(precision: Byte): String {
    // Locale.ROOT keeps a dot as the separator, e.g. 3.14159 with precision 2 gives "3.14".
    return String.format(Locale.ROOT, "%.${precision}f", this)
}

/**
 * Remove diacritics from this string
 * Ruiloobě -> Ruiloobe
 * ěščřžýáíé -> escrzyaie
 */
fun String.removeDiacritics(): String {
    val normalizedString = Normalizer.normalize(this, Normalizer.Form.NFD)
    // NFD splits an accented letter into base letter plus combining mark, and every other
    // non-ASCII character is dropped too.
    return "[^\\p{ASCII}]".toRegex().replace(normalizedString, "")
}
