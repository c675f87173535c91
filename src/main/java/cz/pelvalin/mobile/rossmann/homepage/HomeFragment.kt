/*
 * Shows the home screen: a client card, a carousel of promotions and leaflets, a main-leaflet
 * banner, an app-rating banner and discount popups, all fed by LiveData from HomeViewModel.
 * onViewCreated wires the views and then subscribes to four groups of view-model data, whose
 * observers update the views and hand taps to navigation, the link opener, the review flow or
 * popup activities. Each tap and swipe is logged through FirebaseUtils. Two state fields shared by
 * the pager listener track the selected page and whether a drag has begun. Pull-to-refresh asks
 * the view model to reload, and the spinner stops once the client or promotion data reports it is
 * no longer loading.
 */
package cz.pelvalin.mobile.rossmann.homepage

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import androidx.viewpager.widget.ViewPager
import com.google.android.play.core.review.ReviewManagerFactory
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.activities.OfflineActivity
import cz.pelvalin.mobile.rossmann.activities.popups.ChildBirthdayPopupActivity
import cz.pelvalin.mobile.rossmann.activities.popups.ClientBirthdayPopupActivity
import cz.pelvalin.mobile.rossmann.activities.popups.ClubRegistrationPopupActivity
import cz.pelvalin.mobile.rossmann.activities.popups.RossmanekRegistrationPopupActivity
import cz.pelvalin.mobile.rossmann.adapters.CarouselPagerAdapter
import cz.pelvalin.mobile.rossmann.club.models.AppRatingInput
import cz.pelvalin.mobile.rossmann.club.models.CarouselCampaign
import cz.pelvalin.mobile.rossmann.club.models.CarouselExternalLinkBanner
import cz.pelvalin.mobile.rossmann.club.models.CarouselPromotion
import cz.pelvalin.mobile.rossmann.club.models.Client
import cz.pelvalin.mobile.rossmann.club.models.ConsentEnum
import cz.pelvalin.mobile.rossmann.club.models.DiscountPopupData
import cz.pelvalin.mobile.rossmann.club.models.Leaflet
import cz.pelvalin.mobile.rossmann.club.utils.FirebaseUtils
import cz.pelvalin.mobile.rossmann.databinding.FragmentHomepageBinding
import cz.pelvalin.mobile.rossmann.extensions.formatValidity
import cz.pelvalin.mobile.viewbinding.viewBinding
import home.HomeFragmentDirections
import home.HomeViewModel
import links.LinkOpener
import login.LoginNavigation
import offline.show
import org.koin.androidx.viewmodel.ext.android.viewModel
import rating.NegativeRatingDialog
import app.result.Result as Resource
import routes.RegistrationRoute
import session.UserSession
import touch.ClickTouchListener

class HomeFragment : Fragment(R.layout.fragment_homepage) {

    //region "Private property"
    private val binding by viewBinding<FragmentHomepageBinding>(FragmentHomepageBinding::bind)
    private val viewModel by viewModel<HomeViewModel>()
    /**
     * Set when the pager enters the dragging state and cleared after the first scroll callback of
     * that drag, so each drag is logged once.
     */
    private var isSwiping: Boolean = false
    /**
     * Last page reported by onPageSelected, used as the baseline for the swipe direction.
     */
    private var currentPage = 0
    /**
     * Lazy because requireContext() only works once the fragment is attached; the first use
     * happens in a lifecycle callback or a tap.
     */
    private val firebaseUtils: FirebaseUtils by lazy { FirebaseUtils(requireContext()) }
    //endregion

    //region "Fragment lifecycle"
    override fun onResume() {
        super.onResume()
        // Sends a fixed screen name for tracking on every resume, including returns from popups
        // and other screens.
        firebaseUtils.trackScreen(requireActivity(), "Hlavn\u00ed obrazovka")
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop so the view model's work runs only while the fragment is started.
        viewModel.onStart()
    }

