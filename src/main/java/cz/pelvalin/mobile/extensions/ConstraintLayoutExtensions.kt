/*
 * Changes a ConstraintLayout's constraints by cloning them into a ConstraintSet, editing that copy
 * and applying it back to the layout.
 */
package cz.pelvalin.mobile.extensions

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

fun ConstraintLayout.editConstraints(edit: ConstraintSet.() -> Unit) {
    ConstraintSet().also {
        it.clone(this)
        it.edit()
        it.applyTo(this)
    }
}

/**
 * For example, ratio 16 and 9 becomes "16:9". The view must be a direct child of this layout.
 */
fun ConstraintLayout.setDimensionRatio(view: View, widthRatio: Int, heightRatio: Int) {
    if (view.parent != this) throw IllegalStateException("View must be child of the constraint layout")
    editConstraints {
        setDimensionRatio(view.id, "$widthRatio:$heightRatio")
    }
}
