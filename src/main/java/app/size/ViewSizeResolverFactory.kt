/*
 * Creates a DefaultViewSizeResolver for a view; padding is subtracted unless subtractPadding is
 * false.
 */
package app.size

import android.view.View
import coil.size.ViewSizeResolver

object ViewSizeResolverFactory {
    fun <T : View> create(view: T, subtractPadding: Boolean = true): ViewSizeResolver<T> {
        return DefaultViewSizeResolver(view, subtractPadding)
    }
}
