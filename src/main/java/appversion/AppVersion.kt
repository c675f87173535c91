package appversion

import android.content.Context

/**
 * The installed app's version name, as compared with the minimum version remote config asks for.
 * Builds other than production carry a suffix after a dash ("3.5.0-beta"), which is left off.
 */
fun getAppVersion(context: Context, isProduction: Boolean): String {
    val name = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
    return if (isProduction) name else name.substringBefore('-')
}
