/*
 * Declares three fixed preview banner kinds, one of them NONE.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.productpreview.presentation.model

enum class PreviewBannerType {
    ACTION,
    ROSSMANEK,
    NONE
}
