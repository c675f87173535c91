/*
 * Exposes version details by reading them from the injected AppInfoData on every access, alongside
 * a fixed site address.
 */
package app.ids2

import androidx.lifecycle.ViewModel

class AppInfoViewModel(private val appInfoData: AppInfoData) : ViewModel() {

    val siteUrl = "https://www.developer.example/"
    val versionCode: Int
        get() = appInfoData.versionCode

    val versionName: String
        get() = appInfoData.versionName
}
