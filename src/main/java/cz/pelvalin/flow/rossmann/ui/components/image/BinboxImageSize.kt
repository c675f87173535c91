/*
 * Pairs each image size choice with a fixed string value.
 */
package cz.pelvalin.flow.rossmann.ui.components.image

enum class BinboxImageSize(val value: String) {
    ORIGINAL(""),
    SMALL("250px"),
    MIDDLE("800px"),
    BIG("1600px");
}
