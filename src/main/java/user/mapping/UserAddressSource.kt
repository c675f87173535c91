/*
 * Declares a suspending fetch of the user's address products as raw product DTOs.
 */
package user.mapping

import app.util.AsyncResult
import producer.ProductInfoDTO

interface UserAddressSource {
    suspend fun getUserAddresses(): AsyncResult<List<ProductInfoDTO>>
}
