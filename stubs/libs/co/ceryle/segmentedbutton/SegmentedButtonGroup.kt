package co.ceryle.segmentedbutton

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/**
 * Stand-in for SegmentedButtonGroup of the SegmentedButton library (co.ceryle.segmentedbutton),
 * which no registry serves. Its children are the segments: tapping one selects it and tells the
 * listener its index. position is the selected index, -1 when none is selected.
 */
class SegmentedButtonGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    fun interface OnClickedButtonListener {
        fun onClickedButton(position: Int)
    }

    private var listener: OnClickedButtonListener? = null

    var position: Int = -1
        private set

    override fun onFinishInflate() {
        super.onFinishInflate()
        for (index in 0 until childCount) {
            getChildAt(index).setOnClickListener {
                setPosition(index, true)
                listener?.onClickedButton(index)
            }
        }
    }

    // The real group animates the selector between segments; here the selection just moves.
    @Suppress("UNUSED_PARAMETER")
    fun setPosition(position: Int, animate: Boolean) {
        this.position = position
        for (index in 0 until childCount) getChildAt(index).isSelected = index == position
    }

    fun setOnClickedButtonListener(listener: OnClickedButtonListener?) {
        this.listener = listener
    }
}
