/*
 * Renders the homepage module that lists a customer's active orders as cards. ActiveOrdersView
 * walks the orders, picks a title and an optional action button from each order's ERP state, and
 * passes them to ActiveOrderCardView. That card places a clickable info area (ActiveOrderInfo)
 * beside a fixed-width action column (ActiveOrderAction), which shows LoadingAction instead of its
 * icon and text while loading. The file keeps no state of its own: every click goes out through a
 * caller callback, and selectedId from the caller marks the order whose payment is in progress.
 */
package cz.pelvalin.flow.rossmann.homepage.presentation.components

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
import androidx.compose.material.Text
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import cz.pelvalin.flow.rossmann.design.cardShape
import cz.pelvalin.mobile.rossmann.store.model.StoreType
import dimens.Dimens
import formatting.formatPhoneNumber
import orders.ActiveOrder
import resources.R
import theme.AppTheme

/**
 * selectedId marks the order whose payment is in progress; showHistory decides whether the title
 * gets the history callback or null.
 */
@Composable
fun ActiveOrdersView(
    activeOrders: List<ActiveOrder>,
    selectedId: String?,
    showHistory: Boolean,
    onShowOrderHistoryClick: () -> Unit,
    onPayForOrderClick: (ActiveOrder) -> Unit,
    onTrackOrderClick: (List<String>) -> Unit,
    onShowHandoverPinClick: (String) -> Unit,
    onOrderDetailClick: (ActiveOrder) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        HomepageModuleTitle(
            title = stringResource(R.string.active_orders_module_title),
            actionText = R.string.show_order_history,
            onActionClick = if (showHistory) onShowOrderHistoryClick else null
        )

        activeOrders.forEach { activeOrder ->
            val address = activeOrder.formattedAddress
            // The phone is formatted only when present; otherwise the card later gets an empty
            // detail string, which is still placed inside the phone label template.
            val phone = activeOrder.order.phoneNumber?.let { formatPhoneNumber(it) }

            val order = activeOrder.order
            val storeType = order.store?.type
            // Orders without an ERP state are skipped entirely, so they get neither a spacer nor a
            // card.
            val status = order.erpState ?: return@forEach

            // The spacer comes before each card, so it also separates the module title from the
            // first card.
            Spacer(modifier = Modifier.size(AppTheme.spacing.small))

            // The first matching flag wins; if none of the four flags is true, the spacer above is
            // still emitted but no card follows it.
            when {
                status.isAwaitingPayment -> {
                    val priceString = formatPrice(order.totalPrice)
                    // With selectedId "A", order A's pay button is enabled and loading while every
                    // other awaiting-payment order's button is disabled; with selectedId null all
                    // are enabled and none loads.
                    val isSelectedOrder = order.id == selectedId
                    ActiveOrderCardView(
                        title = stringResource(R.string.active_order_not_confirmed_title),
                        subtitle = address,
                        detail = phone.orEmpty(),
                        onClick = { onOrderDetailClick(activeOrder) },
                        action = OrderActionButton(
                            icon = R.drawable.ic_payment,
                            text = stringResource(
                                R.string.active_order_not_confirmed_action,
                                priceString
                            ),
                            enabled = selectedId == null || isSelectedOrder,
                            loading = isSelectedOrder,
                            onClick = { onPayForOrderClick(activeOrder) }
                        )
                    )
                }
                // Only SHOP orders get a PIN button here, and it is shown disabled with a no-op
                // click, so it renders on the surface colour.
                status.isReady -> {
                    ActiveOrderCardView(
                        title = stringResource(R.string.active_order_ready_title),
                        subtitle = address,
                        detail = phone.orEmpty(),
                        onClick = { onOrderDetailClick(activeOrder) },
                        action = if (storeType == StoreType.SHOP) {
                            OrderActionButton(
                                icon = R.drawable.ic_pin,
                                text = stringResource(R.string.active_order_pin_action),
                                enabled = false,
                                onClick = {}
                            )
                        } else null
                    )
                }
                // The track button appears only when the tracking list is non-null and non-empty;
                // the property is read again inside the lambda, so orEmpty is needed to pass a
                // non-null list.
                status.isShipped -> {
                    ActiveOrderCardView(
                        title = stringResource(R.string.active_order_worker_title),
                        subtitle = address,
                        detail = phone.orEmpty(),
                        onClick = { onOrderDetailClick(activeOrder) },
                        action = if (activeOrder.trackingNumbers?.isNotEmpty() == true) {
                            OrderActionButton(
                                icon = R.drawable.ic_track,
                                text = stringResource(R.string.active_order_track_action),
                                onClick = {
                                    onTrackOrderClick(activeOrder.trackingNumbers.orEmpty())
                                }
                            )
                        } else null
                    )
                }
                // For SHOP orders the PIN button is enabled here; tapping it does nothing when the
                // order has no handover PIN.
                status.isOnTheWay -> {
                    ActiveOrderCardView(
                        title = stringResource(R.string.active_order_on_way_title),
                        subtitle = address,
                        detail = phone.orEmpty(),
                        onClick = { onOrderDetailClick(activeOrder) },
                        action = if (storeType == StoreType.SHOP) {
                            OrderActionButton(
                                icon = R.drawable.ic_pin,
                                text = stringResource(R.string.active_order_pin_action),
                                onClick = { activeOrder.handoverPin?.let(onShowHandoverPinClick) }
                            )
                        } else null
                    )
                }
            }
        }
    }
}

