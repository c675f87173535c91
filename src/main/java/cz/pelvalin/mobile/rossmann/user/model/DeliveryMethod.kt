package cz.pelvalin.mobile.rossmann.user.model

import androidx.annotation.Keep

/**
 * User desired method of product delivery, identified by its ERP id.
 */
@Keep
enum class DeliveryMethod(val erpId: String) {
    STORE("X+CLICK_AND_COLLECT"),
    HOME("X+HOME_DELIVERY");

    companion object {
        /**
         * Returns null for a null or unknown ERP id; matching is exact and case-sensitive.
         */
        fun fromErpId(erpId: String?): DeliveryMethod? =
            DeliveryMethod.values().firstOrNull { it.erpId == erpId }
    }
}
