/*
 * Long-presses a product on the catalog overview, then takes the clip that DragSession recorded
 * for the started drag. It opens a second activity hosting ApplicationFragment and sends that clip
 * to its cart button as a drag start followed by a drop. It passes once the button counts one cart
 * item. Both activities share Robolectric's main looper, so idling the catalog screen also
 * advances the second activity.
 */
package cz.pelvalin.mobile.rossmann.products

import android.view.DragEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.fragments.ApplicationFragment
import cz.pelvalin.mobile.view.navigation.CartButton
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.DragEventBuilder
import org.robolectric.shadows.ShadowChoreographer
import start.DragSession

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DragSession::class])
class DragToCartTest {
    /** A product long-pressed on the overview starts the app's drag; dropped on the main screen's cart button, it lands in the cart. */
    @Test
    fun productDroppedOnTheCartButtonLandsInTheCart() {
        // frames at the display's pace, as in the start command: the main screen's home runs endless animations
        ShadowChoreographer.setPaused(true)
        // The overview is read only after this product's name appears.
        val screen = CatalogScreen("navigation://app.drugstore.example/produkty").waitFor("Garnier Skin Active micelární voda")
        // Unlike the helper's own traversal, this one includes hidden views, so the product is
        // found even if not reported as shown.
        fun views(v: View): Sequence<View> = sequence { yield(v); if (v is ViewGroup) for (i in 0 until v.childCount) yieldAll(views(v.getChildAt(i))) }
        val name = views(screen.activity.window.decorView).first { (it as? TextView)?.text?.toString() == "Garnier Skin Active micelární voda" }
        // The text view itself is not long-clickable, so the walk climbs parents until it reaches
        // the first long-clickable one, usually the product's card.
        generateSequence(name) { it.parent as? View }.first { it.isLongClickable }.performLongClick()
        val (clip, _) = DragSession.started!!

        // setup() runs the whole create, start, resume and visible sequence before the fragment is
        // added.
        val main = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().apply { setTheme(R.style.RossmannApp) }
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, ApplicationFragment()).commitNow()
        screen.idle(3.0)
        val cart = main.findViewById<CartButton>(R.id.cart_button)!!
        // The start event comes before the drop, the order in which the framework delivers them,
        // and both carry the clip and its description.
        listOf(DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP).forEach {
            cart.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(it).setClipDescription(clip!!.description).setClipData(clip).build())
        }
        // Waits up to 100 idles of 0.2 s, about 20 seconds, for the cart count to move off zero.
        repeat(100) { if (cart.cartItems == 0) screen.idle(0.2) }
        assertEquals(1, cart.cartItems)
    }
}
