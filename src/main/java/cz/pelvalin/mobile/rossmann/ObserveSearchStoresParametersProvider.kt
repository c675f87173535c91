package cz.pelvalin.mobile.rossmann

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Packs deliveryServiceId as the single parameter, at index 0, each time it is invoked.
 */
internal class ObserveSearchStoresParametersProvider(private val deliveryServiceId: String) : () -> ParametersHolder {

    override operator fun invoke(): ParametersHolder {
        return parametersOf(deliveryServiceId)
    }
}
