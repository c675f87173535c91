/*
 * Chooses, once at construction, between a segmented-button layout and a radio-button layout for
 * picking a child's gender, depending on whether the three labels fit across the screen. The
 * inflated layout becomes the first child. Every public member reaches it through
 * applyToFirstChild, so callers only deal with a zero-based position. For the radio layout, that
 * position is an index among the RadioGroup's children.
 */
package cz.pelvalin.mobile.rossmann.views

import android.content.Context
import android.graphics.Point
import android.text.TextPaint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RadioGroup
import app.ui.binding.getChildViews
import co.ceryle.segmentedbutton.SegmentedButtonGroup
import cz.pelvalin.mobile.rossmann.R

class ChildGenderSelector : FrameLayout {
    companion object {
        private val genderStringIds = listOf(R.string.kid_gender_girl, R.string.kid_gender_boy, R.string.kid_gender_unknown)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val size = Point()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getSize(size)

        // The usable width is the screen width minus the guideline margin on both sides; for
        // example, a 1080 px screen with a 24 px guideline leaves 1032 px.
        val maxWidth = size.x - context.resources.getDimension(R.dimen.vertical_guideline_normal) * 2

        val paint = TextPaint()
        paint.isAntiAlias = true
        paint.textSize = context.resources.getDimension(R.dimen.segmented_button_text_size)

        // Each label costs its measured text width plus padding on both sides, so three 60 px
        // labels with 16 px padding need 3 × (60 + 32) = 276 px, which fits in 1032 px and selects
        // the segmented layout.
        val padding = context.resources.getDimension(R.dimen.segmented_button_horizontal_padding) * 2
        var width = 0f
        genderStringIds.forEach {
            val txt = context.getString(it)
            width += paint.measureText(txt) + padding
        }

        // Segmented buttons only when all labels fit on the screen, radio buttons otherwise
        if (width <= maxWidth) {
            LayoutInflater.from(context).inflate(R.layout.view_child_gender_segmented_selector, this, true)
        } else {
            LayoutInflater.from(context).inflate(R.layout.view_child_gender_radio_selector, this, true)
        }
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context) : this(context, null)

    /**
     * Runs whichever lambda matches the runtime type of the first child, and throws if that child
     * is neither group type.
     */
    private inline fun <T> applyToFirstChild(onSegmentedButtonGroup: SegmentedButtonGroup.() -> T, onRadioGroup: RadioGroup.() -> T): T =
        when (val child = getChildAt(0)) {
            is SegmentedButtonGroup -> child.onSegmentedButtonGroup()
            is RadioGroup -> child.onRadioGroup()
            else -> throw IllegalStateException("ChildGenderSelector must have SegmentedButtonGroup or RadioGroup as first child")
        }

    /**
     * For the radio layout, the result is the index of the child whose id equals the group's
     * checked id.
     */
    val position: Int
        get() = applyToFirstChild(SegmentedButtonGroup::position) { getChildViews().map(View::getId).indexOf(checkedRadioButtonId) }

    /**
     * In the radio layout, a negative position clears the selection and any other value indexes
     * the children directly, so a position past the last child throws. The animate flag only
     * reaches the segmented layout.
     */
    fun setPosition(position: Int, animate: Boolean = false) {
        applyToFirstChild({ setPosition(position, animate) }) {
            if (position < 0) {
                clearCheck()
            } else {
                val id = getChildViews()[position].id
                check(id)
            }
        }
    }

    fun setOnCheckedChangeListener(onCheckedChangeListener: ((position: Int) -> Unit)?) {
        if (onCheckedChangeListener == null) {
            applyToFirstChild({ setOnClickedButtonListener(null) }) { setOnCheckedChangeListener(null) }
        } else {
            applyToFirstChild({ setOnClickedButtonListener { onCheckedChangeListener(it) } }) {
                // The radio callback ignores its arguments and reports the position getter's
                // result, so both layouts give the listener the same zero-based index.
                setOnCheckedChangeListener { group, checkedId -> onCheckedChangeListener(position) }
            }
        }
    }
}
