/*
 * Shows the account screen in Compose and turns each menu tap into a deep-link navigation.
 * Personal information and orders are only opened for logged-in users; others get the auth bottom
 * sheet. The fragment collects the view model's customer state: Removed resets that state and
 * opens a full-screen dialog, and LoggedOut restarts the app. Logging out starts with a
 * confirmation dialog whose positive button calls removeCustomer.
 */
package cz.pelvalin.flow.rossmann.account.presentation

import analytics.Analytics
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import bottomsheet.isBottomSheetShown
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import cz.pelvalin.flow.rossmann.account.R
import cz.pelvalin.flow.rossmann.auth.presentation.AuthBottomSheetDestination
import cz.pelvalin.mobile.rossmann.analytics.Events
import cz.pelvalin.mobile.rossmann.customer.domain.CustomerState
import cz.pelvalin.mobile.rossmann.fragments.FullScreenDialog
import cz.pelvalin.mobile.rossmann.vo.InfoPage
import app.deeplink.deepLinks
import kotlinx.coroutines.launch
import navigator.AppNavigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import ui.BaseComposeFragment
import web.WebUrls

class AccountFragment : BaseComposeFragment() {

  /**
   * Resolved through Koin, which builds it from the featureAccount module's four get()
   * dependencies.
   */
  private val viewModel: AccountViewModel by viewModel()
  private val navigator: AppNavigator by inject()

  /**
   * Login status is read from the view model each time this lambda runs and is passed to the
   * screen as a plain Boolean.
   */
  override val content: @Composable () -> Unit = {
    AccountScreen(
      username = "",
      userEmail = "",
      isUserLoggedOut = viewModel.isUserLoggedOut(),
      onOrderFlexiCardClick = { findNavController().navigate(resolveTargetUri()) },
      onPersonalInformationClick = {
        navigateToDestinationOrLogin(
          deepLinks().personalInformation(group = null),
          AuthBottomSheetDestination.ROSSMANEK
        )
      },
      onOrdersClick = {
        navigateToDestinationOrLogin(
          deepLinks().orders(),
          AuthBottomSheetDestination.PURCHASE_HISTORY
        )
      },
      onSettingsClick = {
        findNavController().navigate(deepLinks().settings())
      },
      onLegalTermsClick = {
        findNavController().navigate(deepLinks().legalTerms())
      },
      onAboutApplicationClick = {
        findNavController().navigate(deepLinks().aboutApplication(null))
      },
      onContactSupportClick = {
        findNavController().navigate(deepLinks().contactSupport())
      },
      onFaqClick = {
        Analytics.track(
          Events.Informations.opened(InfoPage.WebView.FREQUENTLY_ASKED_QUESTIONS.analyticsName)
        )
        findNavController().navigate(
          deepLinks().infoPage("FREQUENTLY_ASKED_QUESTIONS")
        )
      },
      onConsentsClick = {
        findNavController().navigate(deepLinks().consents())
      },
      onUserLogout = { showLogoutDialog() }
    )
  }

  // Logged-out users are sent to log in before ordering the card.
  private fun resolveTargetUri(): Uri = if (viewModel.isUserLoggedOut()) {
    deepLinks().login()
  } else {
    deepLinks().orderFlexiCard()
  }

  // Logged-out users get the auth bottom sheet instead, unless one is already shown.
  private fun navigateToDestinationOrLogin(uri: Uri, authDestination: AuthBottomSheetDestination) {
    if (!viewModel.isUserLoggedOut()) {
      findNavController().navigate(uri)
    } else if (!isBottomSheetShown()) {
      // The destination travels inside the auth deep link in its string form.
      findNavController().navigate(deepLinks().authBottomSheet(authDestination.toString()))
    }
  }

  private fun showFullScreenDialog() {
    // The dialog is built from the account_dialog_content layout and the common web URL and
    // attached to the parent fragment manager.
    val dialog = FullScreenDialog.newInstance(
      content = R.layout.account_dialog_content,
      commonUrl = WebUrls.commonUrl()
    )
    dialog.showDialog(parentFragmentManager, true)
  }

  private fun showLogoutDialog() {
    // Confirming calls removeCustomer. The fragment reacts to the customer state through the
    // collector in onViewCreated, not here, and cancelling only closes the dialog.
    MaterialAlertDialogBuilder(requireContext(), R.style.AccountAlertDialog)
      .setTitle(
        getString(R.string.account_logout_title)
      )
      .setMessage(
        getString(R.string.account_logout_message)
      )
      .setPositiveButton(getString(R.string.account_logout_confirm)) { _, _ -> viewModel.removeCustomer() }
      .setNegativeButton(getString(R.string.account_logout_cancel)) { _, _ -> }
      .show()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Collection runs in the view's lifecycle scope, so it stops when the view is destroyed and
    // starts again with a new view.
    viewLifecycleOwner.lifecycleScope.launch {
      viewModel.state.collect { customer ->
        when (customer) {
          CustomerState.Removed -> {
            // State is reset before the dialog is shown. If it stayed Removed, a later collection
            // that replays the current value would open the dialog again.
            viewModel.resetState()
            showFullScreenDialog()
          }
          CustomerState.LoggedOut -> {
            // A logout restarts the whole app instead of navigating within this screen.
            navigator.restartApp(
              requireContext()
            )
          }
          else -> Unit
        }
      }
    }
  }
}
