package eightbitlab.com.blurview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Stand-in for BlurView of the BlurView library (eightbitlab.com.blurview), which no registry
 * serves. The app only places it in layouts and adds or removes it as a view; it holds its
 * children like the real one, drawn over its background without blurring what lies behind.
 */
class BlurView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr)
