/*
 * Overrides the window status bar color and background when the observed lifecycle starts, saving
 * the previous values, and puts them back when it stops. Only the values passed as non-null are
 * touched. The activity is fetched through the lambda on each callback, so a callback does nothing
 * while it returns null.
 */
package cz.pelvalin.mobile.rossmann.utils

import android.app.Activity
import android.graphics.drawable.Drawable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * An implementation of custom activity parts lifecycle extension. This enforcer sets
 * specified status bar color and window background on ON_START and cleans after those changes
 * on ON_STOP lifecycle callbacks.
 */
class ActivityColorsEnforcer(
    private val statusBarColor: Int?,
    private val windowBackgroundColor: Int?,
    private val activity: () -> Activity?
) : DefaultLifecycleObserver {

    private var previousStatusBarColor: Int = 0

    /**
     * onStop reads the values saved here, so onStart must have run first with a non-null activity;
     * reading this lateinit before it is set throws.
     */
    private lateinit var previousWindowBackground: Drawable

    init {
        require(statusBarColor != null || windowBackgroundColor != null) {
            "ActivityColorsEnforcer is redundant if neither statusBarColor " +
                    "nor windowBackgroundColor is set! Remove it completely from owner."
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        activity()?.run {
            statusBarColor?.also {
                previousStatusBarColor = window.statusBarColor
                window.statusBarColor = it
            }

            windowBackgroundColor?.also {
                previousWindowBackground = window.decorView.background
                // The value is used as a drawable resource id, not a color int.
                window.setBackgroundDrawableResource(it)
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        activity()?.run {
            statusBarColor?.also {
                window.statusBarColor = previousStatusBarColor
            }

            windowBackgroundColor?.also {
                window.setBackgroundDrawable(previousWindowBackground)
            }
        }
    }

}
