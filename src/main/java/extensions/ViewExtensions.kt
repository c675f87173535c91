package extensions

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import app.extensions.attachSnapHelper
import app.extensions.findModelPosition
import app.extensions.loadThemedDrawable
import app.extensions.setSafeOnClickListener
import app.ui.binding.setVisibleOrGone
import com.airbnb.epoxy.EpoxyController
import com.bumptech.glide.Glide
import cz.pelvalin.mobile.snap.SnapOnScrollListener
import listeners.SnapPositionListener

/**
 * View helpers under the names the screens call them by; each does what the helper it calls does.
 */

fun View.setVisible(visible: Boolean) = setVisibleOrGone(visible)

// hiddenVisibility is GONE or INVISIBLE.
fun View.setVisibleOrHidden(visible: Boolean, hiddenVisibility: Int = View.GONE) = setVisibleOrGone(visible, hiddenVisibility)

fun View.makeVisibleIf(condition: Boolean) = setVisibleOrGone(condition)

fun View.setDebouncedClick(action: () -> Unit) = setSafeOnClickListener(action = action)

fun Context.themedDrawable(@DrawableRes iconRes: Int, @StyleRes styleRes: Int): Drawable? = loadThemedDrawable(iconRes, styleRes)

fun EpoxyController.findPosition(id: String): Int? = findModelPosition(id)

fun RecyclerView.attachSnapHelperWithListener(
    snapHelper: SnapHelper,
    notifyBehavior: SnapOnScrollListener.Behavior,
    onSnapPositionChangeListener: SnapPositionListener,
) = attachSnapHelper(snapHelper, notifyBehavior, onSnapPositionChangeListener)

/**
 * Loads the image at url into this view for as long as the fragment lives; a null url clears it.
 */
fun ImageView.loadImage(url: String?, fragment: Fragment) {
    Glide.with(fragment).load(url).into(this)
}
