package cz.pelvalin.mobile.rossmann.products.detail.presentation.section

import resources.R
import theme.AppTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import cz.pelvalin.mobile.rossmann.products.detail.presentation.vo.ProductAvailabilityVo
import cz.pelvalin.mobile.rossmann.user.domain.UserState

/**
 * Displays stock availability message for a product.
 *
 * Shows availability status ([ProductAvailabilityVo]) with an icon indicating whether
 * the user is logged in or not. Also includes dividers above and below for visual separation.
 *
 * @param productAvailability Current product availability state.
 * @param user Current user state, used to determine login status.
 * @param modifier Optional [Modifier] for layout customization.
 */
@Composable
fun StockAvailabilitySection(productAvailability: ProductAvailabilityVo, user: UserState?, modifier: Modifier = Modifier) {
    val icon: Int
    val stockText: String
    val userText: String

    // A null user gets the same default icon and texts as a logged-out one.
    if (user == null || !user.isLoggedIn()) {
        icon = R.drawable.ic_stock_default
        stockText = stringResource(R.string.stock_default_label)
        userText = stringResource(R.string.stock_default_detail)
    } else {
        icon = R.drawable.ic_stock_user
        stockText = stringResource(R.string.stock_user_label)
        // Shows "n/a" when the state is not UserState.Loaded or the loaded user has no email.
        userText = (user as? UserState.Loaded)?.user?.email ?: "n/a"
    }
    val appColors = AppTheme.colors
    val dimens = AppTheme.dimens

    // No else branch, so a new ProductAvailabilityVo value will not compile until it is given a
    // color here.
    val availabilityColor = when(productAvailability) {
        ProductAvailabilityVo.NOT_AVAILABLE -> appColors.error
        ProductAvailabilityVo.FEW_AVAILABLE,
        ProductAvailabilityVo.MANY_AVAILABLE -> appColors.success
    }

    Divider(modifier = modifier.fillMaxWidth(), color = appColors.outline)
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(dimens.spacing)) {
        Icon(painter= painterResource(icon), contentDescription = null, modifier = Modifier.size(dimens.iconSize), tint = appColors.icon)
        Text(
            text = buildAnnotatedString {
                // Only the availability phrase takes the status color; the rest of the line uses
                // appColors.text.
                withStyle(style = SpanStyle(color = availabilityColor)) {
                    append(stringResource(productAvailability.stockTextId))
                }
                // Builds one line as "<availability> <stockText> <userText>", where userText is
                // the default detail or the email.
                append(" ")
                append(stockText)
                append(" ")
                withStyle(style = SpanStyle(color = appColors.textSecondary)) {
                    append(userText)
                }
        }, color = appColors.text, style = AppTheme.typography.bodyMedium)
    }
    Divider(modifier = modifier.fillMaxWidth(), color = appColors.outline)
}
