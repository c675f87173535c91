package cz.pelvalin.mobile.rossmann.orders.domain

import cz.pelvalin.mobile.rossmann.user.domain.ObserveUserSelectedDelivery
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

class ObserveSelectedDelivery(private val observeCartSelectedDelivery: ObserveCartSelectedDelivery,private val observeUserSelectedDelivery :ObserveUserSelectedDelivery) {
    /**
     * Returns a flow of the currently selected delivery. If the cart has no selected delivery, the delivery last selected by the user is used.
     */
    operator fun invoke() = observeCartSelectedDelivery().let { cartDelivery ->
        cartDelivery.flatMapLatest{
            // When the cart has no delivery, follow the user's stored choice until the cart flow
            // emits again.
            if(it==null){
                observeUserSelectedDelivery()
            }else
                flowOf(it)
        }.distinctUntilChanged()
    }
}
