package app.cart.detail

import app.pricing.OrderInfo

/**
 * An empty cart that still has orders waiting for payment; the cart offers to pay them again.
 */
data class EmptyCartDetailVo(val orderInfos: List<OrderInfo>) : CartState()
