package cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy;

import app.pricing.OrderInfo;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

/**
 * Builder for OrderItemModel_. item fills orderInfo; each listener setter fills the model field of
 * the same name.
 */
public interface OrderItemModelBuilder {

  OrderItemModelBuilder onDeliveryCodeClick(
      Function1<? super String, Unit> onDeliveryCodeClick);

  OrderItemModelBuilder onPaymentClick(Function1<? super OrderInfo, Unit> onPaymentClick);

  OrderItemModelBuilder id(CharSequence key);

  OrderItemModelBuilder item(OrderInfo item);

  OrderItemModelBuilder onItemClicked(
      Function2<? super String, ? super String, Unit> onItemClicked);
}
