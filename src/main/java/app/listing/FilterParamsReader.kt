/*
 * Returns the repository's stored filter parameters unchanged, delegating entirely to
 * ProductRepository.
 */
package app.listing

import filter.FilterParameters

class FilterParamsReader(
    private val repository: ProductRepository
) {

    fun loadFilterParameters(): FilterParameters {
        return repository.getFilterParameters()
    }
}
