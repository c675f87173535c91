/*
 * Extensions that edit a ConstraintLayout's constraints by cloning them into a ConstraintSet,
 * letting the caller change that copy, and applying it back to the layout.
 */
package cz.pelvalin.mobile.rossmann.extensions

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

fun ConstraintLayout.editConstraints(edit: ConstraintSet.() -> Unit) {
    val constraintSet = ConstraintSet()
    constraintSet.clone(this)
    edit.invoke(constraintSet)
    constraintSet.applyTo(this)
}

fun ConstraintLayout.setDimensionRatio(view: View, ratioWidth: Int, ratioHeight: Int) {
    // The constraint is keyed by view.id inside this layout's set, so any view that is not a
    // direct child is rejected with an exception.
    if(view.parent != this){
        throw IllegalStateException("View must be child of the constraint layout")
    }
    editConstraints {
        // For example, ratioWidth 16 and ratioHeight 9 become the ratio string "16:9".
        setDimensionRatio(view.id, "$ratioWidth:$ratioHeight")
    }

}
