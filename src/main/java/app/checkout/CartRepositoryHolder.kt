/*
 * Keeps a cart repository privately and declares no members of its own.
 */
package app.checkout

class CartRepositoryHolder(private val repository: CartRepository)
