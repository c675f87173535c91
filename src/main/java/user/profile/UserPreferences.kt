/*
 * Holds saved delivery settings; UserDetail matches the id fields against its address and email
 * entries.
 */
package user.profile

import cz.pelvalin.mobile.rossmann.user.domain.DeliveryService
import store3.StoreInfo

data class UserPreferences(
    val stores: List<StoreInfo>?,
    val deliveryService: DeliveryService?,
    val billingAddressHD: String?,
    val deliveryAddressHD: String?,
    val userCommentHD: String?,
    val deliveryEmailHD: String?,
    val billingEmailHD: String?
)
