/*
 * Homepage item pairing a customer card with optional points count.
 */
package app.home

import customercard.CustomerCard

data class Customer(val card: CustomerCard, val points: Int?) : HomepageItem
