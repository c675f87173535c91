/*
 * Renders the customer's active orders as a column of cards under a module title, and offers the
 * order history action only when showOrderHistory is true. For each order that has an ERP state,
 * ActiveOrdersView picks the card's title and optional side action from the status flags and the
 * store type. Every tap is forwarded to the caller's callbacks. The component keeps no state of
 * its own, so the caller's payingOrderId alone decides which pay action spins and which are
 * disabled. ActiveOrderCardView splits each card into a clickable info column and an optional
 * fixed-width action column, and the private helpers turn order data into the address and price
 * strings.
 */
package cz.pelvalin.flow.rossmann.modularpage.presentation.component

import theme.AppTheme

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import cz.pelvalin.flow.rossmann.design.cardShape
import cz.pelvalin.mobile.rossmann.store.model.StoreType
import dimens.CardDimens
import formatting.formatPlace
import orders.ActiveOrder
import resources.R

/**
 * The indicator size and stroke width are used only by LoadingAction; ActionWidth fixes the action
 * column's width, so the info column gets whatever is left of the card.
 */
private val IndicatorSize = 24.dp
private val IndicatorStrokeWidth = 2.dp
private val ActionWidth = 100.dp

@Composable
internal fun ActiveOrdersView(
    activeOrders: List<ActiveOrder>,
    payingOrderId: String?,
    showOrderHistory: Boolean,
    onShowOrderHistoryClick: () -> Unit,
    onPayForOrderClick: (ActiveOrder) -> Unit,
    onTrackOrderClick: (List<String>) -> Unit,
    onShowHandoverPinClick: (String) -> Unit,
    onOrderDetailClick: (ActiveOrder) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
    ) {
        // When showOrderHistory is false, a null handler is passed instead of the callback, so the
        // history action has nothing to call.
        ModuleTitle(
            title = stringResource(R.string.active_orders_title),
            actionText = R.string.active_orders_history,
            onClick = if (showOrderHistory) onShowOrderHistoryClick else null
        )

        // Cards keep the list's order. An order without an erpState is skipped before its Spacer
        // is emitted, so it leaves no gap. An order whose state matches none of the four flags
        // still gets a Spacer but no card, because the when has no else branch.
        activeOrders.forEach { order ->
            val orderInfo = order.order
            val orderAddress = formatAddress(order)
            val orderTotalPrice = orderInfo.totalPrice
            // A missing place yields an empty store name; the info row still shows, through the
            // order_place string.
            val storeName = orderInfo.place?.let { formatPlace(it) } ?: ""
            val storeType = orderInfo.store?.type
            val status = orderInfo.erpState ?: return@forEach

            // The spacer goes before each card, so it also separates the first card from the
            // title.
            Spacer(Modifier.size(AppTheme.dimens.cardSpacing))

            // Only the first matching flag counts, so a state that reports several flags is shown
            // as the earliest of waiting for payment, processing, shipped and ready for pickup.
            when {
                // Example: with payingOrderId null, every unpaid order shows an enabled pay
                // action. With payingOrderId "A", order "A" is enabled and loading, and every
                // other unpaid order is disabled.
                status.isWaitingForPayment -> ActiveOrderCardView(
                    title = stringResource(R.string.order_state_waiting_for_payment),
                    subtitle = orderAddress,
                    info = storeName,
                    onClick = { onOrderDetailClick(order) },
                    action = ActiveOrderActionModel(
                        icon = R.drawable.ic_payment,
                        title = stringResource(R.string.order_action_pay, formatAmount(orderTotalPrice)),
                        // Only the order being paid shows progress; while it runs, other orders can't be paid
                        isEnabled = payingOrderId == null || orderInfo.id == payingOrderId,
                        isLoading = orderInfo.id == payingOrderId,
                        onClick = {
                            onPayForOrderClick(order)
                        }
                    )
                )
                status.isProcessing -> ActiveOrderCardView(
                    title = stringResource(R.string.order_state_processing),
                    subtitle = orderAddress,
                    info = storeName,
                    onClick = { onOrderDetailClick(order) },
                    action = if (storeType == StoreType.SHOP) {
                        // A processing shop order shows the handover pin action greyed out and
                        // inert, because the pin can be used only once the order is ready for
                        // pickup.
                        ActiveOrderActionModel(
                            icon = R.drawable.ic_handover_pin,
                            title = stringResource(R.string.order_action_handover_pin),
                            isEnabled = false,
                            onClick = {}
                        )
                    } else {
                        null
                    }
                )
                status.isShipped -> ActiveOrderCardView(
                    title = stringResource(R.string.order_state_shipped),
                    subtitle = orderAddress,
                    info = storeName,
                    onClick = { onOrderDetailClick(order) },
                    action = if (!order.trackingNumbers.isNullOrEmpty()) {
                        ActiveOrderActionModel(
                            icon = R.drawable.ic_track,
                            title = stringResource(R.string.order_action_track),
                            onClick = {
                                onTrackOrderClick(order.trackingNumbers ?: emptyList())
                            }
                        )
                    } else {
                        null
                    }
                )
                status.isReadyForPickup -> ActiveOrderCardView(
                    title = stringResource(R.string.order_state_ready_for_pickup),
                    subtitle = orderAddress,
                    info = storeName,
                    onClick = { onOrderDetailClick(order) },
                    action = if (storeType == StoreType.SHOP) {
                        // Tapping forwards the pin only when handoverPin is non-null; otherwise
                        // the tap does nothing.
                        ActiveOrderActionModel(
                            icon = R.drawable.ic_handover_pin,
                            title = stringResource(R.string.order_action_handover_pin),
                            onClick = {
                                order.handoverPin?.let { pin ->
                                    onShowHandoverPinClick(pin)
                                }
                            }
                        )
                    } else {
                        null
                    }
                )
            }
        }
    }
}

