/*
 * Lets a client split their CSR points among projects and donate them. The project list comes from
 * the "KEY_PROJECTS" argument and is handed to the view model. Once the view is created, the
 * fragment observes three streams. The client and projects fill the title and the list. The list's
 * split value enables the donate button. The submit status locks the button and, on success, moves
 * on to the thanks screen with the projects. Error code 451 opens login, and other failures lead
 * to a dialog or the network failure screen.
 */
package cz.pelvalin.mobile.rossmann.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import ui.base.ToolbarFragment as BaseFragment2
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.club.models.Client
import cz.pelvalin.mobile.rossmann.club.models.CsrProject
import cz.pelvalin.mobile.rossmann.club.viewmodels.CsrDonateViewModel
import cz.pelvalin.mobile.rossmann.databinding.FragmentCsrDonateBinding
import login.openLogin
import navigation.FragmentDirections
import app.result.Result as Resource

/**
 * Fragment shows CSR projects.
 * Using that, client can choose how to split points among them and donate.
 */
class CsrDonateFragment : BaseFragment2<CsrDonateViewModel, FragmentCsrDonateBinding>(FragmentCsrDonateBinding::bind) {

    override fun getScreenTitle() = getString(R.string.csr_title)
    override fun getTitle() = "CSR Seznam projekt\u016f"
    override fun getViewModelClass() = CsrDonateViewModel::class.java
    override fun isBackEnabled(): Boolean = true

    override fun createView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_csr_donate, container, false)

    override fun onViewModelCreated() {
        // Missing arguments or a missing key pass null to the view model.
        viewModel.setProjects(arguments?.getParcelableArrayList("KEY_PROJECTS"))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // Tapping a project opens its detail screen, keyed by the project's aid.
            vProjects.setOnItemClickListener { project ->
                findNavController().navigate(FragmentDirections.toCsrDetail(project.aid))
            }
            vDonate.setOnClickListener {
                // Submits whatever split the project list currently holds.
                viewModel.submitPoints(vProjects.result)
            }
        }
        observeViewModel()
    }

    private fun observeViewModel() {
        viewModel.clientWithProjects.observe(viewLifecycleOwner, object : Resource.ResourceListener<Pair<Client, List<CsrProject>>> {
            override fun onSuccess(data: Pair<Client, List<CsrProject>>?) {
                // If the client or its points are null, the title and list stay unfilled, but
                // loading is still hidden below.
                data?.first?.points?.let { points ->
                    binding.vTitle.text =
                            resources.getQuantityString(R.plurals.csr_donate_title, points.total, points.total)
                    // The list gets the client's total so it can limit how many points can be
                    // split.
                    binding.vProjects.setProjects(data.second ?: emptyList(), points.total)
                }
                setLoading(false)
            }

            override fun onError(code: Int, msg: String) {
                // A 404 means the data is gone, so the user sees an error dialog and leaves. A 451
                // opens login. Every other code opens the network failure screen.
                when (code) {
                    404 -> {
                        FullScreenDialog.create(getString(R.string.error_title)).show(parentFragmentManager)
                        findNavController().navigateUp()
                    }
                    451 -> openLogin(this@CsrDonateFragment)
                    else -> findNavController().navigate(FragmentDirections.toNetworkFailFragment())
                }
            }

            override fun onLoading() {
                setLoading(true)
            }
        })

        // The donate button is enabled only while the emitted split value is above zero. A value
        // of 0 disables it.
        binding.vProjects.splitPointsData.observe(viewLifecycleOwner) {
            binding.vDonate.isEnabled = it > 0
        }

        viewModel.submitStatus.observe(viewLifecycleOwner, object : Resource.ResourceListener<Unit?> {
            override fun onSuccess(data: Unit?) {
                binding.vDonate.isEnabled = true
                // The thanks screen receives the view model's project list as an array, or an
                // empty array if there is no data.
                val projects = viewModel.projects.value?.data ?: emptyList()
                findNavController().navigate(FragmentDirections.toCsrThanks(projects.toTypedArray()))
            }

            override fun onError(code: Int, msg: String) {
                binding.vDonate.isEnabled = true
                when (code) {
                    451 -> openLogin(this@CsrDonateFragment)
                    else -> findNavController().navigate(FragmentDirections.toNetworkFailFragment())
                }
            }

            override fun onLoading() {
                // Disabling the button while the submit is loading stops a second tap from
                // submitting again. Success and error both enable it again.
                binding.vDonate.isEnabled = false
            }
        })
    }

    /**
     * The spinner and the content are always shown in opposition, so only one is visible at a
     * time.
     */
    private fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.vLoading.showLoading()
        } else {
            binding.vLoading.hideLoading()
        }
        binding.vContent.isVisible = !isLoading
    }

    companion object
}
