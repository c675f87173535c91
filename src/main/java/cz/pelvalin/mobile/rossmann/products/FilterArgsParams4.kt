/*
 * Packs a FilterFragmentArgs into a Koin ParametersHolder as its only entry, at index 0, where the
 * filter definitions read it back.
 */
package cz.pelvalin.mobile.rossmann.products

import cz.pelvalin.mobile.rossmann.products.filter.navigation.FilterFragmentArgs
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class FilterArgsParams4(private val args: FilterFragmentArgs) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf(args)
}
