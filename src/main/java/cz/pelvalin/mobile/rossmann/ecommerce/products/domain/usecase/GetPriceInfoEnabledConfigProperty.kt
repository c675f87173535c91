/*
 * Turns the stored price-info-disabled flag into a flow of enabled values.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.products.domain.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ua.GetBooleanConfigProperty

class GetPriceInfoEnabledConfigProperty(private val getBooleanConfigProperty: GetBooleanConfigProperty) {

    operator fun invoke(): Flow<Boolean> {
        return getBooleanConfigProperty("price_info_disabled")
            .map { disabled -> !disabled }
    }
}
