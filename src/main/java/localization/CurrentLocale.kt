package localization

import android.content.Context

/** The BCP 47 tag of the locale the app's resources are shown in. */
fun currentLocaleTag(context: Context): String = context.resources.configuration.locales[0].toLanguageTag()
