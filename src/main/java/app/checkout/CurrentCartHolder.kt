/*
 * Keeps a current-cart use case privately and declares no members of its own.
 */
package app.checkout

class CurrentCartHolder(private val currentCart: GetCurrentCartUseCase)
