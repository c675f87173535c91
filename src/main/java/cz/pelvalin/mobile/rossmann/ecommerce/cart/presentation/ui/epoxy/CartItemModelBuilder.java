package cz.pelvalin.mobile.rossmann.ecommerce.cart.presentation.ui.epoxy;

import app.pricing.OrderItem;

import app.coroutines.c0_2;

import fn.v_2;

import qn.l_2;
import qn.p_2;

/**
 * Chained setters for CartItemEpoxyModel. The scope counts toward equality only by whether it is
 * set.
 */
public interface CartItemModelBuilder {
    // @formatter:off
    CartItemModelBuilder onLongClick(l_2<? super OrderItem, v_2> onLongClick);
    CartItemModelBuilder onClick(l_2<? super OrderItem, v_2> onClick);
    CartItemModelBuilder enableModification(boolean enableModification);
    CartItemModelBuilder item(OrderItem item);
    CartItemModelBuilder scope(c0_2 scope);
    CartItemModelBuilder onQuantityChange(p_2<? super OrderItem, ? super Integer, v_2> listener);
    CartItemModelBuilder id(CharSequence id);
    // @formatter:on
}
