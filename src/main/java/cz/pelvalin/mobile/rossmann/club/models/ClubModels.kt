/*
 * Declares an empty class with only an empty companion object.
 */
package cz.pelvalin.mobile.rossmann.club.models

class ClubModels {

    companion object
}
