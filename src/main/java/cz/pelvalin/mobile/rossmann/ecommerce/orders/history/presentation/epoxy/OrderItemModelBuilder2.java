package cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy;

import app.pricing.OrderInfo;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

/**
 * Parameter names follow the fields the implementation writes, not the setter names. For example,
 * setOnTextChanged fills onDeliveryCodeClick.
 */
public interface OrderItemModelBuilder2 {

  OrderItemModelBuilder2 onTextChanged(
      Function1<? super String, Unit> onDeliveryCodeClick);

  OrderItemModelBuilder2 onItemChanged(Function1<? super OrderInfo, Unit> onPaymentClick);

  OrderItemModelBuilder2 id(CharSequence key);

  OrderItemModelBuilder2 item(OrderInfo item);

  OrderItemModelBuilder2 onValueChanged(
      Function2<? super String, ? super String, Unit> onItemClick);
}
