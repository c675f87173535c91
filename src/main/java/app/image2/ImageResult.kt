/*
 * Closed set of image load outcomes, with subclasses for success and error.
 */
package app.image2

sealed class ImageResult
