/*
 * Shows the fragment_network_fail layout under a toolbar with a back button. Its title comes from
 * the optional KEY_TITLE argument, and its single button pops the navigation back stack to the
 * previous destination.
 */
package cz.pelvalin.mobile.rossmann.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import ui.base.ToolbarFragment
import cz.pelvalin.mobile.rossmann.club.R
import cz.pelvalin.mobile.rossmann.club.databinding.FragmentNetworkFailBinding
import analytics2.ScreenNames
import viewmodels.BaseAppViewModel

class NetworkFailFragment : ToolbarFragment<BaseAppViewModel, FragmentNetworkFailBinding>(FragmentNetworkFailBinding::bind) {

    override val screenName = ScreenNames.notificationsName

    override val hasBackButton = true

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_network_fail, container, false)
    }

    /**
     * A getter, so the title is read from arguments on each access. It is null when there are no
     * arguments or the key is absent.
     */
    override val title: String? get() = arguments?.getString("KEY_TITLE")

    override val viewModelClass: Class<BaseAppViewModel> = BaseAppViewModel::class.java

    companion object {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Uses the base class binding, which is available once super.onViewCreated has run.
        binding.button.setOnClickListener(::onBackClick)
    }

    private fun onBackClick(view: View) {
        // Pops only the top entry, returning to whichever destination opened this screen.
        findNavController().popBackStack()
    }
}
