/*
 * Registers Koin view-model definitions for the yoga detail screen and the yoga video detail
 * screen. Identifiers arrive as parameters passed when the view model is requested, while cart,
 * category and detail use cases are resolved from the Koin graph with get(), so each of those must
 * be bound in a loaded module or resolution fails at runtime.
 */
package cz.pelvalin.mobile.rossmann.yoga

import cz.pelvalin.mobile.rossmann.yoga.detail.presentation.YogaDetailViewModel
import cz.pelvalin.mobile.rossmann.yoga.video.presentation.YogaVideoDetailViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Module with services of Yoga module.
 */
val yogaModule = module {
    // The caller must supply exactly one String parameter, the module id.
    viewModel { (moduleId: String) ->
        YogaDetailViewModel(
            moduleId = moduleId,
            observePhysicalCartItems = get(),
            getYogaDetail = get(),
            loadCategoryByErpId = get(),
            loadCategoryNextPageByErpId = get(),
            insertProductsToCart = get(),
            getOrderItemByProductId = get(),
            updateItemQuantity = get(),
        )
    }

    // Parameters bind by position, and all three are Strings, so the caller's order must be
    // moduleId, videoId, categoryId, or the ids get swapped silently.
    viewModel { (moduleId: String, videoId: String, categoryId: String) ->
        YogaVideoDetailViewModel(
            moduleId = moduleId,
            videoId = videoId,
            categoryId = categoryId,
            observePhysicalCartItems = get(),
            getYogaVideoDetail = get(),
            loadCategoryByErpId = get(),
            loadCategoryNextPageByErpId = get(),
            insertProductsToCart = get(),
            getOrderItemByProductId = get(),
            updateItemQuantity = get(),
        )
    }
}
