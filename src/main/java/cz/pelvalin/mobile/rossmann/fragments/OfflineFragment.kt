/*
 * Shows the offline screen: a card filled from the view model's client data that opens a card
 * detail screen on tap, and that closes the hosting activity once the view model reports it has
 * finished. Both observers are registered in onViewCreated after the base setup and are tied to
 * the view lifecycle, so they stop when the view is destroyed.
 */
package cz.pelvalin.mobile.rossmann.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.databinding.FragmentContentOfflineBinding
import ui.BaseFragment2
import viewmodels.OfflineViewModel

class OfflineFragment : BaseFragment2<OfflineViewModel, FragmentContentOfflineBinding>(
        FragmentContentOfflineBinding::bind
) {

    override val viewModelClass = OfflineViewModel::class.java

    //--- Lifecycle methods ---

    override fun inflateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        return inflater.inflate(R.layout.fragment_content_offline, group, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.card.setOnClickListener { openCardDetail() }
        observeData()
    }

    //--- Private methods ---

    private fun openCardDetail() {
        // Adding the transaction to the back stack lets Back return to this screen instead of
        // leaving it.
        parentFragmentManager.beginTransaction()
                .replace(R.id.vContainer, CardDetailFragment.newInstance(false))
                .addToBackStack(null)
                .commit()
    }

    private fun observeData() {
        viewModel.client.observe(viewLifecycleOwner) { result ->
            binding.card.setClient(result?.data)
        }
        // Only an explicit true closes the activity; false or null values are ignored.
        viewModel.finished.observe(viewLifecycleOwner) { finish ->
            if (finish == true) {
                activity?.finish()
            }
        }
    }
}
