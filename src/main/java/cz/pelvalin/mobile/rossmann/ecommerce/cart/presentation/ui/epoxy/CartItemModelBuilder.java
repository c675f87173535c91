/*
 * Fluent builder contract for a cart line. Each setter returns the builder, so a controller can
 * chain the order item, the modification flag, the three callbacks, the coroutine scope and an id.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.cart.presentation.ui.epoxy;

import app.pricing.OrderItem;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public interface CartItemModelBuilder {
    // @formatter:off
    CartItemModelBuilder onLongClick(Function1<? super OrderItem, Unit> onLongClick);
    CartItemModelBuilder onClick(Function1<? super OrderItem, Unit> onClick);
    CartItemModelBuilder enableModification(boolean enableModification);
    CartItemModelBuilder item(OrderItem item);
    CartItemModelBuilder scope(CoroutineScope scope);
    CartItemModelBuilder onQuantityChange(Function2<? super OrderItem, ? super Integer, Unit> listener);
    CartItemModelBuilder id(CharSequence id);
    // @formatter:on
}