@Composable
private fun ActiveOrderCardView(
    title: String,
    subtitle: String,
    info: String,
    onClick: () -> Unit,
    action: ActiveOrderActionModel?
) {
    // The padding comes before cardShape and background, so the shaped background is inset from
    // the screen edges rather than filling them.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(CardDimens.height)
            .padding(horizontal = AppTheme.dimens.cardPadding)
            .cardShape()
            .background(AppTheme.colors.cardBackground)
    ) {
        // Weight 1f lets the info column take the width that remains after the fixed-width action
        // column, or the whole card when there is no action.
        ActiveOrderInfo(
            title = title,
            text = subtitle,
            detail = info,
            modifier = Modifier.weight(1f),
            onClick = { onClick() }
        )

        if (action != null) {
            ActiveOrderAction(action)
        }
    }
}

@Composable
private fun ActiveOrderInfo(
    title: String,
    text: String,
    detail: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // The clickable modifier comes before the padding, so the padded margin also responds to taps.
    Column(
        modifier = modifier
            .fillMaxHeight()
            .clickable { onClick() }
            .padding(horizontal = AppTheme.dimens.cardPadding),
        verticalArrangement = Arrangement.Center
    ) {
        Row(
            modifier = Modifier
                .padding(bottom = AppTheme.dimens.headerSpacing)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title.uppercase(),
                style = AppTheme.typography.label.copy(fontWeight = FontWeight.Bold)
            )

            Icon(
                painter = painterResource(id = R.drawable.ic_chevron_right),
                contentDescription = null
            )
        }

        // The address and place lines are each capped at one line with an ellipsis, to fit the
        // card's fixed height.
        Text(
            text = text,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        Spacer(modifier = Modifier.size(AppTheme.dimens.smallSpacing))

        // The detail is always wrapped in the order_place string, so an empty store name still
        // shows the string's surrounding text.
        Text(
            text = stringResource(R.string.order_place, detail),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

@Composable
private fun ActiveOrderAction(
    action: ActiveOrderActionModel
) {
    // Taps are ignored only when isEnabled is false. The enabled colour is used only when the
    // action is enabled and not loading, so a loading action looks disabled.
    Column(
        modifier = Modifier
            .width(ActionWidth)
            .fillMaxHeight()
            .clickable(enabled = action.isEnabled) { action.onClick() }
            .background(
                when {
                    action.isEnabled && !action.isLoading -> AppTheme.colors.actionEnabled
                    else -> AppTheme.colors.actionDisabled
                }
            )
            .padding(horizontal = AppTheme.dimens.smallSpacing),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        when {
            // While loading, the spinner and loading label replace the action's icon and title.
            action.isLoading -> LoadingAction()
            else -> {
                Icon(
                    painter = painterResource(id = action.icon),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(bottom = AppTheme.dimens.iconSpacing),
                    tint = AppTheme.colors.onAction
                )

                Text(
                    text = action.title,
                    color = AppTheme.colors.onAction,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = AppTheme.typography.label.copy(fontWeight = FontWeight.Bold)
                )
            }
        }
    }
}

@Composable
private fun ColumnScope.LoadingAction() {
    // LoadingAction extends ColumnScope so it can only be placed inside the action column, which
    // centres it. The indicator is white whatever the theme colours are.
    CircularProgressIndicator(
        modifier = Modifier
            .size(IndicatorSize),
        color = Color.White,
        strokeWidth = IndicatorStrokeWidth
    )

    Spacer(modifier = Modifier.size(AppTheme.dimens.iconSpacing))

    Text(
        text = stringResource(R.string.order_action_loading),
        color = AppTheme.colors.onAction,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = AppTheme.typography.label.copy(fontWeight = FontWeight.Bold)
    )
}

/**
 * This helper is composable because it reads string resources. Pickup stores get a fixed label,
 * depots and shops get their own street and city, and any other or missing store type gets an
 * empty string.
 */
@Composable
private fun formatAddress(order: ActiveOrder): String {
    val orderInfo = order.order

    return when (orderInfo.store?.type) {
        StoreType.PICKUP -> {
            stringResource(R.string.order_pickup_address)
        }

        StoreType.DEPOT -> {
            val depot = orderInfo.depot
            // The street is already defaulted to an empty string here, so a missing depot or
            // street produces an empty address even when a city is known.
            buildAddress(
                street = depot?.street ?: "",
                city = depot?.city
            )
        }

        StoreType.SHOP -> {
            val shop = orderInfo.shop
            buildAddress(
                street = shop?.street ?: "",
                city = shop?.city
            )
        }

        else -> {
            ""
        }
    }
}

// Joins street and city; the city is left out when blank, everything when the street is empty
private fun buildAddress(
    street: String?,
    city: String?
) = if (!street.isNullOrEmpty()) {
    // Example: street "A 1" with city "B" gives "A 1, B"; street "A 1" with city " " gives "A 1".
    val cityString = if (city.isNullOrBlank()) {
        ""
    } else {
        ", $city"
    }
    "$street$cityString"
} else {
    ""
}

// Whole amounts without decimals, others with two decimals and a dot as separator
private fun formatAmount(value: Float): String {
    // Example: 12f has no fractional part and becomes "12". 12.5f goes through String.format with
    // the default locale, which may give "12,50", and the comma is then replaced so the result is
    // "12.50".
    return if (value % 1f == 0f) {
        value.toInt().toString()
    } else {
        String.format("%.2f", value).replace(",", ".")
    }
}
