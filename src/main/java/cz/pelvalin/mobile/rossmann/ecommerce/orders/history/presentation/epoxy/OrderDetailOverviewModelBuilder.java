package cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy;

import app.pricing.OrderInfo;

import callbacks.ClickAction;

import core.Unit;

/**
 * Click setters take ClickAction<Unit>. The implementation stores each in a field named
 * differently from the setter.
 */
public interface OrderDetailOverviewModelBuilder {

  OrderDetailOverviewModelBuilder setOnInfoClick(ClickAction<Unit> onInfoClick);

  OrderDetailOverviewModelBuilder setKey(CharSequence key);

  OrderDetailOverviewModelBuilder setOrderInfo(OrderInfo orderInfo);

  OrderDetailOverviewModelBuilder setOnHelpClick(ClickAction<Unit> onHelpClick);

  OrderDetailOverviewModelBuilder setOnCallClick(ClickAction<Unit> onCallClick);
}