    override fun onStop() {
        super.onStop()
        viewModel.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // home_root is the only top-level destination and no drawer is passed; the lambda is the
        // fallback run when navigate-up has nowhere to go.
        val appBarConfiguration = AppBarConfiguration(setOf(R.id.home_root), null) {
            findNavController().a0()
        }
        binding.toolbar.setupWithNavController(findNavController(), appBarConfiguration)
        binding.toolbar.setOnMenuItemClickListener { onSettingsMenuItem(it) }
        // ViewPager keeps this many pages on each side of the current one, so in practice every
        // carousel page stays created once built.
        binding.promotedViewPager.offscreenPageLimit = Int.MAX_VALUE / 2
        // The adapter reports the tapped item; each of the four item types goes to its own
        // handler, and other types do nothing.
        binding.promotedViewPager.adapter = CarouselPagerAdapter {
            if (it is CarouselPromotion) {
                openCarouselPromotion(it)
            } else if (it is Leaflet) {
                openLeaflet(it)
            } else if (it is CarouselCampaign) {
                findNavController().navigate(HomeFragmentDirections.toCsr())
            } else if (it is CarouselExternalLinkBanner) {
                openExternalLinkBanner(it)
            }
        }
        // Links the tabs to the pager so they act as its page indicator.
        binding.tabLayout.setupWithViewPager(binding.promotedViewPager)
        binding.promotedViewPager.addOnPageChangeListener(createPageChangeListener())
        binding.ratingBanner.ratingSkip.setOnClickListener { onRatingSkipClick(it) }
        binding.ratingBanner.ratingPositive.setOnClickListener { onRatingPositiveClick(it) }
        binding.ratingBanner.ratingNegative.setOnClickListener { onRatingNegativeClick(it) }
        binding.swipeRefresh.setOnRefreshListener { onRefresh() }
        // Checks that the current destination is still home_fragment, so a touch that arrives
        // after navigation has already left this screen does not fire the action again.
        binding.clientCard.setOnTouchListener(ClickTouchListener {
            val destination = findNavController().currentDestination
            if (destination?.id == R.id.home_fragment) {
                findNavController().navigate(HomeFragmentDirections.toCardDetail())
            }
        })
        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // are added again when it is recreated.
        observeConnectionData()
        observeClientData()
        observePromotionsData()
        observePopupsData()
    }
    //endregion

    private fun onSettingsMenuItem(it: MenuItem): Boolean {
        // Returns true only for the account-settings item, which tells the toolbar the click was
        // handled; other items fall through.
        if (it.itemId == R.id.action_account_settings) {
            findNavController().navigate(RegistrationRoute.from(this).accountSettings())
            return true
        }
        return false
    }

    private fun onRatingSkipClick(it: View) {
        firebaseUtils.logEvent("app_rating_skip_tap")
        viewModel.saveAppRating(AppRatingInput.Result.SKIPPED)
        // The banner is hidden right away here, while the positive path hides it only when the
        // review flow ends.
        binding.ratingBanner.root.visibility = View.GONE
    }

    private fun onRatingPositiveClick(it: View) {
        firebaseUtils.logEvent("app_rating_positive_tap")
        viewModel.saveAppRating(AppRatingInput.Result.POSITIVE)
        requestReview(requireActivity())
    }

    private fun onRatingNegativeClick(it: View) {
        firebaseUtils.logEvent("app_rating_negative_tap")
        // Shown through the parent fragment manager, and the banner is hidden right after.
        NegativeRatingDialog().show(parentFragmentManager)
        binding.ratingBanner.root.visibility = View.GONE
    }
    private fun onRefresh() {
        viewModel.refresh()
    }

