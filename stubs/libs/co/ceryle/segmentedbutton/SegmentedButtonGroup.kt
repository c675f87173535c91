// Stand-in for SegmentedButtonGroup of the ceryle SegmentedButton library (not served by a registry):
// a horizontal row whose children are the segments; tapping a child selects its position and tells
// the listener.
package co.ceryle.segmentedbutton

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

class SegmentedButtonGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    fun interface OnClickedButtonListener {
        fun onClickedButton(position: Int)
    }

    private var listener: OnClickedButtonListener? = null

    var position: Int = 0
        private set

    fun setOnClickedButtonListener(listener: OnClickedButtonListener?) {
        this.listener = listener
    }

    fun setPosition(position: Int, animate: Boolean) {
        this.position = position
        for (i in 0 until childCount) getChildAt(i).isSelected = i == position
    }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        val index = indexOfChild(child)
        child.isSelected = index == position
        child.setOnClickListener {
            setPosition(indexOfChild(it), true)
            listener?.onClickedButton(position)
        }
    }
}
