/*
 * Supplies locales on a plain JVM: the list holds exactly one entry, the default Locale read
 * afresh on each call without caching.
 */
package app.locale

import java.util.Locale

internal class JvmLocaleAdapter : ProductsItem {
    override fun getLocales(): LocaleListWrapper {
        val platformLocale = Locale.getDefault()
        return LocaleListWrapper(
            listOf(
                LocaleWrapper(
                    JavaLocale(
                        platformLocale,
                    ),
                ),
            ),
        )
    }

    /**
     * Parses tags with Locale.forLanguageTag, as the Android adapter does.
     */
    override fun parseLocale(languageTag: String): PlatformLocale {
        return JavaLocale(Locale.forLanguageTag(languageTag))
    }
}
