/*
 * A plain JVM unit test, without Robolectric. It checks that the six state predicates split
 * ErpState into groups that don't overlap and together cover every value, and it pins the progress
 * fraction and colour resource the state extensions return.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.orders

import cz.pelvalin.mobile.rossmann.orders.model.Order.ErpState
import design.R
import orderstate.toColorRes
import orderstate.toProgress
import org.junit.Assert.assertEquals
import org.junit.Test

/** The order state rules: every ERP state in exactly one group, and the bar and colour each group shows. */
class OrderStateRulesTest {
    private val groups = listOf<(ErpState) -> Boolean>(
        { it.isWaitingForPayment }, { it.isInProcessing }, { it.isShipping }, { it.isPreparedForDelivery },
        { it.isDelivered }, { it.isTerminalFailure },
    )

    @Test
    fun everyStateIsInOneGroup() = ErpState.values().forEach { state ->
        assertEquals(state.name, 1, groups.count { it(state) })
    }

    @Test
    fun stateBarFollowsTheOrder() {
        // Progress goes in quarter steps, and a null state gives 0 here and the default colour
        // below. DISPATCHED and PREPARED_FOR_DELIVERY share 0.75, and DELIVERY_FAILED ends at 1
        // like DELIVERED.
        assertEquals(0f, null.toProgress())
        assertEquals(0.25f, ErpState.WAITING_FOR_PAYMENT.toProgress())
        assertEquals(0.5f, ErpState.PACKAGE_REGISTRATION.toProgress())
        assertEquals(0.75f, ErpState.DISPATCHED.toProgress())
        assertEquals(0.75f, ErpState.PREPARED_FOR_DELIVERY.toProgress())
        assertEquals(1f, ErpState.DELIVERED.toProgress())
        assertEquals(1f, ErpState.DELIVERY_FAILED.toProgress())
        assertEquals(R.color.cancel, ErpState.CANCELED_PAYMENT.toColorRes())
        assertEquals(R.color.warning, ErpState.WAITING_FOR_PAYMENT.toColorRes())
        assertEquals(R.color.success, ErpState.PREPARED_FOR_DELIVERY.toColorRes())
        assertEquals(R.color.primary, ErpState.READY_FOR_PICKING.toColorRes())
        assertEquals(R.color.progress_default, null.toColorRes())
    }
}
