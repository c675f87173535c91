/*
 * Extends ReadOnlyProperty so each binding delegate can back a val declared with by.
 */
package cz.pelvalin.mobile.viewbinding

import kotlin.properties.ReadOnlyProperty

interface ViewBindingDelegate<T, V> : ReadOnlyProperty<T, V>
