package cz.pelvalin.mobile.rossmann

import cz.pelvalin.mobile.rossmann.store.model.StoreType
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Keeps this order, so the reading definition must take deliveryServiceId at index 0 and storeType at index
 * 1.
 */
internal class FirstPageParametersProvider(
    private val deliveryServiceId: String,
    private val storeType: StoreType
) : () -> ParametersHolder {

    override operator fun invoke(): ParametersHolder {
        return parametersOf(deliveryServiceId, storeType)
    }
}
