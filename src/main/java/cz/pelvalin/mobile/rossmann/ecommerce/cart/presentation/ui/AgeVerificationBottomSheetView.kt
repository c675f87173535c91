package cz.pelvalin.mobile.rossmann.ecommerce.cart.presentation.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import cz.pelvalin.flow.rossmann.ui.components.buttons.BottomSheetCloseButton
import cz.pelvalin.flow.rossmann.ui.components.buttons.DefaultButton
import resources.Strings
import theme.AppTheme

/**
 * Age verification bottom sheet content with a close button, an info text and a button
 * that triggers the age verification flow.
 *
 * @param onCloseClick Lambda function called when close button is clicked.
 * @param onVerifyAgeClick Lambda function called to verify age.
 */
@Composable
fun AgeVerificationBottomSheetView(
    onCloseClick: () -> Unit,
    onVerifyAgeClick: () -> Unit
) {
    Column(
        modifier = Modifier
    ) {
        // Placed outside the padded column so the sheet's horizontal and bottom spacing does not
        // inset the close button.
        BottomSheetCloseButton(
            onCloseClick = onCloseClick
        )

        // Sheet spacing applies only to the text and button below.
        Column(
            modifier = Modifier
                .padding(horizontal = AppTheme.spacings.sheetHorizontal)
                .padding(bottom = AppTheme.spacings.sheetBottom)
        ) {
            val titleText = stringResource(id = Strings.ageVerificationText)
            Text(
                modifier = Modifier
                    .padding(bottom = AppTheme.spacings.sheetTitleBottom),
                text = titleText,
                style = AppTheme.typography.bodyMedium
            )
            // Upper-cased in code, so the resource may use any casing. Kotlin's uppercase()
            // follows invariant-locale rules, not the device locale.
            val buttonText = stringResource(id = Strings.ageVerificationButton).uppercase()
            // Spans the full width left inside the horizontal padding.
            DefaultButton(
                modifier = Modifier
                    .fillMaxWidth(),
                text = buttonText,
                onClick = onVerifyAgeClick
            )
        }
    }
}
