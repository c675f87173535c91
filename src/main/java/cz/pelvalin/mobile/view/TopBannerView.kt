package cz.pelvalin.mobile.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import resources.DrawableResources

open class TopBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var animator: ViewPropertyAnimator? = null

    /**
     * Starts one height above the current position and becomes visible only when the animation
     * starts.
     */
    private fun slideIn() {
        // Shift the view up off-screen
        translationY -= height

        // Slide the view back down in an animation
        val animator = animate().translationY(0f).setDuration(200).withStartAction { super.setVisibility(View.VISIBLE) }
        animator.start()
        // Kept so that show, slideOut and setVisibility can cancel it.
        this.animator = animator
    }

    init {
        setBackgroundResource(DrawableResources.topBannerBackground)
    }

    fun slideOut() {
        // Cancel any running animation
        animator?.cancel()

        // After the cancel, this resets the start so the slide-out always begins from the resting
        // position.
        translationY = 0f

        // Shift the view back off-screen in an animation
        val animator = animate().translationY(-height.toFloat()).setDuration(200).withEndAction { visibility = View.GONE }
        animator.start()
        this.animator = animator
    }

    fun show() {
        // If we are in the middle of slide-out animation, stop it so we can slide the banner in again
        animator?.cancel()

        // If we don't have a height, we can't pull the view off screen.. so we must wait until the next layout pass
        if (height == 0) {
            // INVISIBLE still takes part in layout, so the height gets measured while nothing is
            // drawn.
            visibility = View.INVISIBLE
            // Already laid out with no pending layout means a height of 0 is final, so it slides
            // in at once.
            if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
                slideIn()
            } else {
                addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                        // One-shot: it removes itself on the first layout change.
                        view.removeOnLayoutChangeListener(this)
                        slideIn()
                    }
                })
            }
        } else {
            slideIn()
        }
    }

    fun setBackgroundTint(@ColorInt color: Int) {
        backgroundTintList = ColorStateList.valueOf(color)
    }

    fun setBackgroundTintRes(@ColorRes colorRes: Int) {
        setBackgroundTint(ContextCompat.getColor(context, colorRes))
    }

    /**
     * Any visibility change stops the slide and returns the banner to its resting position.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)

        // Always cancel existing slide animations if any visibility changes occur on the banner
        animator?.cancel()
        translationY = 0f
    }
}
