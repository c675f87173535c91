/*
 * Shows the client's card from NoDataViewModel.client as an offline fallback screen, driven by the
 * Resource listener in observe. Loading hides the content behind a progress bar, and success fills
 * the card and hides the full-screen dialog. An error either opens the login deep link for code
 * 451 or shows a retry dialog whose dismiss button calls viewModel.reload. Tapping the card
 * replaces vContainer with CardDetailFragment on the back stack.
 */
package cz.pelvalin.mobile.rossmann.fragments

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.club.models.Client
import extensions.setVisible
import nb.NoDataViewModel
import ui.base.ViewModelBindingFragment as BaseFragment
import app.result.Result as Resource
import app.deeplink.deepLinks
import app.deeplink.openUri
import app.analytics.Screen as ScreenName
import cz.pelvalin.mobile.rossmann.club.customer.presentation.CardDetailFragment
import tb.FragmentContentOfflineBinding

class NoDataFragment : BaseFragment<NoDataViewModel, FragmentContentOfflineBinding>(FragmentContentOfflineBinding::bind) {

    override val viewModelClass: Class<NoDataViewModel> = NoDataViewModel::class.java

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The inflated view goes to bindView before being returned, ahead of the binding use in
        // onViewCreated.
        return inflater.inflate(R.layout.fragment_content_offline, container, false).also(::bindView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.let { binding ->
            with(binding) {
                vLabel.text = getString(R.string.no_data_label)
                vImage.setImageResource(R.drawable.ic_no_data)
                vCard.setTopGuidePercent(0.3F)
                vCard.setOnClickListener {
                    // The card number is read at tap time from the latest client value and is null
                    // while that value holds no client data.
                    parentFragmentManager.beginTransaction()
                        .replace(R.id.vContainer, CardDetailFragment().apply { arguments = CardDetailFragment.newArguments(false, viewModel.client.value?.data?.cardNumber) })
                        .addToBackStack(null)
                        .commit()
                }
            }
        }
        observe()
    }

    private fun observe() {
        viewModel.client.observe(viewLifecycleOwner, object : Resource.ResourceListener<Client> {
            override fun onSuccess(result: Client?) {
                // A successful null result changes nothing, so the progress bar from onLoading
                // stays visible.
                result?.let {
                    binding.vCard.setClient(it)
                    // Called on each successful load, after the retry dialog from onError may have
                    // been shown.
                    FullScreenDialog.hide(requireActivity())
                    binding.vContent.setVisible(true)
                    binding.vProgressBar.setVisible(false)
                }
            }

            override fun onError(code: Int, error: String?) {
                // 451 sends the user to the login flow instead of showing the retry dialog
                if (code == 451) {
                    openUri(deepLinks().login())
                } else {
                    val msg = getString(R.string.try_again)
                    FullScreenDialog.newWithLayoutRes(
                        R.layout.fragment_network_fail,
                        object : FullScreenDialog.Callback(buttonText = msg) {
                            override fun onDismissClick(dialog: DialogInterface) {
                                // The reload result arrives through this same listener.
                                viewModel.reload()
                            }
                        },
                        analyticsScreen = ScreenName("Upozornění")
                    ).show(parentFragmentManager, true)
                }
            }

            override fun onLoading() {
                binding.vContent.setVisible(false)
                binding.vProgressBar.setVisible(true)
            }
        })
    }
}
