package cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy;

import app.pricing.OrderInfo;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

/**
 * Parameter names follow the fields the implementation writes, not the setter names. For example,
 * setOnTextChanged fills onDeliveryCodeClick.
 */
public interface OrderItemModelBuilder {

  OrderItemModelBuilder onTextChanged(
      Function1<? super String, Unit> onDeliveryCodeClick);

  OrderItemModelBuilder onItemChanged(Function1<? super OrderInfo, Unit> onPaymentClick);

  OrderItemModelBuilder id(CharSequence key);

  OrderItemModelBuilder item(OrderInfo item);

  OrderItemModelBuilder onValueChanged(
      Function2<? super String, ? super String, Unit> onItemClick);
}
