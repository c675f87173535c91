/*
 * Image source given by a drawable resource id.
 */
package image

class ResourceImage(val resId: Int) : ImageSource()
