/*
 * A fixed set of three banner types that a product preview can carry.
 */
package cz.pelvalin.mobile.rossmann.products.preview.presentation.model

enum class PreviewBannerType {
    ACTION, ROSSMANEK, NONE
}
