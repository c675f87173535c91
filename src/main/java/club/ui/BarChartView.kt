/*
 * Shows one labelled horizontal bar whose value label is positioned inside a ConstraintLayout
 * container in proportion to value over max. setValue writes the label text and then works out a
 * horizontal bias from measured widths, so it depends on layout. When the bar is not laid out yet,
 * the positioning waits for a one-shot layout listener; otherwise it is applied at once.
 */
package club.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import slider.ViewBarChartBinding
import kotlin.properties.Delegates

class BarChartView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewBarChartBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Each assignment rewrites the title text immediately.
     */
    var title: String by Delegates.observable("") { _, _, newValue ->
        binding.title.text = newValue
    }

    fun setValue(value: Int, max: Int) {
        // Removing invalid values
        if (value in 0..100) {
            binding.value.text = String.format(context.getString(R.string.chart_bar_value_template), value)

            binding.vChartBar.run {
                // If the view has no layout (size) yet, we have to wait for a first layout
                if (!ViewCompat.isLaidOut(this) || isLayoutRequested) {
                    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            view: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // The listener removes itself first, so the positioning runs once and
                            // not on every later relayout.
                            view.removeOnLayoutChangeListener(this)
                            val containerWidth = binding.chartContainer.measuredWidth.toFloat()
                            val freeWidth = containerWidth - binding.value.measuredWidth
                            val ratio = if (max > 0) value.toFloat() / max else 0f
                            // For example, with a container of 200, a label of 40 and value 50 of
                            // max 100, freeWidth is 160 and ratio is 0.5, so bias = 0.5 * 160 /
                            // 200 = 0.4.
                            val bias = ratio * freeWidth / containerWidth
                            ConstraintSet().run {
                                // Cloning the current constraints keeps every other constraint as
                                // it is and changes only this bias.
                                clone(binding.chartContainer)
                                setHorizontalBias(R.id.vChartValue, bias)
                                applyTo(binding.chartContainer)
                            }
                        }
                    })

                } else {
                    val containerWidth = binding.chartContainer.measuredWidth.toFloat()
                    val freeWidth = containerWidth - binding.value.measuredWidth
                    val ratio = if (max > 0) value.toFloat() / max else 0f
                    val bias = ratio * freeWidth / containerWidth
                    ConstraintSet().run {
                        clone(binding.chartContainer)
                        setHorizontalBias(R.id.vChartValue, bias)
                        applyTo(binding.chartContainer)
                    }
                }
            }
        }
    }
}