    private fun observePopupsData() {
        viewModel.discountPopups.observe(viewLifecycleOwner) {
            if (it != null) {
                // Null entries are skipped; for example, a list of [WELCOME, null, BIRTHDAY]
                // starts two popup activities.
                for (item in it.filterNotNull()) {
                    when (item.type) {
                        DiscountPopupData.Type.WELCOME_PROMOTIONS -> ClubRegistrationPopupActivity.start(requireContext(), item)
                        DiscountPopupData.Type.BABY_PROGRAM_WELCOME_PROMOTIONS -> RossmanekRegistrationPopupActivity.start(requireContext(), item)
                        DiscountPopupData.Type.BIRTHDAY_PROMOTIONS -> ClientBirthdayPopupActivity.start(requireContext(), item)
                        DiscountPopupData.Type.BABY_BIRTHDAY_PROMOTIONS -> ChildBirthdayPopupActivity.start(requireContext(), item)
                        else -> {}
                    }
                    // Runs for every non-null item, including types that match no branch, so those
                    // are marked shown without any popup opening.
                    viewModel.markPopupShown(item)
                }
            }
        }
        viewModel.ratingBannerVisible.observe(viewLifecycleOwner) { binding.ratingBanner.root.visibility = if (it) View.VISIBLE else View.GONE }
    }

    private fun observePromotionsData() {
        viewModel.promotions.observe(viewLifecycleOwner) {
            // An error with code 451 opens login; any error or success hides the carousel spinner,
            // while a loading result leaves it visible.
            if (it.isError()) {
                if (it.errorCode == 451) {
                    LoginNavigation.open(this)
                }
                binding.carouselProgress.visibility = View.GONE
            }
            if (it.isSuccess()) {
                binding.carouselProgress.visibility = View.GONE
            }
            // The pager shows only when data is present and hasItems() is true, yet the adapter is
            // still updated with null data.
            binding.promotedViewPager.visibility = if (it.data?.hasItems() == true) View.VISIBLE else View.GONE
            (binding.promotedViewPager.adapter as CarouselPagerAdapter).updateItems(it.data)
            with(binding.leafletBanner) {
                // Only the first leaflet whose type is "MAIN" feeds the banner; with none the
                // banner is hidden and the title falls back to the string resource.
                val leaflet = it.data?.leaflets?.firstOrNull { candidate -> candidate.type == "MAIN" }
                root.visibility = if (leaflet != null) View.VISIBLE else View.GONE
                image.setUrl(leaflet?.mobileBackgroundImage)
                image.getImageView().scaleType = ImageView.ScaleType.CENTER_CROP
                title.text = leaflet?.title ?: root.context.getString(R.string.banner_leaflet_title)
                subtitle.text = leaflet?.formatValidity(root.context)
                // The listener is replaced on every emission and captures that emission's leaflet,
                // so a tap with no main leaflet does nothing.
                root.setOnClickListener {
                    if (leaflet != null) {
                        openLeaflet(leaflet)
                    }
                }
            }
            updateRefreshing()
        }
    }

    private fun openExternalLinkBanner(it: CarouselExternalLinkBanner) {
        LinkOpener.openUrl(requireContext(), it.url)
    }

