/*
 * Inline String wrapper, usually represented as the raw String at runtime.
 */
package app.home

@JvmInline
value class Message(val value: String)
