/*
 * Covers charity donations in three tests. The first drives CsrDonateViewModel against the club
 * backend, donates a split, and checks the member's points and each project's received amount on
 * the server; a donation above the balance must change nothing. The second inflates the main graph
 * in a bare activity, makes the donate screen its start destination with one project as argument,
 * and waits until the screen lists it. The third moves the server clock past the campaign through
 * a system property and reads the summary returned in place of a running campaign.
 */
package cz.pelvalin.mobile.rossmann.club

import android.os.Looper
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavGraph
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import cz.pelvalin.flow.rossmann.csr.CsrStepDirections
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.account.await
import cz.pelvalin.mobile.rossmann.club.models.CsrProject
import cz.pelvalin.mobile.rossmann.club.viewmodels.CsrDonateViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stub.server.club.club
import viewmodels.CsrViewModel

/** Points split over two charity projects are deducted from the balance and added to the projects; more than the balance is refused. */
@RunWith(RobolectricTestRunner::class)
class CsrDonationTest {
    private val backend = startClubBackend()
    private val account = backend.second

    @After
    fun tearDown() { backend.first.stop(); stopKoin() }

    @Test
    fun donationSplitOverTwoProjects() {
        val viewModel = CsrDonateViewModel(ApplicationProvider.getApplicationContext())
        viewModel.loadProjects(null)
        // The mediator's body is a pair of client and project list, which the destructuring
        // depends on.
        val (client, projects) = await(viewModel.resultMediator) { it.isSuccess }.body!!
        assertEquals(listOf("prj-1", "prj-2"), projects!!.map { it.aid })
        assertEquals(1200, client!!.points!!.balance)

        // 500 points in total, split as 300 and 200.
        viewModel.donate(listOf("prj-1" to 300, "prj-2" to 200))
        assertTrue(await(viewModel.donateEvent) { !it.isIdle }.isSuccess)
        // Account 1250 - 500 = 750 and balance 1200 - 500 = 700, while blocked stays at 50.
        assertEquals(Triple(750, 50, 700), account.points())
        // The projects start at 12000 and 8000, as the summary test shows, and gain 300 and 200.
        assertEquals(listOf(12300, 8200), backend.first.club.projects.map { it["receivedAmount"].asInt })

        viewModel.donate(listOf("prj-1" to 500, "prj-2" to 500))
        // 1000 points requested against a balance of 700 is refused with 409.
        assertEquals(409, await(viewModel.donateEvent) { !it.isIdle }.status)
        // The refused donation deducts nothing.
        assertEquals(Triple(750, 50, 700), account.points())
    }

    /** The donate screen splits the points over the projects the intro hands it. */
    @Test
    fun donateScreenShowsTheProjectsItIsGiven() {
        // The theme is set so the app's styled views can inflate in a plain FragmentActivity.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get().apply { setTheme(R.style.RossmannApp) }
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow()
        val project = CsrProject("prj-1", null, null, null, "Hračky do nemocnic", 12000, null, null)
        // Rewires both start destinations so the graph opens straight on csr_donate inside
        // others_root, and passes the directions' arguments as start arguments.
        host.navController.setGraph(host.navController.navInflater.inflate(R.xml.navigation_main).apply {
            (findNode(R.id.others_root) as NavGraph).setStartDestination(R.id.csr_donate); setStartDestination(R.id.others_root)
        }, CsrStepDirections.toCsrDonate(arrayOf(project)).arguments)
        val end = System.currentTimeMillis() + 30_000
        fun shown() = activity.findViewById<ViewGroup>(R.id.projectsView)?.childCount ?: 0
        // Polls for up to 30 s until the list has children, running the main looper on each pass.
        while (shown() == 0 && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        assertEquals(1, shown()) // the campaign on the stand-in has two
    }

    /** After the campaign's end no campaign runs: the intro gets the ended campaign's summary (its projects' points). */
    @Test
    fun endedCampaignGivesItsSummary() {
        // Set only for this test and cleared in finally, so it cannot leak into later tests in the
        // same JVM.
        System.setProperty("stub.now", "2028-01-15T10:00:00Z")
        try {
            val campaign = await(CsrViewModel(ApplicationProvider.getApplicationContext()).getProjectResult()) { it.isSuccess }.body!!
            // With no running campaign, campaignData is null and only recapitulationData is
            // filled.
            assertNull(campaign.campaignData)
            // The total 20000 is the sum of the two projects' 12000 and 8000.
            assertEquals(20000, campaign.recapitulationData!!.totalAmount)
            assertEquals(listOf(12000, 8000), campaign.recapitulationData!!.projects!!.map { it.receivedAmount })
        } finally { System.clearProperty("stub.now") }
    }
}
