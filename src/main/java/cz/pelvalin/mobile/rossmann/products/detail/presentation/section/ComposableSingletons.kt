/*
 * Holds two ready-made composable lambdas that call ImageSection with fixed inputs: one with the
 * sample product's images, the other with a single literal string. Both pass two empty lists and a
 * no-op callback.
 */
package cz.pelvalin.mobile.rossmann.products.detail.presentation.section

import androidx.compose.runtime.Composable
import kotlin.collections.emptyList
import kotlin.collections.listOf
import model.ProductDetail
import y.b_2

// Composable lambdas shared by ImageSection.
internal object ComposableSingletons {
    /**
     * Every field is a mutable var exposed as a plain JVM field, so any caller can replace a
     * lambda.
     */
    object ImageSectionKt {

        // Carousel item without any content.
        @JvmField
        var carouselItemLambda: @Composable b_2.() -> Unit = {}

        @JvmField
        var imageLambda: @Composable () -> Unit = {
            ImageSection(
                ProductDetail.sample().images,
                emptyList(),
                emptyList(),
                {},
            )
        }

        /**
         * Differs from imageLambda only in its first argument, a one-element list instead of the
         * sample's images.
         */
        @JvmField
        var urlImageLambda: @Composable () -> Unit = {
            ImageSection(
                listOf("url"),
                emptyList(),
                emptyList(),
                {},
            )
        }
    }
}
