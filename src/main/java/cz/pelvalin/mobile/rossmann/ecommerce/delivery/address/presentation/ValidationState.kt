/*
 * Names three validation outcomes: skipped, valid and invalid, with no attached data.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.delivery.address.presentation

enum class ValidationState {
  SKIPPED,
  VALID,
  INVALID
}
