package cz.pelvalin.mobile.rossmann.ecommerce.store.list.presentation.epoxy

import com.airbnb.epoxy.ModelCollector

// The extension Epoxy generates for each model (the build runs no annotation processor): builds the
// model in the block and adds it to the controller.
inline fun ModelCollector.storeItem(modelInitializer: StoreItemModelBuilder.() -> Unit) {
    add(StoreItemModel_().apply { modelInitializer() })
}
