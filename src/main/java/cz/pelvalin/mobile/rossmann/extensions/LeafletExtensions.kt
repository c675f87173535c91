/*
 * Builds a leaflet's validity text by passing validFrom and validTo to
 * ImageSizeHelper.formatRange, whose lambda fills the banner template with the formatted start and
 * end; the result is null whenever formatRange returns null.
 */
package cz.pelvalin.mobile.rossmann.extensions

import android.content.Context
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.club.models.Leaflet
import jd.ValidityFormatter
import sa.ImageSizeHelper

internal fun Leaflet.formatValidity(context: Context): String? {
    return ImageSizeHelper.formatRange(validFrom, validTo) { from, to ->
        context.getString(
            R.string.banner_leaflet_validity_template,
            ValidityFormatter.formatStart(from),
            ValidityFormatter.formatEnd(to)
        )
    }
}
