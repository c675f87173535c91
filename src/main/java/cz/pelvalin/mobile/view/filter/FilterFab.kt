/*
 * A floating action button wrapped in a FrameLayout that implements Checkable. The checked flag
 * only controls whether the badge view is shown. The constructor styles the wrapper, reads the
 * initial checked value from the FilterFab attributes and routes it through setChecked. Clicks
 * reach the inner fab only through setOnFabClickListener.
 */
package cz.pelvalin.mobile.view.filter

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.Checkable
import android.widget.FrameLayout
import nk.R
import binding.FabBinding

/**
 * Floating action button with a badge that shows its checked state.
 */
class FilterFab @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes), Checkable {

    /**
     * View binding
     */
    private val binding: FabBinding = FabBinding.inflate(
        LayoutInflater.from(context),
        this,
    )

    /**
     * The checked state
     */
    private var checked: Boolean = false

    init {
        // Show the icon in its own colors
        binding.fab.imageTintList = null
        // Clipping is turned off so that children may draw outside this view's bounds and padding.
        clipChildren = false
        clipToPadding = false
        clipToOutline = false
        val ta = context.obtainStyledAttributes(attrs, R.styleable.FilterFab, defStyleAttr, defStyleRes)
        setBackgroundResource(R.drawable.fabBackground)
        // Converts 30 dp to pixels, for example 90 px at density 3. That value pads all four
        // sides, and a third of it (30 px there) shifts the view right and down.
        val paddingPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30f, ta.resources.displayMetrics)
        setTranslationX(paddingPx / 3)
        setTranslationY(paddingPx / 3)
        setPadding(paddingPx.toInt(), paddingPx.toInt(), paddingPx.toInt(), paddingPx.toInt())
        // This goes through setChecked, so the badge visibility is set even when the attribute is
        // absent and the default of false applies.
        isChecked = ta.getBoolean(R.styleable.FilterFab_checked, checked)
        ta.recycle()
    }

    override fun isChecked(): Boolean = checked

    override fun setChecked(checked: Boolean) {
        this.checked = checked
        binding.badge.visibility = if (checked) View.VISIBLE else View.GONE
    }

    override fun toggle() {
        // This uses the isChecked property, so toggling also updates the badge.
        isChecked = !isChecked
    }

    /**
     * Sets an event listener on the Fab
     */
    fun setOnFabClickListener(listener: (View) -> Unit) {
        binding.fab.setOnClickListener(listener)
    }
}
