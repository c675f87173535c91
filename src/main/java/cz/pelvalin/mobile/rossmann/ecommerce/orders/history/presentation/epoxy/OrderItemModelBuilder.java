package cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Builder for OrderItemModel_. The Integer parameters are boxed, so null can be passed.
 */
public interface OrderItemModelBuilder {
    public OrderItemModelBuilder buttonText(Integer labelRes);

    public OrderItemModelBuilder text(Integer iconRes);

    public OrderItemModelBuilder id(CharSequence id);

    public OrderItemModelBuilder count(Integer count);

    public OrderItemModelBuilder onClick(Function0<Unit> onClick);
}
