package cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy;

import cz.pelvalin.mobile.rossmann.analytics.model.DeliveryServiceName;

import app.pricing.OrderInfo;

import core.Unit;

import java.util.List;

import callbacks.Callback2;
import callbacks.Function1;

/**
 * Chainable setters; each returns the builder.
 */
public interface OrderDetailDeliveryTileModelBuilder {

  OrderDetailDeliveryTileModelBuilder setKey(CharSequence key);

  OrderDetailDeliveryTileModelBuilder setOnServicesChanged(
      Function1<? super List<String>, Unit> onServicesChanged);

  OrderDetailDeliveryTileModelBuilder setOrderInfo(OrderInfo orderInfo);

  /**
   * The implementation stores this two-argument callback in its onStoreClick field.
   */
  OrderDetailDeliveryTileModelBuilder setOnDeliveryServiceSelected(
      Callback2<? super String, ? super DeliveryServiceName, Unit> onStoreClick);
}
