/*
 * Sealed base for image sources; NONE is a plain zero constant.
 */
package image

sealed class ImageSource {
	companion object {
		@JvmField
		val NONE = 0
	}
}
