/*
 * Image view that lets the superclass measure first, then replaces both measured dimensions with
 * the single value from getSize(), so it is always square.
 */
package view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

abstract class SquareImageView @JvmOverloads constructor(
		context: Context,
		attrs: AttributeSet? = null,
		defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec)
		val size = getSize()
		setMeasuredDimension(size, size)
	}

	abstract fun getSize(): Int

}
