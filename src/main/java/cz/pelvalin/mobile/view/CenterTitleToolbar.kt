/*
 * Toolbar that shows its title in its own single-line, end-ellipsized TextView, added as a child
 * with centered gravity instead of using the superclass's title handling. The title, color and
 * appearance overrides write to that view and keep copies in fields. The titleViewEnabled flag
 * stays false until the view exists, so earlier calls, such as those made during the superclass
 * constructor, only store values. The init block then builds the view, applies the styled
 * attributes and the stored values. Before each measure, onMeasure copies the toolbar's title
 * margins onto the view.
 */
package cz.pelvalin.mobile.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.os.Build
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.TintTypedArray
import com.google.android.material.appbar.MaterialToolbar
import theme.ThemeAttr
import theme.ToolbarStyleable

/**
 * Universal toolbar, title is constrained to the middle of toolbar
 *
 * Title is single line and ellipsized if it exceeds the available width.
 * An end icon can be set together with the title by [setTitleWithEndIcon].
 */
@Suppress("ComplexMethod")
open class CenterTitleToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = ThemeAttr.toolbarStyle
) : MaterialToolbar(context, attrs, defStyleAttr) {

    /**
     * TextView to interact with title
     */
    private val titleView: TextView

    /**
     * Guards access to titleView in the overrides that can run before init assigns it.
     */
    private var titleViewEnabled = false
    /**
     * Defaults to a no-op. The click listener installed in init delegates here, so replacing this
     * needs no re-registration.
     */
    private var titleClickListener: (View) -> Unit = {}

    private var titleText: CharSequence? = null
    private var titleTextColor: ColorStateList? = null

    init {
        titleView = AppCompatTextView(context).apply {
            setSingleLine()
            ellipsize = TextUtils.TruncateAt.END
        }

        // Starts with the toolbar's current title margins; onMeasure refreshes them later.
        val titleParams = super.generateDefaultLayoutParams().apply {
            width = LayoutParams.WRAP_CONTENT
            height = LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER

            topMargin = titleMarginTop
            bottomMargin = titleMarginBottom
            marginStart = titleMarginStart
            marginEnd = titleMarginEnd
        }

        titleView.layoutParams = titleParams
        titleViewEnabled = true

        // Styled attributes are applied before the stored color below, so a color set through
        // setTitleTextColor wins over the styled one.
        applyTitleStyle(attrs, defStyleAttr)

        titleView.gravity = Gravity.CENTER_HORIZONTAL
        titleView.text = titleText
        titleView.setOnClickListener { titleClickListener.invoke(it) }

        titleTextColor?.let { titleView.setTextColor(it) }

    }

    @SuppressLint("PrivateResource", "RestrictedApi")
    private fun applyTitleStyle(attrs: AttributeSet?, defStyleAttr: Int) {
        // The appearance is applied before the explicit title color attribute, so that color
        // overrides the one in the appearance.
        val a: TintTypedArray = TintTypedArray.obtainStyledAttributes(
            context,
            attrs,
            ToolbarStyleable.toolbarAttrs,
            defStyleAttr,
            0
        )

        setupTitleTextAppearance(a.getResourceId(ToolbarStyleable.toolbarTitleTextAppearance, 0))

        a.getColorStateList(ToolbarStyleable.toolbarTitleTextColor)?.let {
            titleView.setTextColor(it)
        }

        a.recycle()
        // The view is added as a toolbar child only after it has been styled.
        addView(titleView)
    }

    private fun setupTitleTextAppearance(resId: Int) {
        if(!titleViewEnabled) {
            return
        }
        // API 23 and later take only the resource id; older platforms use the context form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            titleView.setTextAppearance(resId)
        } else {
            titleView.setTextAppearance(this.context, resId)
        }
    }

    /**
     * Redirects appearance changes to the custom title view instead of the superclass's title
     * view.
     */
    override fun setTitleTextAppearance(context: Context?, resId: Int) {
        setupTitleTextAppearance(resId)
    }

    /**
     * Sets the title through the override, then puts the drawable at the relative end with its
     * intrinsic bounds, so it follows the text in right-to-left layouts too; a resource id of 0
     * removes it.
     */
    fun setTitleWithEndIcon(title: String, endIconRes: Int) {
        setTitle(title)

        if(titleViewEnabled) {
            titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0, endIconRes, 0
            )
        }
    }

    /**
     * Casts to the toolbar LayoutParams set in init; the new gravity takes effect at the next
     * layout pass.
     */
    fun setTitleGravity(gravity: Int) {
        (titleView.layoutParams as LayoutParams).gravity = gravity
    }

    fun getTitleGravity() = (titleView.layoutParams as LayoutParams).gravity

    /**
     * Returns the superclass title when present, otherwise the text stored by setTitle, which does
     * not call the superclass.
     */
    override fun getTitle(): CharSequence? {
        val superTitle = super.getTitle()
        return superTitle ?: titleText
    }

    /**
     * Title margins can change after init through the toolbar's margin setters, so they are copied
     * onto the title view before each measure.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if(titleViewEnabled) {
            (titleView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                topMargin = titleMarginTop
                bottomMargin = titleMarginBottom
                marginStart = titleMarginStart
                marginEnd = titleMarginEnd
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setOnTitleClickListener(listener: (View) -> Unit) {
        titleClickListener = listener
    }

    /**
     * Does not call the superclass. The text is stored for getTitle and for init, and it is
     * applied directly once the view exists.
     */
    override fun setTitle(title: CharSequence?) {
        titleText = title

        if(titleViewEnabled) {
            titleView.text = title
        }
    }

    /**
     * Also passes the color to the superclass. Stores it for init and applies it to the custom
     * view when that view exists.
     */
    override fun setTitleTextColor(color: ColorStateList) {
        super.setTitleTextColor(color)

        titleTextColor = color

        if(titleViewEnabled) {
            titleView.setTextColor(color)
        }
    }
}
