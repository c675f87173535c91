/*
 * Array adapter whose item 0 acts as a placeholder. Item 0 is drawn grey, and in the drop-down its
 * text is replaced by the hint when one is given. Every other row is drawn black.
 */
package spinners

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import cz.pelvalin.mobile.rossmann.R

/**
 * Class capable to show a hint in the head of drop-down list instead of real value
 */
open class HintSpinnerAdapter(
    context: Context,
    objects: List<Any>,
    private val hint: String?
) : ArrayAdapter<Any>(context, android.R.layout.simple_spinner_item, objects) {

    init {
        setDropDownViewResource(R.layout.item_spinner_dropdown)
    }

    /**
     * Both branches set a colour because convertView may be a recycled row styled for another
     * position; without the else branch a real value could stay grey.
     */
    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getDropDownView(position, convertView, parent)
        if (view is TextView) {
            if (position == 0) {
                hint?.let { view.text = it}
                view.setTextColor(ContextCompat.getColor(view.context,R.color.blackA38))
            } else {
                view.setTextColor(Color.BLACK)
            }
        }
        return view
    }

    /**
     * The closed spinner shows item 0's own text, not the hint.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getView(position, convertView, parent)
        if (view is TextView) {
            if (position == 0) {
                view.setTextColor(ContextCompat.getColor(view.context,R.color.blackA38))
            } else {
                view.setTextColor(Color.BLACK)
            }
        }
        return view
    }
}
