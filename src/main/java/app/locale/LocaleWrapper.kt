/*
 * Wraps a PlatformLocale with equality, hash and string form all taken from its language tag, so
 * wrappers of distinct locale objects with the same tag compare equal.
 */
package app.locale

class LocaleWrapper(val platformLocale: PlatformLocale) {
    constructor(languageTag: String) : this(platformLocaleDelegate().parseLocale(languageTag))

    val languageTag: String
        get() = platformLocale.toLanguageTag()

    companion object {
        // Takes the first entry of the delegate's list, so that list must be non-empty.
        fun getCurrent(): LocaleWrapper {
            return platformLocaleDelegate().getLocales()[0]
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other == null || other !is LocaleWrapper) {
            return false
        }

        if (this === other) {
            return true
        }

        return languageTag == other.languageTag
    }

    override fun hashCode(): Int {
        return languageTag.hashCode()
    }

    override fun toString(): String {
        return languageTag
    }
}
