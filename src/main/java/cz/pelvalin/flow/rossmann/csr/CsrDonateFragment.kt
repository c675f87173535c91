/*
 * Shows the client's point balance and a list of CSR projects, lets the user split points among
 * them and submits the split. onInit hands the projects to the view model, and onViewCreated wires
 * the card clicks and the submit button. observeData then reacts to three streams: the loaded
 * client and projects fill the view, the view's split total gates the submit button, and the
 * donate result leads to the thanks or error screen.
 */
package cz.pelvalin.flow.rossmann.csr

import analytics2.ScreenNames
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import ui.base.ToolbarFragment
import cz.pelvalin.mobile.rossmann.club.models.Client
import cz.pelvalin.mobile.rossmann.club.models.CsrProject
import cz.pelvalin.mobile.rossmann.club.viewmodels.CsrDonateViewModel
import cz.pelvalin.mobile.rossmann.fragments.FullScreenDialog
import databinding.FragmentCsrDonateBinding
import app.result.Result
import ui.R
import java.net.HttpURLConnection

class CsrDonateFragment : ToolbarFragment<CsrDonateViewModel, FragmentCsrDonateBinding>(
        FragmentCsrDonateBinding::bind) {

    override val hasBackButton = true
    override val title get() = getString(R.string.csr_title)

    override val screenName = ScreenNames.csrProjectListName
    override val viewModelClass get() = CsrDonateViewModel::class.java

    override fun onInit() {
        // Projects come from the navigation arguments, as the array CsrStepDirections puts there.
        // A missing key passes null to the view model.
        viewModel.loadProjects(arguments?.getParcelableArray("KEY_PROJECTS")?.filterIsInstance<CsrProject>())
    }

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_csr_donate, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A card click opens that project's detail by its aid; submit sends only the cards holding
        // points.
        binding.projectsView.onItemClickListener = { project ->
            findNavController().navigate(CsrDirections.toCsrDetail(project.aid))
        }
        binding.submitButton.setOnClickListener { viewModel.donate(binding.projectsView.result) }
        observeData()
    }

    private fun observeData() {
        viewModel.resultMediator.observe(viewLifecycleOwner, object : Result.ResultObserver<Pair<Client?, List<CsrProject>?>>() {
            override fun onIdle() {
                setLoading(true)
            }

            override fun onSuccess(data: Pair<Client?, List<CsrProject>?>?) {
                // Header and cards both need the client's points; if the client or its points are
                // null nothing is filled, yet loading still ends.
                data?.first?.points?.let { points ->
                    binding.pointsText.text =
                            resources.getQuantityString(R.plurals.points, points.balance, points.balance)
                    // The balance becomes the pool the cards may split; a null project list
                    // becomes an empty one.
                    binding.projectsView.setProjects(data.second ?: listOf(), points.balance)
                }
                setLoading(false)
            }

            override fun onError(code: Int, error: String?) {
                // couldn't load data, go back
                if (code == HttpURLConnection.HTTP_NOT_FOUND) {
                    FullScreenDialog.newWithContentDefaults(getString(R.string.error_title))
                            .show(parentFragmentManager)
                    findNavController().navigateUp()
                } else {
                    findNavController().navigate(club.ui.ErrorDirections.toNetworkFail())
                }
            }
        })
        // setProjects resets this total to 0, so submit stays off until at least one point is
        // assigned.
        binding.projectsView.splitPointsData.observe(viewLifecycleOwner) { splitPoints ->
            binding.submitButton.isEnabled = splitPoints > 0
        }
        viewModel.donateEvent.observe(viewLifecycleOwner, object : Result.ResultObserver<Unit>() {
            override fun onIdle() {
                // Disabled while idle so donate cannot be sent again until success or error
                // re-enables it.
                binding.submitButton.isEnabled = false
            }

            override fun onSuccess(data: Unit?) {
                binding.submitButton.isEnabled = true
                // The thanks screen gets the projects held in projectsData, or an empty array when
                // it has no body.
                findNavController().navigate(
                        CsrDirections.toCsrThanks(
                                viewModel.projectsData.value?.body?.toTypedArray() ?: arrayOf()))
            }

            override fun onError(code: Int, error: String?) {
                binding.submitButton.isEnabled = true
                findNavController().navigate(
                    club.ui.ErrorDirections.toNetworkFail())
            }
        })
    }

    private fun setLoading(loading: Boolean) {
        if (loading) {
            binding.loadingView.start()
        } else {
            binding.loadingView.stop()
        }
        // Content and the loading animation toggle together, so content is hidden while loading.
        binding.vContent.visibility = if (!loading) View.VISIBLE else View.GONE
    }

    companion object
}
