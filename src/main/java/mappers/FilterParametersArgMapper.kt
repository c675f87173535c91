package mappers

import cz.pelvalin.mobile.rossmann.products.filter.navigation.FilterParametersArg
import filter.FilterParameters

/** The applied filters as a navigation argument. */
fun FilterParameters.toFilterParametersArg() = FilterParametersArg(sorting, parameters)
