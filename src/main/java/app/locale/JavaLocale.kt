/*
 * Adapts a java.util.Locale to PlatformLocale, delegating tag output.
 */
package app.locale

import java.util.Locale

class JavaLocale(val javaLocale: Locale) : PlatformLocale {
    override fun toLanguageTag(): String {
        return javaLocale.toLanguageTag()
    }
}
