package cz.pelvalin.mobile.rossmann.coupons

import androidx.lifecycle.ViewModelProvider
import app.result.Result
import content.Host
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.account.await
import cz.pelvalin.mobile.rossmann.club.startClubBackend
import cz.pelvalin.mobile.rossmann.club.viewmodels.CouponsViewModel
import org.junit.After
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import stub.server.Response

/** The coupons left while their list is rebuilt for a new campaign: the end of the build comes after the view is gone. */
@RunWith(RobolectricTestRunner::class)
class CouponsLeaveTest {
    private val backend = startClubBackend()

    @After
    fun tearDown() { backend.first.stop(); stopKoin() }

    @Test
    fun leavingWhileTheListBuilds() {
        val host = Host()
        host.nav.navigate(R.id.coupons_root)
        val coupons = host.screen as CouponsFragment
        val viewModel = ViewModelProvider(coupons)[CouponsViewModel::class.java]
        val campaign = await(viewModel.campaignData) { it.body != null }.body!!
        // a refresh brings another campaign, and the member goes back before the list is built for it
        viewModel.campaignData.value = Result.success(campaign.copy(title = "Nová kampaň"))
        host.nav.popBackStack()
        coupons.parentFragmentManager.executePendingTransactions()
        assertNull(coupons.view)
        repeat(10) { Thread.sleep(50); host.idle() }
    }

    @Test
    fun aFailedCampaignIsAnError() {
        backend.first.filters += { r -> if (r.path.endsWith("/bundle/ordered")) Response.error(500, "Kampaň nejde načíst") else null }
        val host = Host()
        host.nav.navigate(R.id.coupons_root)
        val viewModel = ViewModelProvider(host.screen as CouponsFragment)[CouponsViewModel::class.java]
        val failed = await(viewModel.campaignData) { !it.isIdle }
        // the club screens read status -2 as still loading
        assertNotEquals(-2, failed.status)
        assertTrue(failed.isError)
    }
}
