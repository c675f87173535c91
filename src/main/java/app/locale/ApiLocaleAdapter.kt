/*
 * Supplies locales from Android's default LocaleList, rebuilding the wrapped list only when the
 * platform returns a different list instance, and parses language tags into JavaLocale.
 */
package app.locale

import android.os.LocaleList
import app.sync.LockObject
import app.sync.createLockObject
import java.util.Locale

class ApiLocaleAdapter : ProductsItem {
    private var platformLocaleList: LocaleList? = null
    private var cachedLocaleList: LocaleListWrapper? = null

    private val lock: LockObject = createLockObject()

    override fun getLocales(): LocaleListWrapper {
        // Read outside the lock; the lock only guards the two cache fields.
        val platformLocaleList = LocaleList.getDefault()

        return synchronized(lock) {
            val cachedLocaleList = cachedLocaleList
            // Identity, not equality: a new but equal LocaleList instance still causes a rebuild.
            if (cachedLocaleList != null && platformLocaleList === this.platformLocaleList) {
                return cachedLocaleList
            }

            val localeList = LocaleListWrapper(
                List(platformLocaleList.size()) {
                    LocaleWrapper(
                        JavaLocale(platformLocaleList.get(it)),
                    )
                },
            )

            // Both fields change together under the lock, so the cache always matches the list it
            // was built from.
            this.platformLocaleList = platformLocaleList
            this.cachedLocaleList = localeList

            localeList
        }
    }

    override fun parseLocale(languageTag: String): PlatformLocale {
        return JavaLocale(Locale.forLanguageTag(languageTag))
    }
}
