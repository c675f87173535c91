package cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy;

import app.pricing.OrderInfo;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Click setters take Function0<Unit>. The implementation stores each in the field of the same
 * name; orderInfo is stored as orderState.
 */
public interface OrderDetailOverviewModelBuilder {

  OrderDetailOverviewModelBuilder onCancelOrderClickListener(Function0<Unit> onCancelOrderClickListener);

  OrderDetailOverviewModelBuilder id(CharSequence key);

  OrderDetailOverviewModelBuilder orderInfo(OrderInfo orderInfo);

  OrderDetailOverviewModelBuilder onDeliveryCodeClick(Function0<Unit> onDeliveryCodeClick);

  OrderDetailOverviewModelBuilder onPayOrderClickListener(Function0<Unit> onPayOrderClickListener);
}
