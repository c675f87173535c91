/*
 * Coil ViewSizeResolver over a view, optionally subtracting its padding from measurements.
 */
package app.size

import android.view.View
import coil.size.ViewSizeResolver

data class DefaultViewSizeResolver<T : View>(
    override val view: T,

    override val subtractPadding: Boolean,

    ) : ViewSizeResolver<T>
