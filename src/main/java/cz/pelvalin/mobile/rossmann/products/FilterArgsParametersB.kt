/*
 * Wraps FilterFragmentArgs as a zero-argument function that returns a new Koin parameter holder on
 * each call, with the args as its only value.
 */
package cz.pelvalin.mobile.rossmann.products

import cz.pelvalin.mobile.rossmann.products.filter.navigation.FilterFragmentArgs
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

@Suppress("CanBeParameter", "MemberVisibilityCanBePrivate") class FilterArgsParametersB constructor(
    private val args: FilterFragmentArgs,
) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf(args)
}
