package cz.pelvalin.mobile.rossmann

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Wraps deliveryServiceId alone at index 0, building a new holder each time it is invoked.
 */
internal class StoreResultParametersProvider(private val deliveryServiceId: String) : () -> ParametersHolder {

    override operator fun invoke(): ParametersHolder {
        return parametersOf(deliveryServiceId)
    }
}
