package image

import android.widget.ImageView
import imageloading.a_2
import w4.f_2

fun ImageView.setImage(
	img: ImageSource
) {
	// Any other ImageSource subclass leaves the view's current image unchanged.
	if (img is ResourceImage) {
		setImageResource(img.resId)
	} else if (img is UrlImage) {
		val s = img.url
		val imageLoader = a_2.a(context)
		val builder = f_2.a_2(context).c(s).o(this)
		builder.a(false)
		imageLoader.c(builder.b())
	}
}
