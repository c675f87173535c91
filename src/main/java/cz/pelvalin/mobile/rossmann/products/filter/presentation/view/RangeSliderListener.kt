package cz.pelvalin.mobile.rossmann.products.filter.presentation.view

import android.annotation.SuppressLint
import com.google.android.material.slider.RangeSlider

/**
 * lastAppliedMin and lastAppliedMax hold the range last applied, by a release or in code, so a
 * release notifies only when it differs from that range. For example, with bounds 0..100,
 * releasing at 0..100 before any range was applied gives no callback.
 */
class RangeSliderListener(
    private val rangeView: RangeInputView
) : RangeSlider.OnSliderTouchListener, RangeSlider.OnChangeListener {
    private var lastAppliedMin: Int? = null
    private var lastAppliedMax: Int? = null

    @SuppressLint("RestrictedApi")
    override fun onStartTrackingTouch(slider: RangeSlider) {}

    // A range set in code (typed bounds, setCurrentRange) is the one the next release compares with.
    override fun onValueChange(slider: RangeSlider, value: Float, fromUser: Boolean) {
        if (!fromUser) {
            lastAppliedMin = rangeView.currentMin
            lastAppliedMax = rangeView.currentMax
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onStopTrackingTouch(slider: RangeSlider) {
        val min = rangeView.currentMin
        val max = rangeView.currentMax

        // range last applied, or the input bounds before any
        val oldMin = lastAppliedMin
            ?: rangeView.inputMin

        val oldMax = lastAppliedMax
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
        lastAppliedMin = rangeView.currentMin
        lastAppliedMax = rangeView.currentMax
    }
}
