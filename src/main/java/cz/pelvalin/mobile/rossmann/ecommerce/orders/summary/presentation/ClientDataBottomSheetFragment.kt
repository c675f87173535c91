/*
 * Renders the client data form from the view model's state and sends each field edit and the
 * confirm tap to the view model. The sheet closes itself once the state's result becomes a
 * success.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.orders.summary.presentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import bottomsheet.ComposeBottomSheetFragment
import model.ClientDataResult
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Client data bottom sheet.
 */
class ClientDataBottomSheetFragment : ComposeBottomSheetFragment() {

    private val viewModel by viewModel<ClientDataViewModel>()

    override val content: @Composable () -> Unit = {
        val state by viewModel.cartState.collectAsState()

        LaunchedEffect(key1 = state.result) {
            // The effect is keyed on state.result, so it reruns only when the result changes.
            if (state.result is ClientDataResult.Success) {
                dismiss()
            }
        }

        ClientDataBottomSheetView(
            state = state,
            onCloseClick = ::dismiss,
            onConfirmClick = viewModel::onConfirm,
            onNameChange = viewModel::onNameChange,
            onSurnameChange = viewModel::onSurnameChange,
            onPhoneNumberChange = viewModel::onPhoneNumberChange
        )
    }

    companion object
}
