/*
 * Static event hooks for image loading, one per stage from start, key and size resolution,
 * mapping, fetching, decoding, pre- and post-processing and transitions through to success, error,
 * cancel and completion. Each takes a listener and a request, plus the object that stage works
 * with. Every body is empty, so a call returns without reading or changing its arguments.
 * @JvmStatic lets Java callers invoke them directly on the class.
 */
package imageloading

import android.graphics.Bitmap
import coil.b_2
import coil.decode.c_2
import w4.f_2
import w4.j_2

object ImageEventListeners {

    /**
     * Gets the decoder, its metadata and the decode result in one call; like the other hooks, it
     * ignores them.
     */
    @JvmStatic
    fun onDecoded(listener: b_2, request: f_2, decoder: c_2, metadata: j_2, result: p4.c_2) {
    }

    @JvmStatic
    fun onDecodeStart(listener: b_2, request: f_2, decoder: c_2, metadata: j_2) {
    }

    /**
     * The fetcher type is written out in full because this file also imports a different f_2,
     * which is used for the request.
     */
    @JvmStatic
    fun onFetched(listener: b_2, request: f_2, fetcher: coil.fetch.f_2, metadata: j_2, result: s4.c_2) {
    }

    @JvmStatic
    fun onFetchStart(listener: b_2, request: f_2, fetcher: coil.fetch.f_2, metadata: j_2) {
    }

    @JvmStatic
    fun onKeyResolved(listener: b_2, request: f_2, key: String) {
    }

    @JvmStatic
    fun onMapStart(listener: b_2, request: f_2, data: Any) {
    }

    @JvmStatic
    fun onMapEnd(listener: b_2, request: f_2, data: Any) {
    }

    @JvmStatic
    fun onKeyCreated(listener: b_2, request: f_2, data: Any) {
    }

    @JvmStatic
    fun onStart(listener: b_2, request: f_2) {
    }

    @JvmStatic
    fun onError(listener: b_2, request: f_2, result: w4.d_2) {
    }

    @JvmStatic
    fun onCancel(listener: b_2, request: f_2) {
    }

    @JvmStatic
    fun onSuccess(listener: b_2, request: f_2, result: w4.o_2) {
    }

    @JvmStatic
    fun onSizeResolved(listener: b_2, request: f_2, size: coil.size.e_2) {
    }

    @JvmStatic
    fun onComplete(listener: b_2, request: f_2) {
    }

    @JvmStatic
    fun onPreprocess(listener: b_2, request: f_2, bitmap: Bitmap) {
    }

    @JvmStatic
    fun onPostprocess(listener: b_2, request: f_2, bitmap: Bitmap) {
    }

    @JvmStatic
    fun onTransitionStart(listener: b_2, request: f_2, transition: a5.c_2) {
    }

    @JvmStatic
    fun onTransitionEnd(listener: b_2, request: f_2, transition: a5.c_2) {
    }
}
