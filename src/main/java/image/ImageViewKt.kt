/*
 * Shows a resource image at once, or enqueues a Coil load for a URL image; other sources leave the
 * view unchanged.
 */
package image

import android.widget.ImageView
import coil.imageLoader
import coil.request.ImageRequest

fun ImageView.setImage(
	img: ImageSource
) {
	if (img is ResourceImage) {
		setImageResource(img.resId)
	} else if (img is UrlImage) {
		val imageLoader = context.imageLoader
		val builder = ImageRequest.Builder(context).data(img.url).target(this)
		// Hardware bitmaps are turned off for this request.
		builder.allowHardware(false)
		imageLoader.enqueue(builder.build())
	}
}
