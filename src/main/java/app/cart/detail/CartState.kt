/*
 * Sealed root for cart screen states; CartDetailVo is one subtype.
 */
package app.cart.detail

sealed class CartState
