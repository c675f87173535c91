/*
 * SquareImageView subclass whose getSize returns the measured width. It offers only the three- and
 * two-argument constructors.
 */
package cz.pelvalin.mobile.rossmann.views

import android.content.Context
import android.util.AttributeSet
import view.SquareImageView

class WSquareAppCompatImageView : SquareImageView {
    override fun getSize(): Int = measuredWidth

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, attr: AttributeSet?) : this(context, attr, 0)
}
