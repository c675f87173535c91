/*
 * Shows an Instagram feed as a three-column grid, and a tapped item's permalink is passed to
 * Navigator.openUrl. Every observer callback on the view model's feed LiveData rereads its current
 * value, hands the body to the adapter and sets the swipe-refresh spinner. The click, refresh and
 * scroll listeners are attached in onStart and removed in onStop, so they only fire while the
 * fragment is started.
 */
package cz.pelvalin.mobile.rossmann.fragments.instagram

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsHub
import app.binding.SmartListBinding as FragmentInstagramBinding
import app.result.Result
import analytics2.ScreenNames
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.adapters.InstagramFeedAdapter
import cz.pelvalin.mobile.rossmann.analytics.Events
import cz.pelvalin.mobile.rossmann.club.models.InstagramFeedItem
import instagram.InstagramFeedViewModel
import web.Navigator2 as Navigator
import ui.base.ToolbarFragment

class InstagramFragment : ToolbarFragment<InstagramFeedViewModel, FragmentInstagramBinding>(FragmentInstagramBinding::bind) {

    override val viewModelClass = InstagramFeedViewModel::class.java
    override val title get() = getString(R.string.screen_title_instagram)
    override val screenName = ScreenNames.instagramName
    override val hasBackButton = true

    private val feedAdapter = InstagramFeedAdapter()

    override fun onCreateContent(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_instagram, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.smartList.adapter = feedAdapter
        // Three items per row; the recyclerView is nullable, so no layout manager is set if the
        // smart list has none.
        binding.smartList.recyclerView?.layoutManager = GridLayoutManager(requireContext(), 3)

        observeFeed()
    }

    override fun onStart() {
        super.onStart()
        // Installed again on every start because onStop clears it.
        feedAdapter.setItemClickListener { _, item ->
            // throws when the fragment is not attached
            requireContext()
            AnalyticsHub.trackEvent(Events.Informations.instagramPicTap())
            Navigator.openUrl(requireContext(), item.permalink)
        }
        // Pulling down clears the feed, while reaching the end of the list calls refreshFeed
        // through the scroll listener.
        binding.smartList.swipeRefreshLayout?.setOnRefreshListener { viewModel.clearFeed() }
        binding.smartList.recyclerView?.addOnScrollListener(scrollListener)
    }

    override fun onStop() {
        super.onStop()
        feedAdapter.setItemClickListener(null)
        binding.smartList.swipeRefreshLayout?.setOnRefreshListener(null)
        binding.smartList.recyclerView?.removeOnScrollListener(scrollListener)
    }

    override fun onResume() {
        super.onResume()
        binding.smartList.recyclerView?.scrollToPosition(0)
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            val canScrollDown = recyclerView.canScrollVertically(1)
            val canScrollUp = recyclerView.canScrollVertically(-1)
            // True only at the bottom of a list longer than the screen; a list that fits entirely
            // can scroll neither way and never triggers a refresh.
            if (!canScrollDown && canScrollUp) {
                viewModel.refreshFeed()
            }
        }
    }

    /**
     * Bound to viewLifecycleOwner, so observation ends when the view is destroyed rather than when
     * the fragment is.
     */
    private fun observeFeed() = viewModel.feed.observe(viewLifecycleOwner, object : Result.ResultObserver<List<InstagramFeedItem>>() {
        override fun onSuccess(body: List<InstagramFeedItem>?) {
            updateFeed()
            binding.smartList.showContent()
        }

        override fun onError(code: Int, message: String?) = updateFeed()

        override fun onIdle() = updateFeed()

        // Reads the LiveData's current value instead of the callback argument, so success, error
        // and idle all render the same way; the spinner stays on only while that value is idle,
        // and a null value turns it off.
        fun updateFeed(): Unit = viewModel.feed.value.let { feedResult ->
            feedAdapter.submitList(feedResult?.body)
            binding.smartList.swipeRefreshLayout?.setRefreshing(feedResult != null && feedResult.isIdle); Unit
        }
    })
}
