/*
 * Builds intents for a custom action that are limited to this app's package.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

fun Context.createActionIntent(action: String) = Intent(action).setPackage(packageName)

fun Fragment.startAction(action: String) {
    startActivity(requireContext().createActionIntent(action))
}
