/*
 * Makes a bottom sheet dialog fill the screen. Its onCreate stretches the sheet container to match
 * its parent and sets the peek height to the display height. Each of the three setContentView
 * overloads turns off the behavior's shape animations after the content is set.
 */
package app.ui.sheet

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialog
import res.ViewIds

open class FullHeightBottomSheetDialog : BottomSheetDialog {
    constructor(context: Context) : super(context)
    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    @SuppressLint("VisibleForTests", "RestrictedApi")
    private fun expandToFullHeight() {
        // This behavior call is a restricted API, which is why lint is suppressed here.
        behavior.disableShapeAnimations()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe calls mean that if no sheet view has this id, its height is simply left as it
        // was.
        findViewById<View>(ViewIds.design_bottom_sheet)?.layoutParams?.height =
            ViewGroup.LayoutParams.MATCH_PARENT
        // Using the full display height in pixels as the peek height lets the collapsed state show
        // as much of the sheet as the screen allows.
        behavior.setPeekHeight(Resources.getSystem().displayMetrics.heightPixels)
    }

    @SuppressLint("VisibleForTests")
    override fun setContentView(layoutResId: Int) {
        super.setContentView(layoutResId)
        // This runs after super so it takes effect once the content is in place, and every
        // overload does the same.
        expandToFullHeight()
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
        super.setContentView(view, params)
        expandToFullHeight()
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        expandToFullHeight()
    }
}
