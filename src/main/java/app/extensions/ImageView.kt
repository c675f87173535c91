/*
 * ImageView helpers that show an image and tie the view's visibility to whether there is one: a
 * null URL or a null drawable sets the view to GONE.
 */
package app.extensions

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

fun ImageView.loadImageUrl(imageUrl: String?) {
    if (imageUrl != null) {
        // Coil's shared loader loads asynchronously, so the view becomes visible before the image
        // arrives; crossfade is turned off.
        val imageLoader = coil.Coil.imageLoader(context)

        val request = coil.request.ImageRequest.Builder(context)
            .data(imageUrl)
            .target(this)
            .crossfade(false)
            .build()

        imageLoader.enqueue(request)
    }

    // Show/hide view based on URL availability
    visibility = if (imageUrl != null) View.VISIBLE else View.GONE
}

fun ImageView.setImageOrHide(drawable: Drawable?) {
    setImageDrawable(drawable)
    visibility = if (drawable != null) View.VISIBLE else View.GONE
}
