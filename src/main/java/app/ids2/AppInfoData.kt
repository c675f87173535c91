/*
 * Read-only version details the view model exposes without depending on their source.
 */
package app.ids2

interface AppInfoData {
    val versionName: String
    val versionCode: Int
}
