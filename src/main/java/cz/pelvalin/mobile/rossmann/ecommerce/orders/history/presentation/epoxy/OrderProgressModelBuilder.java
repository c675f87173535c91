/*
 * Declares the two chainable setters OrderProgressModel implements: the Order and a key.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy;

import cz.pelvalin.mobile.rossmann.orders.model.Order;

public interface OrderProgressModelBuilder {

  OrderProgressModelBuilder order(Order order);

  OrderProgressModelBuilder id(CharSequence key);
}