    private fun requestReview(activity: Activity) {
        val manager = ReviewManagerFactory.create(activity)
        // Uses the Play Core review API: a review-info request first, then launchReviewFlow with
        // its result.
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                val flow = manager.launchReviewFlow(activity, task.result)
                flow.addOnCompleteListener {
                    // Hidden whether or not the user actually left a review, since the flow's
                    // completion does not report that.
                    binding.ratingBanner.root.visibility = View.GONE
                }
            } else {
                // A failed review-info request also hides the banner, so it cannot stay on screen
                // forever.
                binding.ratingBanner.root.visibility = View.GONE
            }
        }
    }

    private fun openCarouselPromotion(it: CarouselPromotion) {
        // The event carries the promotion's crmId, while navigation uses its id.
        firebaseUtils.logEvent("discount_banner_tap", bundleOf(Pair("discount_name", it.crmId)))
        findNavController().navigate(HomeFragmentDirections.toCarouselPromotion(it.id))
    }

    private fun createPageChangeListener(): ViewPager.SimpleOnPageChangeListener {
        return object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // Logs once per drag, at the first scroll callback after dragging starts. It
                // compares that scroll position with currentPage, which holds the selected page.
                if (isSwiping) {
                    // Example with currentPage 2: dragging toward page 3 reports position 2 and
                    // offset 0.1, and 2.1 > 2 logs "right"; dragging back reports position 1 and
                    // offset 0.9, and 1.9 logs "left".
                    if (position + positionOffset > currentPage) {
                        firebaseUtils.logEvent("discount_banner_swipe", bundleOf(Pair("right", " ")))
                    } else {
                        firebaseUtils.logEvent("discount_banner_swipe", bundleOf(Pair("left", " ")))
                    }
                    isSwiping = false
                }
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                currentPage = position
            }

            override fun onPageScrollStateChanged(state: Int) {
                // A state of 0 is SCROLL_STATE_IDLE, so pull-to-refresh is turned off while the
                // carousel is being dragged or settling, which keeps the two gestures apart.
                binding.swipeRefresh.isEnabled = state == 0
                // A state of 1 is SCROLL_STATE_DRAGGING; settling or idle clears the flag.
                isSwiping = state == 1
            }
        }
    }

    private fun openLeaflet(leaflet: Leaflet) {
        firebaseUtils.logEvent("leaflet_banner_tap", bundleOf(Pair("leaflet_name", leaflet.title)))
        val publitasUrl = leaflet.publitasUrl
        // When publitasUrl is set, the leaflet opens through that route with its title; otherwise
        // the leaflet route gets the leaflet's action.
        if (publitasUrl != null) {
            findNavController().navigate(RegistrationRoute.from(this).publitasLeaflet(publitasUrl, leaflet.title))
        } else {
            findNavController().navigate(RegistrationRoute.from(this).leaflet(leaflet.action))
        }
    }

    private fun observeClientData() {
        viewModel.client.observe(viewLifecycleOwner, object : Resource.ResourceListener<Client> {
            override fun onSuccess(client: Client?) {
                // Analytics user properties are set only for a non-null client; the marketing
                // consent becomes "true" only when hasConsent returns exactly true, so false or
                // null both give "false".
                client?.let {
                    firebaseUtils.analytics.setUserId(client.cardNumber)
                    firebaseUtils.analytics.setUserProperty("user_pseudo_id", client.id)
                    firebaseUtils.analytics.setUserProperty("rossmanek_status", client.hasRossmanekEnabled.toString())
                    firebaseUtils.analytics.setUserProperty("newsletters_status", if (client.hasConsent(ConsentEnum.MARKETING) == true) "true" else "false")
                    firebaseUtils.analytics.setUserProperty("user_gender", client.gender.toString())
                    firebaseUtils.analytics.setUserProperty("user_age", client.age.toString())
                }
                // Runs even for a null client, passing null on to the card.
                binding.clientCard.setClient(client)
                updateRefreshing()
            }

            override fun onError(responseCode: Int, error: String?) {
                // A 451 opens login. Otherwise the no-data screen opens only when the code is not
                // 401, no client data is held and the user is logged in. For example, a 500 with
                // no data while logged in opens that screen, while a 401 shows whatever data the
                // card last had, possibly null.
                if (responseCode == 451) {
                    LoginNavigation.open(this@HomeFragment)
                } else {
                    val clientResource = viewModel.client.value
                    if (responseCode != 401 && clientResource?.data == null && UserSession.isLoggedIn()) {
                        findNavController().navigate(HomeFragmentDirections.toNoData())

                    } else {
                        binding.clientCard.setClient(clientResource?.data)
                    }
                }
            }

            override fun onLoading() {
                // While loading, the card keeps showing any client data already held, and nothing
                // changes when there is none.
                viewModel.client.value?.data?.let {
                    binding.clientCard.setClient(it)
                }
            }
        })
    }

    private fun observeConnectionData() {
        viewModel.connectionState.observe(viewLifecycleOwner) {
            // Only an explicit false opens the offline screen; true and null are ignored.
            if (it == false) {
                OfflineActivity.show(requireContext(), null)
            }
        }
    }

    // Stops the pull-to-refresh indicator once either data source has finished loading
    private fun updateRefreshing() {
        // A source that has emitted nothing yields null, and null == false is false, so it does
        // not count as finished; for example, client still loading and promotions succeeded stops
        // the spinner.
        if (viewModel.client.value?.isLoading() == false || viewModel.promotions.value?.isLoading() == false) {
            binding.swipeRefresh.isRefreshing = false
        }
    }
}
