/*
 * Declares a key-value sink that saves a string under a key.
 */
package app.order.mapper

interface StringStore {
    fun save(key: String, value: String)
}
