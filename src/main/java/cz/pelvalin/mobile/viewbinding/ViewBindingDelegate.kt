package cz.pelvalin.mobile.viewbinding

import un.c_2

/**
 * Common return type of all binding factory functions here.
 */
interface ViewBindingDelegate<T, V> : c_2<T, V>
