/*
 * Holds one shared composable lambda that draws the customer card drawable with its localized
 * content description, ready to be passed wherever composable content is expected.
 */
package cz.pelvalin.flow.rossmann.homepage.presentation

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import resources.R

internal val customerCardIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.customer_card),
        contentDescription = stringResource(id = R.string.icon_customer_card),
    )
}
