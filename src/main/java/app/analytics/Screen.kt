/*
 * Inline wrapper that gives a screen name its own type.
 */
package app.analytics

@JvmInline
value class Screen(val name: String)
