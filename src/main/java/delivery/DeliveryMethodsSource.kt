/*
 * Supplies the delivery services, wrapped in an AsyncResult.
 */
package delivery

import app.util.AsyncResult
import cz.pelvalin.mobile.rossmann.user.domain.DeliveryService

interface DeliveryMethodsSource {

    suspend fun getDeliveryMethods(): AsyncResult<List<DeliveryService>>
}
