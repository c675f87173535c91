package cz.pelvalin.mobile.rossmann.ecommerce.productpreview.presentation

import androidx.recyclerview.widget.o_2

/**
 * Snap helper that reduces the horizontal fling velocity to one fifth.
 */
class SlowFlingScroller : o_2() {

    /**
     * Example: a horizontal fling of 5000 becomes 1000; vertical is unchanged.
     */
    override fun a(velocityX: Int, velocityY: Int) =
        super.a(
            (velocityX * .2f).toInt(),
            velocityY
        )

}
