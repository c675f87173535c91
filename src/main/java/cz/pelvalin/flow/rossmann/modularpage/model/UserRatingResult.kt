/*
 * Lists the three outcomes the rating banner reports: rated, feedback chosen, or dismissed.
 */
package cz.pelvalin.flow.rossmann.modularpage.model

enum class UserRatingResult {
    POSITIVE, NEGATIVE, CLOSED
}
