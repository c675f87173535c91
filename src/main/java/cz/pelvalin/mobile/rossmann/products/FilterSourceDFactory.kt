/*
 * Builds a FilterSourceD around a FilterArgsSource resolved from the scope. It passes on the
 * FilterFragmentArgs taken as the first Koin parameter.
 */
package cz.pelvalin.mobile.rossmann.products

import filterdata.FilterArgsSource
import filterdata.FilterSourceD
import cz.pelvalin.mobile.rossmann.products.filter.navigation.FilterFragmentArgs
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

@Suppress("UNCHECKED_CAST", "RedundantVisibilityModifier")
object FilterSourceDFactory : Function2<Scope, ParametersHolder, FilterSourceD> by
::createFilterSourceD

private fun createFilterSourceD(scope: Scope, parameters: ParametersHolder): FilterSourceD {
    // The args are typed nullable and forwarded unchanged, so a null value reaches the
    // FilterArgsSource lookup.
    val (args: FilterFragmentArgs?) = parameters
    return FilterSourceD(
        scope.get<FilterArgsSource> {
            parametersOf(args)
        }
    )
}
