/*
 * Discount parameters as nullable vars defaulting to null, so either can be set after
 * construction.
 */
package app.pricing

data class Parameters(
    var clpeDescription: String? = null,
    var clpeId: String? = null,
)
