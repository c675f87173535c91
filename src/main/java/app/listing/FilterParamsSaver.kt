/*
 * Hands filter parameters to ProductRepository.setFilterParameters; FilterParamsReader reads them
 * back through getFilterParameters.
 */
package app.listing

import filter.FilterParameters

class FilterParamsSaver(
    private val repository: ProductRepository
) {

    fun saveFilterParameters(filterParameters: FilterParameters) {
        repository.setFilterParameters(filterParameters)
    }
}
