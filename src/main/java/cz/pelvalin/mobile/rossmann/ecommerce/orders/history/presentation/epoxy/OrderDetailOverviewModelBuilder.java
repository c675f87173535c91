package cz.pelvalin.mobile.rossmann.ecommerce.orders.history.presentation.epoxy;

import app.pricing.OrderInfo;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

/**
 * Click setters take Function0<Unit>. The implementation stores each in a field named
 * differently from the setter.
 */
public interface OrderDetailOverviewModelBuilder {

  OrderDetailOverviewModelBuilder onInfoClick(Function0<Unit> onInfoClick);

  OrderDetailOverviewModelBuilder id(CharSequence key);

  OrderDetailOverviewModelBuilder orderInfo(OrderInfo orderInfo);

  OrderDetailOverviewModelBuilder onHelpClick(Function0<Unit> onHelpClick);

  OrderDetailOverviewModelBuilder onCallClick(Function0<Unit> onCallClick);
}
