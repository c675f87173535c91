/*
 * Builds and starts intents for the one activity class a subclass fixes, always without a
 * transition animation and optionally replacing the whole task; launch can also finish the calling
 * activity.
 */
package app.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

abstract class ActivityNavigator(private val componentClass: Class<out BaseActivity>) {

    fun createIntent(
        context: Context,
        uri: Uri?,
        clearTask: Boolean
    ): Intent {
        val intent = Intent(context, componentClass)
        intent.data = uri
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

        if (clearTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // Starting an activity from a non-activity context needs NEW_TASK, so it is added here
        // even when clearTask is false.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        return intent
    }

    fun launch(
        context: Context,
        uri: Uri?,
        finish: Boolean = false,
        clearTask: Boolean = false
    ) {
        context.startActivity(createIntent(context, uri, clearTask))
        if (finish && context is Activity) context.finish()
    }
}
