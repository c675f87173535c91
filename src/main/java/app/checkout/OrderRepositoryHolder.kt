package app.checkout

/**
 * Has no members and only keeps the injected repository privately.
 */
class OrderRepositoryHolder(private val repository: OrderRepository)
