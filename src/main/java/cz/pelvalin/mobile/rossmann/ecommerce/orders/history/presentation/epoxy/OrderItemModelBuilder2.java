package cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy;

import app.pricing.OrderInfo;

import core.Unit;

import callbacks.Callback2;
import callbacks.Function1;

/**
 * Parameter names follow the fields the implementation writes, not the setter names. For example,
 * setOnTextChanged fills onDeliveryCodeClick.
 */
public interface OrderItemModelBuilder2 {

  OrderItemModelBuilder2 setOnTextChanged(
      Function1<? super String, Unit> onDeliveryCodeClick);

  OrderItemModelBuilder2 setOnItemChanged(Function1<? super OrderInfo, Unit> onPaymentClick);

  OrderItemModelBuilder2 setKey(CharSequence key);

  OrderItemModelBuilder2 setItem(OrderInfo item);

  OrderItemModelBuilder2 setOnValueChanged(
      Callback2<? super String, ? super String, Unit> onItemClick);
}
