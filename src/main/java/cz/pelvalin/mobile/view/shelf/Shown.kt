/*
 * Two-value enum marking a state as either shown or not shown.
 */
package cz.pelvalin.mobile.view.shelf

enum class Shown {
    NOT_SHOWN,
    SHOWN
}