@Composable
private fun ActiveOrderCardView(
    title: String,
    subtitle: String,
    detail: String,
    onClick: () -> Unit,
    action: OrderActionButton?
) {
    // Every card has the same fixed height; the info area takes the remaining width through
    // weight(1f), so the action column always keeps actionWidth.
    Row(
        modifier = Modifier.fillMaxWidth()
            .height(Dimens.cardHeight)
            .padding(horizontal = AppTheme.spacing.medium)
            .cardShape()
            .background(AppTheme.colors.card)
    ) {
        ActiveOrderInfo(
            title = title,
            subtitle = subtitle,
            detail = detail,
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
    subtitle: String,
    detail: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // fillMaxHeight makes the tap target for the order detail cover the full card height, not just
    // the text.
    Column(
        modifier = modifier
            .fillMaxHeight()
            .clickable(onClick = { onClick() })
            .padding(horizontal = AppTheme.spacing.medium),
        verticalArrangement = Arrangement.Center
    ) {
        Row(
            modifier = Modifier
                .padding(bottom = AppTheme.spacing.extraSmall)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title.uppercase(),
                style = AppTheme.typography.label
            )

            Icon(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = null
            )
        }

        // Long addresses are cut to one line with an ellipsis, so a long value cannot change the
        // fixed card height.
        Text(
            text = subtitle,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        Spacer(modifier = Modifier.size(AppTheme.spacing.tiny))

        // The detail is inserted into a string template, so an empty phone still shows the
        // template's surrounding text.
        Text(
            text = stringResource(R.string.active_order_phone, detail),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

@Composable
private fun ActiveOrderAction(action: OrderActionButton) {
    val isEnabled = action.enabled

    // Clicks are blocked when the action is disabled; the background is primary only when enabled
    // and not loading, and surface in every other case.
    Column(
        modifier = Modifier
            .width(actionWidth)
            .fillMaxHeight()
            .clickable(enabled = isEnabled, onClick = { action.onClick() })
            .background(
                color = if (action.enabled && !action.loading) {
                    AppTheme.colors.primary
                } else {
                    AppTheme.colors.surface
                }
            )
            .padding(horizontal = AppTheme.spacing.tiny),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // While loading, only the progress indicator is shown
        if (action.loading) {
            LoadingAction()
            // Column is inline, so this return leaves ActiveOrderAction entirely and skips the
            // icon and label below.
            return
        }
        Icon(
            painter = painterResource(action.icon),
            contentDescription = null,
            modifier = Modifier.padding(bottom = AppTheme.spacing.large),
            tint = AppTheme.colors.onPrimary
        )
        Text(
            text = action.text,
            color = AppTheme.colors.onPrimary,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = AppTheme.typography.label
        )
    }
}

@Composable
private fun ColumnScope.LoadingAction() {
    CircularProgressIndicator(
        modifier = Modifier.size(indicatorSize),
        color = Color.White,
        strokeWidth = indicatorStrokeWidth
    )
    Spacer(modifier = Modifier.size(AppTheme.spacing.large))
    Text(
        text = stringResource(R.string.active_order_creating),
        color = AppTheme.colors.onPrimary,
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        style = AppTheme.typography.label
    )
}

/**
 * Indicator size and stroke apply to the loading spinner; actionWidth is the fixed width of every
 * card's action column.
 */
private val indicatorSize = 24.dp
private val indicatorStrokeWidth = 2.dp
private val actionWidth = 100.dp

/**
 * Whole amounts print without decimals, for example 199.0 becomes "199". Fractional amounts use
 * two decimals in the default locale: 199.5 becomes "199,50" in comma locales, and the replace
 * turns that into "199.50".
 */
private fun formatPrice(value: Float): String {
    return if (value % 1f == 0f) value.toInt().toString()
    else "%.2f".format(value).replace(",", ".")
}

/**
 * The getter is composable because the pickup case reads a string resource; a missing store or any
 * other type yields an empty address.
 */
private val ActiveOrder.formattedAddress: String
    @Composable get() {
        val type = order.store?.type
        return when {
            type == StoreType.PICKUP -> stringResource(R.string.active_order_pickup_address)
            type == StoreType.DEPOT -> {
                joinAddressParts(
                    order.depot?.street.orEmpty(),
                    order.depot?.city
                )
            }
            type == StoreType.SHOP -> {
                joinAddressParts(
                    order.shop?.street.orEmpty(),
                    order.shop?.city
                )
            }
            else -> ""
        }
    }

/**
 * An empty street gives "" even when a city exists, and a blank city gives the street alone. For
 * example, ("Street 1", "City") gives "Street 1, City", and ("Street 1", " ") gives "Street 1".
 */
private fun joinAddressParts(first: String?, second: String?): String {
    if (first.isNullOrEmpty()) return ""
    return if (second.isNullOrBlank()) first else "$first, $second"
}
