/*
 * Reads the gpay_payment_method_enabled flag once, suspending until its flow emits a first value.
 */
package app.checkout

import app.search.BooleanQueryProvider
import kotlinx.coroutines.flow.first

class GooglePayEnabledUseCase(private val repository: BooleanQueryProvider) {
    suspend operator fun invoke(): Boolean {
        return repository.observeBoolean("gpay_payment_method_enabled").first()
    }
}
