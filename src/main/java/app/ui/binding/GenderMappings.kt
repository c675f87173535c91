/*
 * Converts gender values to and from a position index, where 0, 1 and 2 stand for female, male and
 * unknown, and fromIndex inverts toIndex.
 */
package app.ui.binding

import cz.pelvalin.mobile.rossmann.club.models.GenderEnum

fun GenderEnum.Companion.fromIndex(index: Int): GenderEnum? {
    return when (index) {
        0 -> GenderEnum.FEMALE
        1 -> GenderEnum.MALE
        2 -> GenderEnum.UNKNOWN
        else -> null
    }
}
/**
 * A null gender, or any value not listed, gives -1, and fromIndex turns -1 back into null.
 */
fun GenderEnum?.toIndex(): Int {
    return when (this) {
        GenderEnum.FEMALE -> 0
        GenderEnum.MALE -> 1
        GenderEnum.UNKNOWN -> 2
        else -> -1
    }
}
