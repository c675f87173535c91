package cz.pelvalin.flow.rossmann.csr

import analytics2.ScreenNames
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import ui.base.ToolbarFragment
import cz.pelvalin.flow.rossmann.csr.databinding.FragmentCsrThanksBinding
import cz.pelvalin.mobile.rossmann.club.models.CsrProject
import viewmodels.BaseAppViewModel
import club.ui.BarChartView

/**
 * Thanks screen listing the CSR projects, each drawn as a bar relative to the highest campaign ratio.
 */
class CsrThanksFragment : ToolbarFragment<BaseAppViewModel, FragmentCsrThanksBinding>(FragmentCsrThanksBinding::bind) {

    companion object

    private val projects: List<CsrProject> by lazy {
        // Throws if the arguments lack "KEY_PROJECTS"; elements that are not CsrProject are skipped.
        // Being lazy, it is read on first use in onViewCreated, not at construction.
        requireNotNull(requireArguments().getParcelableArray("KEY_PROJECTS")).filterIsInstance<CsrProject>()
    }

    override val viewModelClass: Class<BaseAppViewModel>
        get() = BaseAppViewModel::class.java

    override val title: String
        get() = getString(R.string.csr_title)

    override val screenName: String = ScreenNames.csrSponsorshipName

    override val hasBackButton = false

    /**
     * System back pops the stack just like the button, so this screen never falls through to
     * default back handling.
     */
    override val shouldInterceptBack: Boolean get() {
        findNavController().popBackStack()
        return true
    }

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_csr_thanks, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.button.setOnClickListener {
            findNavController().popBackStack()
        }

        // A null campaignRatio counts as 0. An empty list gives a null project and maxVal 0, and
        // then no bars are added.
        val project = projects.maxByOrNull { it.campaignRatio ?: 0 }
        val maxVal = project?.campaignRatio ?: 0

        projects.forEach {
            val context = requireContext()
            val chart = BarChartView(context)
            chart.title = it.name
            // Each bar gets its own ratio and the shared maximum. For ratios 30 and 60, both bars
            // get max 60.
            chart.setValue(it.campaignRatio ?: 0, maxVal)
            binding.projectsContainer.addView(chart)
        }
    }
}
