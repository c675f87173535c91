package banner

import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import cz.pelvalin.mobile.view.banner.InformationBanner

/** Adds an information banner with a title, an HTML message and an icon at the end of [container]. */
fun addBanner(container: ViewGroup, title: String, message: String, @DrawableRes icon: Int, closable: Boolean) {
    val banner = InformationBanner(container.context)
    banner.title = title
    banner.message = message
    banner.icon = ContextCompat.getDrawable(container.context, icon)
    banner.closeButton.isVisible = closable
    container.addView(banner)
}
