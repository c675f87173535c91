/*
 * Hosts the intro navigation graph in a bare FragmentActivity and drives it by clicks, with its
 * state taken from AppPreferences set before open(). The clicks cover the welcome pager's continue
 * and skip buttons, the login prompt's three buttons, finishing the intro once an access token is
 * stored, and opening a stored card's detail from the login screen. Robolectric does not lay views
 * out by itself, so each step re-measures the window at 720×1440 and idles the main looper. That
 * way clicks land on laid-out views and navigation has settled before assertions.
 */
package cz.pelvalin.mobile.rossmann.account

import android.os.Looper
import android.view.View
import androidx.core.view.allViews
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import app.storage.AppPreferences
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.club.customer.presentation.XmlCardDetailView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The welcome pager of the intro: skipping to its login prompt, each of the prompt's ways on, finishing when signed in, and the login's card. */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    /**
     * Both are set by open(), which each test must call before tap, idle or destination.
     */
    private lateinit var activity: FragmentActivity
    private lateinit var host: NavHostFragment

    @Before
    fun setUp() = quietAnalytics()

    private fun open() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(R.style.RossmannApp)
        // The graph is given at creation, so its start destination appears as soon as the fragment
        // is attached.
        host = NavHostFragment.create(R.xml.navigation_intro)
        // commitNow attaches the host synchronously, so the navigation controller and first screen
        // exist before the layout pass that follows.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        // Gives the window real bounds so the pager's pages and buttons are measured and
        // clickable.
        activity.window.decorView.apply { measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1440, View.MeasureSpec.EXACTLY)); layout(0, 0, 720, 1440) }
        idle()
    }

    /**
     * Idles both before and after the layout pass: first to run posted transactions, then to run
     * any work the layout itself posts.
     */
    private fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        activity.window.decorView.apply { measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1440, View.MeasureSpec.EXACTLY)); layout(0, 0, 720, 1440) }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * The !! makes a button missing from the current hierarchy fail the test at the tap.
     */
    private fun tap(id: Int) {
        activity.findViewById<View>(id)!!.performClick()
        idle()
    }

    /**
     * Turns the current destination id back into its resource entry name so the assertions compare
     * readable names.
     */
    private fun destination() = activity.resources.getResourceEntryName(host.navController.currentDestination!!.id)

    @Test
    fun skippingReachesThePromptWhoseButtonsLeadOn() {
        open()
        assertEquals("destination_welcome_page", destination())
        tap(R.id.button_continue)
        // Continue advances the pager by one page, from index 0 to 1.
        assertEquals(1, activity.findViewById<ViewPager2>(R.id.view_pager)!!.currentItem)
        tap(R.id.button_skip)
        // Skip jumps from index 1 straight to index 5, the page with the login prompt's buttons.
        assertEquals(5, activity.findViewById<ViewPager2>(R.id.view_pager)!!.currentItem)

        tap(R.id.button_login)
        assertEquals("destination_login", destination())
        // Returns to the prompt before each next tap, since the following button is only found
        // while the prompt is shown.
        host.navController.popBackStack(); idle()
        tap(R.id.button_register)
        assertEquals("destination_registration", destination())
        host.navController.popBackStack(); idle()
        tap(R.id.button_dont_register)
        assertEquals("destination_dont_want_register", destination())
    }

    @Test
    fun signedInUserFinishesTheIntro() {
        // Any stored token counts as signed in here; no server runs to check it.
        AppPreferences.setAccessToken("token")
        open()
        tap(R.id.button_skip)
        // Finishing shows up as an activity started with this action, which the shadow records
        // instead of launching.
        assertEquals("cz.pelvalin.mobile.rossmann.onboarding.finished", shadowOf(activity).nextStartedActivity.action)
    }

    @Test
    fun cardOnTheLoginOpensItsDetail() {
        // Stored before open() so the login screen can read it when it is created.
        AppPreferences.userCardNumber = "2000000000015"
        open()
        // Navigates straight to the login destination, bypassing the pager.
        host.navController.navigate(R.id.destination_login); idle()
        tap(R.id.vClientCard)
        assertEquals("destination_card_detail", destination())
        // The detail view must receive the stored number unchanged; single() also fails if there
        // is no detail view or more than one.
        assertEquals("2000000000015", activity.window.decorView.allViews.filterIsInstance<XmlCardDetailView>().single().ean)
    }
}
