package cz.pelvalin.mobile.view.state

import android.app.Activity
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import eightbitlab.com.blurview.BlurView
import java.lang.ref.WeakReference

object FullscreenLoading : LifecycleObserver {

    /**
     * Held weakly so this singleton never keeps a finished activity alive.
     */
    private var activityRef: WeakReference<Activity>? = null
    private var blurView: BlurView? = null

    private var showing = false

    private fun findRootView(activity: Activity) = activity.window?.decorView?.rootView as ViewGroup?

    /**
     * Removes the blur view from the activity's root view and releases the references.
     *
     * Also invoked when an observed lifecycle owner is destroyed.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun hide() {
        // Repeated calls, such as ON_DESTROY from several owners, do nothing once hidden.
        if (!showing) return
        val activity = activityRef?.get()
        val blurView = blurView
        if (activity == null || blurView == null) return

        // Runs before the references are cleared, because the root view is reached through the
        // activity.
        findRootView(activity)?.removeView(blurView)

        showing = false

        activityRef?.clear()
        activityRef = null
        this.blurView = null
    }
}
