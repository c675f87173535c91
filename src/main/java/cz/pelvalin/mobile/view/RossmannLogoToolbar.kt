/*
 * Replaces the toolbar title with a logo image whenever no real title or subtitle is present.
 * Inflation, setSubtitle by resource id and setTitle each call setupLogo. setupLogo posts its
 * check so it runs after the current change. The logo goes through super.setTitle, so it does not
 * re-enter the overridden setTitle.
 */
package cz.pelvalin.mobile.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.R
import androidx.core.content.ContextCompat
import resources.DrawableResources

class RossmannLogoToolbar @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = R.attr.toolbarStyle
) : CenterTitleToolbar(context, attrs, defStyleAttr) {

    /**
     * Built on first use; requireNotNull throws if the drawable is missing. The logo is scaled to
     * 18dp tall with its aspect ratio kept, e.g. a 200x50 drawable at density 2 gives 36px height
     * and 36/50*200 = 144px width.
     */
    private val logoSpan by lazy {
        val drawable = requireNotNull(ContextCompat.getDrawable(context, DrawableResources.toolbarLogo))
        val dimen = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18f, resources.displayMetrics)
        drawable.setBounds(0, 0, (dimen / drawable.intrinsicHeight * drawable.intrinsicWidth).toInt(), dimen.toInt())
        ImageSpan(drawable)
    }

    // Shows the logo in place of the title while neither a title nor a subtitle is set
    private fun setupLogo() {
        post {
            // A title equal to the "##" placeholder counts as no title, so the logo is applied
            // again rather than kept as text.
            if ((title.isNullOrBlank() || title.toString() == "##") && subtitle.isNullOrBlank()) {
                // The span covers both placeholder characters (0 to 2), so together they render as
                // one image.
                super.setTitle(SpannableStringBuilder()
                        .append("##").apply { setSpan(logoSpan, 0, 2, Spanned.SPAN_INCLUSIVE_INCLUSIVE) })
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setupLogo()
    }

    override fun setSubtitle(resId: Int) {
        super.setSubtitle(resId)

        setupLogo()
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)

        setupLogo()
    }
}
