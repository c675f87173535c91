/*
 * Turns a value of type T plus the request options into a string cache key.
 */
package app.cachekey

import request.RequestOptions

interface KeyGenerator<T> {

    fun getKey(value: T, options: RequestOptions): String
}
