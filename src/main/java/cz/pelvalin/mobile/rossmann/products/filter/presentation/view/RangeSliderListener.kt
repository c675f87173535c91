package cz.pelvalin.mobile.rossmann.products.filter.presentation.view

import android.annotation.SuppressLint
import com.google.android.material.slider.RangeSlider
import kotlin.jvm.internal.Ref

/**
 * The refs hold the range after the previous release, so a release notifies only when it differs
 * from that range. For example, with bounds 0..100, releasing at 0..100 before any earlier release
 * gives no callback.
 */
class RangeSliderListener(
    private val rangeView: RangeInputView,
    private val minRef: Ref.ObjectRef<Int?>,
    private val maxRef: Ref.ObjectRef<Int?>
) : RangeSlider.OnSliderTouchListener {
    @SuppressLint("RestrictedApi")
    override fun onStartTrackingTouch(slider: RangeSlider) {}

    @SuppressLint("RestrictedApi")
    override fun onStopTrackingTouch(slider: RangeSlider) {
        val min = rangeView.currentMin
        val max = rangeView.currentMax

        // values after the previous touch, or the input bounds before the first one
        val oldMin = minRef.element
            ?: rangeView.inputMin

        val oldMax = maxRef.element
            ?: rangeView.inputMax

        // The slider already holds min/max. This mainly rewrites the inputs and decides whether to
        // notify.
        RangeInputView.applyRange(
            rangeView,
            min = min,
            max = max,
            oldMin = oldMin,
            oldMax = oldMax,
            notifyChanged = true
        )

        // Stored after applying, to serve as the old values on the next release.
        minRef.element = rangeView.currentMin
        maxRef.element = rangeView.currentMax
    }
}
