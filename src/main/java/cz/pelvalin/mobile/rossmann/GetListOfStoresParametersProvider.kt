package cz.pelvalin.mobile.rossmann

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Supplies deliveryServiceId alone at index 0, in a new holder per call.
 */
internal class GetListOfStoresParametersProvider(private val deliveryServiceId: String) : () -> ParametersHolder {

    override operator fun invoke(): ParametersHolder {
        return parametersOf(deliveryServiceId)
    }
}
