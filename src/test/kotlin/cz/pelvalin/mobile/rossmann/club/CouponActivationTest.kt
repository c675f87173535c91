/*
 * Checks coupon activation against the club backend, with a member already signed in. The view
 * model loads the client and the coupon list, then activations and a deactivation are sent, and
 * each final state event is awaited. After each step the member's points are read from the server
 * as (account, blocked, balance), so the test sees what the server committed.
 */
package cz.pelvalin.mobile.rossmann.club

import androidx.test.core.app.ApplicationProvider
import cz.pelvalin.mobile.rossmann.account.await
import cz.pelvalin.mobile.rossmann.club.models.RegisteredPromotionStateEnum
import cz.pelvalin.mobile.rossmann.club.viewmodels.CouponsViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Coupons list, then activation: the balance must cover the coupon's points; a covered one blocks them, deactivation gives them back. */
@RunWith(RobolectricTestRunner::class)
class CouponActivationTest {
    /**
     * Started at construction, so the access token is stored before the view model is created.
     */
    private val backend = startClubBackend()
    private val account = backend.second

    @After
    fun tearDown() { backend.first.stop(); stopKoin() }

    @Test
    fun activationNeedsEnoughPoints() {
        val viewModel = CouponsViewModel(ApplicationProvider.getApplicationContext())
        viewModel.startObservingClient()
        viewModel.refreshAfterChange()
        // Skips success values without a body; the member starts with a balance of 1200.
        assertEquals(1200, await(viewModel.clientData) { it.isSuccess && it.body != null }.body!!.points!!.balance)
        val coupons = await(viewModel.promotionsData) { it.isSuccess && !it.body.isNullOrEmpty() }.body!!.associateBy { it.id }
        assertEquals(6, coupons.size)

        viewModel.activatePromotion(coupons.getValue("p-102"))
        // Takes the first event whatever it is; its status must be 400.
        val refused = await(viewModel.activateResultEvent) { true }
        assertEquals(400, refused.second.status)
        // Skips the transient ACTIVATING state to get this coupon's final state.
        assertEquals(RegisteredPromotionStateEnum.NOT_ENOUGH_POINTS, await(viewModel.stateEvent) { it.first.id == "p-102" && it.second != RegisteredPromotionStateEnum.ACTIVATING }.second)
        // Points unchanged after the refusal: account 1250, blocked 50, balance 1200, where the
        // balance equals account minus blocked.
        assertEquals(Triple(1250, 50, 1200), account.points())

        viewModel.activatePromotion(coupons.getValue("p-101"))
        assertEquals(RegisteredPromotionStateEnum.ACTIVE, await(viewModel.stateEvent) { it.first.id == "p-101" && it.second != RegisteredPromotionStateEnum.ACTIVATING }.second)
        // Activating p-101 blocks 100 points: blocked goes from 50 to 150 and the balance from
        // 1200 to 1100, while the account stays at 1250.
        assertEquals(Triple(1250, 150, 1100), account.points())

        // copy(active = true) marks the coupon active locally, since the list fetched earlier
        // still holds it as inactive.
        viewModel.deactivatePromotion(coupons.getValue("p-101").copy(active = true))
        assertEquals(RegisteredPromotionStateEnum.CAN_BE_ACTIVATED, await(viewModel.stateEvent) { it.first.id == "p-101" && it.second != RegisteredPromotionStateEnum.DEACTIVATING }.second)
        // Deactivation releases the 100 points, back to 50 blocked and 1200 balance.
        assertEquals(Triple(1250, 50, 1200), account.points())
    }
}
