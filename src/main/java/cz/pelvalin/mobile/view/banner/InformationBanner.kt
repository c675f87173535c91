/*
 * Shows a dismissable banner built from an inflated two-icon layout. The icon, title and message
 * properties read from and write straight into the binding's views, so the class keeps no state of
 * its own. The message is set through setHtmlWithLinks, while the title is plain text. The close
 * view hides the whole banner, and nothing in this class shows it again.
 */
package cz.pelvalin.mobile.view.banner

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import nk.R
import binding.TwoIconsTextBinding
import app.extensions.setHtmlWithLinks

/**
 * Generic view that holds the title, description, a close button and the main icon.
 */
class InformationBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.style.InformationBanner
) : ConstraintLayout(context, attrs, 0, defStyleAttr) {

    // View binding
    private val binding: TwoIconsTextBinding = TwoIconsTextBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    /**
     * Close button of the banner.
     */
    var closeButton: AppCompatImageView
        get() = binding.informationClose
        set(value) {
            binding.informationClose
        }

    /**
     * Displayed icon.
     */
    var icon: Drawable?
        get() = binding.secondIcon.drawable
        set(value) {
            binding.secondIcon.setImageDrawable(value)
        }

    /**
     * Title of the banner.
     */
    var title: String
        get() = binding.secondLabel.text.toString()
        set(value) {
            // The getter returns the label text through toString, so any spans on the label are
            // dropped when read back.
            binding.secondLabel.text = value
        }

    /**
     * A longer message.
     */
    var message: String
        get() = binding.informationMessage.text.toString()
        set(value) = binding.informationMessage.setHtmlWithLinks(value)

    init {
        // The banner is hidden with GONE rather than removed, so a caller can show it again by
        // changing its visibility.
        binding.informationClose.setOnClickListener { visibility = View.GONE }
    }
}
