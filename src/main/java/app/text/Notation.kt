/*
 * Mutable data class: equality and hashing compare all three fields.
 */
package app.text

data class Notation (
    var character: Char,
    var characterSet: String,
    var isOptional: Boolean
)
