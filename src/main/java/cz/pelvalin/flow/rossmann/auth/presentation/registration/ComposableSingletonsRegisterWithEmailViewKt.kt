package cz.pelvalin.flow.rossmann.auth.presentation.registration

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import form.RegistrationFormState
import theme.AppTheme

/**
 * Each composable lambda is held once in this object and reused rather than built anew per call.
 * The two previews differ only in the first argument passed to RegisterWithEmailView.
 */
internal object ComposableSingletonsRegisterWithEmailViewKt {
  // Snackbar shown by the registration screen, padded horizontally.
  val snackbar: @Composable (SnackbarData) -> Unit = { data ->
    Snackbar(
        snackbarData = data,
        modifier = Modifier.padding(horizontal = AppTheme.dimens.large)
    )
  }

  // Preview content: unverified registration form with no-op callbacks.
  val unverifiedPreview: @Composable () -> Unit = {
    val formState = RegistrationFormState.empty()
    RegisterWithEmailView(false, formState, {}, {}, {}, {}, {}, {})
  }

  // Preview content: verified registration form with no-op callbacks.
  val verifiedPreview: @Composable () -> Unit = {
    val formState = RegistrationFormState.empty()
    RegisterWithEmailView(true, formState, {}, {}, {}, {}, {}, {})
  }
}
