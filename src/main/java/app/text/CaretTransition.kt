/*
 * Pairs a target CaretMatcher state with an optional character, an optional flag and an optional
 * fallback character.
 */
package app.text

internal class CaretTransition(val state: CaretMatcher, val character: Char?, val isOptional: Boolean, val fallbackCharacter: Char?)
