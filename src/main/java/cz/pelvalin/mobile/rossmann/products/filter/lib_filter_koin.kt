/*
 * Koin module that binds LibFilter to a new LibFilterImpl on each request.
 */
package cz.pelvalin.mobile.rossmann.products.filter

import je.LibFilterImpl
import ke.LibFilter
import org.koin.dsl.module

val filterLib = module {
    factory<LibFilter> { LibFilterImpl() }
}
