package cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy;

import app.pricing.OrderItem;

import core.Unit;

import callbacks.ClickAction;

/**
 * Chainable builder taking an OrderItem state, a retry click action and a key.
 */
public interface OrderDetailModelBuilder {

  OrderDetailModelBuilder setKey(CharSequence key);

  OrderDetailModelBuilder setState(OrderItem state);

  OrderDetailModelBuilder setOnRetryClick(ClickAction<Unit> onRetryClick);
}
