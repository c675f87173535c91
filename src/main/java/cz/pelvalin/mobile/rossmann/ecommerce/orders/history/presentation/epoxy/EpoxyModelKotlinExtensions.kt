// Stands in for the Kotlin model builders that Epoxy's annotation processor generates next to the
// models (the build runs no annotation processing): one function per model the controllers add.
package cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy

import com.airbnb.epoxy.ModelCollector

/**
 * Each function runs the caller's block on a fresh model through apply and only then hands it to
 * ModelCollector.add, so an id or attribute set in the block is already on the model when it is
 * added. Because the functions are inline, the block is not allocated as a lambda object.
 */
inline fun ModelCollector.orderItemModel(modelInitializer: OrderItemModelBuilder.() -> Unit) =
    add(OrderItemModel_().apply(modelInitializer))

/**
 * Unlike orderItemModel, this and the other functions without an underscore class construct the
 * model class directly, so the block runs on that class as written.
 */
inline fun ModelCollector.orderProgress(modelInitializer: OrderProgressModelBuilder.() -> Unit) =
    add(OrderProgressModel().apply(modelInitializer))

inline fun ModelCollector.orderDetailOverview(modelInitializer: OrderDetailOverviewModelBuilder.() -> Unit) =
    add(OrderDetailOverviewModel().apply(modelInitializer))

inline fun ModelCollector.orderDetailSectionHeader(modelInitializer: OrderDetailSectionHeaderModelBuilder.() -> Unit) =
    add(OrderDetailSectionHeaderModel_().apply(modelInitializer))

inline fun ModelCollector.orderDetailDeliveryTile(modelInitializer: OrderDetailDeliveryTileModelBuilder.() -> Unit) =
    add(OrderDetailDeliveryTileModel().apply(modelInitializer))

inline fun ModelCollector.orderDetailTile(modelInitializer: OrderDetailTileModelBuilder.() -> Unit) =
    add(OrderDetailTileModel().apply(modelInitializer))

inline fun ModelCollector.orderDetailProduct(modelInitializer: OrderDetailModelBuilder.() -> Unit) =
    add(OrderDetailProductModel().apply(modelInitializer))

/**
 * Controllers call this function as orderSummary2, and the model it adds is
 * OrderDetailSummaryModel_.
 */
inline fun ModelCollector.orderSummary2(modelInitializer: OrderDetailSummaryModelBuilder.() -> Unit) =
    add(OrderDetailSummaryModel_().apply(modelInitializer))

inline fun ModelCollector.orderDetailContactInfoTile(modelInitializer: OrderDetailContactInfoTileModelBuilder.() -> Unit) =
    add(OrderDetailContactInfoTileModel_().apply(modelInitializer))

inline fun ModelCollector.orderDetailDeliveryInfoTile(modelInitializer: OrderDetailDeliveryInfoTileModelBuilder.() -> Unit) =
    add(OrderDetailDeliveryInfoTileModel_().apply(modelInitializer))

inline fun ModelCollector.invoiceButton(modelInitializer: InvoiceButtonModelBuilder.() -> Unit) =
    add(InvoiceButtonModel_().apply(modelInitializer))
