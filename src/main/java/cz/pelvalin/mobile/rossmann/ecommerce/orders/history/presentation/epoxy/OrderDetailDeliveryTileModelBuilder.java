/*
 * Declares the four chainable setters that OrderDetailDeliveryTileModel implements: a CharSequence
 * key, an OrderInfo, a callback taking a list of strings, and a callback taking a string and a
 * DeliveryServiceName.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy;

import cz.pelvalin.mobile.rossmann.analytics.model.DeliveryServiceName;

import app.pricing.OrderInfo;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;

public interface OrderDetailDeliveryTileModelBuilder {

  OrderDetailDeliveryTileModelBuilder id(CharSequence key);

  OrderDetailDeliveryTileModelBuilder onTrackUrls(
      Function1<? super List<String>, Unit> onTrackUrls);

  OrderDetailDeliveryTileModelBuilder orderInfo(OrderInfo orderInfo);

  OrderDetailDeliveryTileModelBuilder onStoreClick(
      Function2<? super String, ? super DeliveryServiceName, Unit> onStoreClick);
}
