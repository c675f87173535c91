package cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy;

import app.pricing.OrderItem;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Chainable builder taking an OrderItem, an item click action and a key.
 */
public interface OrderDetailModelBuilder {

  OrderDetailModelBuilder id(CharSequence key);

  OrderDetailModelBuilder item(OrderItem item);

  OrderDetailModelBuilder onItemClickListener(Function0<Unit> onItemClickListener);
}
