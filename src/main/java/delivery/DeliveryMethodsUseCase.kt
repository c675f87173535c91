/*
 * Passes delivery method requests on to the source unchanged.
 */
package delivery

class DeliveryMethodsUseCase(
    private val repository: DeliveryMethodsSource
) {

    suspend fun getDeliveryMethods() = repository.getDeliveryMethods()
}
