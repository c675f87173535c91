/*
 * Reports whether price info is enabled by inverting the boolean config flag
 * "price_info_disabled", so a true flag yields false here.
 */
package cz.pelvalin.mobile.rossmann.products.overview.domain.usecase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import config.GetBooleanConfigProperty

class GetPriceInfoEnabledConfigProperty(private val getBooleanConfigProperty: GetBooleanConfigProperty) {

    operator fun invoke(): Flow<Boolean> = getBooleanConfigProperty.invoke("price_info_disabled").map { !it }
}
