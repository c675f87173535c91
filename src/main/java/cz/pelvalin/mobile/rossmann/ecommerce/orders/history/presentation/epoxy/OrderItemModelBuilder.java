package cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy;

import fn.v_2;

import qn.a_2;

/**
 * Builder for OrderItemModel_. The Integer parameters are boxed, so null can be passed.
 */
public interface OrderItemModelBuilder {
    public OrderItemModelBuilder labelRes(Integer labelRes);

    public OrderItemModelBuilder iconRes(Integer iconRes);

    public OrderItemModelBuilder id(CharSequence id);

    public OrderItemModelBuilder count(Integer count);

    public OrderItemModelBuilder onClick(a_2<v_2> onClick);
}
