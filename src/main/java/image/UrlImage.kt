/*
 * Image source given by a URL string for Coil to load.
 */
package image

class UrlImage(val url: String) : ImageSource()
