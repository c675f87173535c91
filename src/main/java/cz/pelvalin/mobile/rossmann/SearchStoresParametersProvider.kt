package cz.pelvalin.mobile.rossmann

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Wraps deliveryServiceId as the only parameter, at index 0, for each resolution.
 */
internal class SearchStoresParametersProvider(private val deliveryServiceId: String) : () -> ParametersHolder {

    override operator fun invoke(): ParametersHolder {
        return parametersOf(deliveryServiceId)
    }
}
