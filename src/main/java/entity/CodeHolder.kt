/*
 * Common contract for types that wrap a single code value.
 */
package entity

interface CodeHolder<T> {
    val code: T
}
