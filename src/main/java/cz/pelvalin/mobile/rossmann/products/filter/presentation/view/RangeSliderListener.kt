package cz.pelvalin.mobile.rossmann.products.filter.presentation.view

import android.annotation.SuppressLint
import com.google.android.material.slider.RangeSlider
import kotlin.jvm.internal.Ref

/**
 * The refs hold the range last applied, by a release or in code, so a release notifies only when
 * it differs from that range. For example, with bounds 0..100, releasing at 0..100 before any
 * range was applied gives no callback.
 */
class RangeSliderListener(
    private val rangeView: RangeInputView,
    private val minRef: Ref.ObjectRef<Int?>,
    private val maxRef: Ref.ObjectRef<Int?>
) : RangeSlider.OnSliderTouchListener, RangeSlider.OnChangeListener {
    @SuppressLint("RestrictedApi")
    override fun onStartTrackingTouch(slider: RangeSlider) {}

    // A range set in code (typed bounds, setCurrentRange) is the one the next release compares with.
    override fun onValueChange(slider: RangeSlider, value: Float, fromUser: Boolean) {
        if (!fromUser) {
            minRef.element = rangeView.currentMin
            maxRef.element = rangeView.currentMax
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onStopTrackingTouch(slider: RangeSlider) {
        val min = rangeView.currentMin
        val max = rangeView.currentMax

        // range last applied, or the input bounds before any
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
