/*
 * Contract for attaching a click action to a view and for release.
 */
package youtubeplayer

import android.view.View

interface PlayerUiCallbacks {

    fun setClickAction(view: View, action: () -> Unit)

    fun release()
}
