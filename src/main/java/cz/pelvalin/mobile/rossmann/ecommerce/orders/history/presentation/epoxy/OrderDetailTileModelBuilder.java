package cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

/**
 * Builder for OrderDetailTileModel. The Integer parameters are boxed, so null can be passed.
 */
public interface OrderDetailTileModelBuilder {
    public OrderDetailTileModelBuilder buttonText(Integer labelRes);

    public OrderDetailTileModelBuilder titleRes(Integer titleRes);

    public OrderDetailTileModelBuilder id(CharSequence id);

    public OrderDetailTileModelBuilder iconRes(Integer iconRes);

    public OrderDetailTileModelBuilder onClick(Function0<Unit> onClick);
}
