package app.extensions

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

fun ImageView.loadImageUrl(imageUrl: String?) {
    // A null URL enqueues nothing and only hides the view, so any previous drawable stays set.
    if (imageUrl != null) {
        val imageLoader = m4.a_2.a(context)

        val request = w4.f_2.a_2(context)
            .c(imageUrl)
            .o(this)
            .a(false)
            .b()

        imageLoader.enqueue(request)
    }

    // Show/hide view based on URL availability
    visibility = if (imageUrl != null) View.VISIBLE else View.GONE
}

fun ImageView.setImageOrHide(drawable: Drawable?) {
    setImageDrawable(drawable)
    // Null clears the image and hides the view.
    visibility = if (drawable != null) View.VISIBLE else View.GONE
}
