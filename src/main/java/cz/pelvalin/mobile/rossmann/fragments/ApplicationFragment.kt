/*
 * Hosts the bottom navigation bar, the cart button and a nested NavHostFragment, and keeps the
 * checked tab and the cart button state in step with the navigation back stack. Deep links come
 * from the fragment arguments, app-link intents, push payloads and dialog buttons. Each one goes
 * through handleDeepLink, which resolves it with the injected Router, matches it against the nav
 * graph, switches tab when needed and navigates. ViewModel observers drive the message dialogs,
 * the coupon badge, the cart counter and the delivery confirmation. Message dialogs are tracked in
 * openDialogs and dismissed when the view is destroyed.
 */
package cz.pelvalin.mobile.rossmann.fragments

import app.analytics.AnalyticsHub
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.forEach
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import com.google.android.material.navigation.NavigationBarView
import cz.pelvalin.flow.rossmann.device.NetworkState
import cz.pelvalin.flow.rossmann.offline.OfflineActivity
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.activities.popups.TutorialPopupActivity
import cz.pelvalin.mobile.rossmann.actions.Router
import cz.pelvalin.mobile.rossmann.analytics.Events
import cz.pelvalin.mobile.rossmann.architecture.FlowObserver
import cz.pelvalin.mobile.rossmann.club.models.DialogMessage
import app.binding.MainBinding
import cz.pelvalin.mobile.rossmann.deeplinks.findRootMenuId
import cz.pelvalin.mobile.rossmann.deeplinks.productDialogIds
import cz.pelvalin.mobile.rossmann.viewmodels.ApplicationViewModel
import cz.pelvalin.mobile.view.navigation.CartButton
import cz.pelvalin.mobile.viewbinding.fragmentViewBinding
import app.deeplink.deeplinkProvider
import ui.dialogs.ConfirmDialog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.storage.AppPreferences
import pushnotifications.PushMessageHandler
import kotlinx.datetime.Clock

/**
 * The Fragment constructor inflates fragment_application, and fragmentViewBinding binds
 * MainBinding to that view.
 */
class ApplicationFragment :
    Fragment(R.layout.fragment_application) {

    companion object

    private val binding by fragmentViewBinding(MainBinding::bind)
    /**
     * Badge inflated in setupBottomNavigationView into an item view of the bar; it stays null if
     * that view hierarchy does not match, so every use is null-safe.
     */
    private var navigationBadgeView: View? = null

    private val viewModel: ApplicationViewModel by viewModel()
    /**
     * Holds only message dialogs that are currently showing: each is added on creation and removed
     * by its own dismiss listener.
     */
    private val openDialogs = arrayListOf<AlertDialog>()
    /**
     * Not saved in instance state, so a recreated fragment may ask again.
     */
    private var notificationPermissionRequested = false
    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is created.
     */
    private val notificationPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission(),
            ::handleNotificationResult,
        )

    /**
     * Koin-injected router whose resolve turns an incoming URI into the URI used for navigation,
     * or null when it cannot handle it.
     */
    private val deepLinkActions: Router<Uri?> by inject()

    /**
     * Looked up on every access rather than cached; the non-null cast throws if the navHost child
     * fragment is absent, so it may only be read once the view exists.
     */
    private val navController
    get() =
        (childFragmentManager.findFragmentById(R.id.navHost) as NavHostFragment).navController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the app is restored, avoid processing deeplinks.
        if (savedInstanceState == null) {
            // Waits until STARTED so the binding and the navHost exist before navigating; a
            // malformed argument string is swallowed and treated as no deep link.
            lifecycleScope.launchWhenStarted {
                val deeplink = try {
                    arguments?.getString("KEY_DEEPLINK")?.toUri()
                } catch (e: Exception) {
                    null
                }
                if (deeplink != null) {
                    handleDeepLink(deeplink, false)
                }
            }
        }
    }

    override fun onDestroyView() {
        // Runs before super so the dialogs are dismissed while the view is still attached.
        dismissDialogs()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        viewModel.refreshClientAndPromotions()
    }

    override fun onResume() {
        super.onResume()
        // POST_NOTIFICATIONS is a runtime permission only from API 33. The request is made at
        // most once per fragment instance, and the result is only reported to analytics.
        if (!notificationPermissionRequested &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(
                requireContext(),
                android.Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_DENIED
        ) {
            notificationPermissionRequested = true
            notificationPermissionLauncher.launch(android.Manifest.permission.POST_NOTIFICATIONS)
        }

        // Re-shows the coupon badge on resume when promotions are flagged and the coupons tab is
        // not the selected one.
        if (viewModel.promotionsAvailable.value == true &&
            binding.bottomNavigation.selectedItemId != R.id.coupons_root
        ) {
            navigationBadgeView?.visibility = View.VISIBLE
        }
    }

    override fun onStop() {
        super.onStop()
        // Instant.toString gives an ISO-8601 timestamp string.
        AppPreferences.applicationStopTime = Clock.System.now().toString()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBottomNavigationView()

        // Only on first creation, not on restore after process death or a configuration change.
        if (savedInstanceState == null) {
            viewModel.clearCartIfFinished()
        }

        if (AppPreferences.shouldShowTutorial) {
            // The flag is cleared before the launch, so the tutorial is offered once even if the
            // launch fails.
            AppPreferences.shouldShowTutorial = false
            TutorialPopupActivity.launch(requireContext(), null)
        }

        binding.cartButton.setOnClickListener { handleCartClick(binding, it) }
        // The dropped payload goes to the ViewModel; any message it produces comes back through
        // cartDropMessages and is shown in the dialog below.
        binding.cartButton.setOnDropListener {
            viewModel.dropToCart(it)
        }

        observeViewModel()
        FlowObserver(this, viewModel.cartDropMessages) { message ->
            AlertDialog.Builder(requireContext())
                .setMessage(message)
                .setPositiveButton(R.string.ok) { _, _ -> }
                .show()
        }

        handleOfflineMode()
    }

    /**
     * checks if internet is Offline and if it is navigates to OfflineActivity.
     * If connected keeps observe internet Connectivity while the fragment is started, For if app suddenly becomes Offline.
     */
    private fun handleOfflineMode() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // repeatOnLifecycle cancels the collection on stop and restarts it on start, so
                // OfflineActivity is launched for each Offline value received while started.
                viewModel.networkState.collect { connState ->
                    if (connState == NetworkState.Offline) {
                        requireContext().startActivity(
                            Intent(
                                requireContext(),
                                OfflineActivity::class.java
                            )
                        )
                    }
                }
            }
        }
    }

    private fun setupBottomNavigationView() {
        val bottomNavigation = binding.bottomNavigation
        // Removes the bar's window-insets listener, so the bar no longer reacts to insets through
        // a listener.
        bottomNavigation.setOnApplyWindowInsetsListener(null)
        bindNavigationBar(
            bottomNavigation,
            navController,
        ) { menuItem ->
            trackTabSelected(menuItem)

            if (menuItem.itemId == R.id.coupons_root) {
                navigationBadgeView?.visibility = View.GONE
            }
        }

        // overrides icon tint with null
        binding.bottomNavigation.itemIconTintList = null

        (binding.bottomNavigation.getChildAt(0) as? ViewGroup)?.apply {
            val frame = getChildAt(1) as? ViewGroup
            frame?.apply {
                navigationBadgeView = LayoutInflater.from(requireContext())
                    .inflate(R.layout.view_navigation_badge, this, true)
                    .findViewById(R.id.vNavigationBadge)
            }
        }
    }

    private fun bindNavigationBar(
        view: NavigationBarView,
        controller: NavController,
        onItemSelected: (MenuItem) -> Unit,
    ) {
        // Reselecting an item does not go through NavigationUI; it only pops inside that tab.
        view.setOnItemReselectedListener { menuItem ->
            onNavItemReselected(controller, menuItem)
        }
        view.setOnItemSelectedListener { menuItem ->
            onNavItemSelected(controller, onItemSelected, menuItem)
        }
        // Keeps the checked item correct after any back-stack change, including back presses and
        // deep links. Example: with the stack [home_root, homeFragment, products_root,
        // productDetail], reversing and searching finds products_root first, so the products item
        // is checked. If no entry matches a menu id, nothing changes.
        viewLifecycleOwner.lifecycleScope.launch {
            controller.currentBackStack.collectLatest { backQueue ->
                val menuIds = mutableListOf<Int>()
                view.menu.forEach { menuIds.add(it.itemId) }
                val destination = backQueue
                    .map { it.destination.id }
                    .reversed()
                    .find { menuIds.contains(it) }
                    ?: return@collectLatest

                view.menu.findItem(destination)?.apply {
                    isChecked = true
                    binding.apply {
                        // The cart button mirrors the cart tab: OPENED while the cart graph is on
                        // top, IDLE otherwise.
                        if (itemId == R.id.cart_root) {
                            cartButton.buttonState = CartButton.ButtonState.OPENED
                            cartButton.startingButtonState = CartButton.ButtonState.OPENED
                        } else {
                            cartButton.buttonState = CartButton.ButtonState.IDLE
                            cartButton.startingButtonState = CartButton.ButtonState.IDLE
                        }
                    }
                }
            }
        }
    }

    private fun onNavItemReselected(
        controller: NavController,
        menuItem: MenuItem,
    ) {
        // Only items whose node is a nested graph react. The products tab pops down to its graph
        // entry and navigates to the graph again, recreating its start destination. Other tabs pop
        // back to their start destination and keep it.
        val destination = controller.graph.findNode(menuItem.itemId)
        if (destination is NavGraph) {
            if (menuItem.itemId == R.id.products_root) {
                controller.popBackStack(menuItem.itemId, false)
                controller.navigate(menuItem.itemId)
            } else {
                controller.popBackStack(destination.startDestinationId, false)
            }
        }
    }

    private fun onNavItemSelected(
        controller: NavController,
        onItemSelected: (MenuItem) -> Unit,
        menuItem: MenuItem,
    ): Boolean {
        // The NavigationUI result is returned so the bar changes its selection only when
        // navigation succeeded; the callback runs either way.
        val isNavHandled = NavigationUI.onNavDestinationSelected(menuItem, controller)
        onItemSelected(menuItem)
        return isNavHandled
    }

    fun observeViewModel() {
        viewModel.dialogMessages.observe(viewLifecycleOwner,
            Observer {
                run {
                    // Each body in a message opens its own dialog.
                    it?.body?.forEach { body -> showMessageDialog(body) }
                }
            })
        viewModel.promotionsAvailable.observe(viewLifecycleOwner,
            Observer {
                if (it && binding.bottomNavigation.selectedItemId != R.id.coupons_root) {
                    navigationBadgeView?.visibility = View.VISIBLE
                }
            })
        viewModel.physicalCartItemsCount.observe(viewLifecycleOwner,
            Observer { cartState ->
                binding.cartButton.cartItems = cartState.itemCount
                // Only a positive trend plays the item-added state; a removal or no change leaves
                // the button state as it is.
                if (cartState.trend > 0) {
                    binding.cartButton.buttonState = CartButton.ButtonState.ITEM_ADDED
                }
            })
        viewModel.orderDeliveryMethodSelected.observe(viewLifecycleOwner) {
            if (it) {
                // Navigates to the internal delivery-select deep link only after the user
                // confirms.
                ConfirmDialog.showConfirmDialog(requireContext()) {
                    navController.navigate(deeplinkProvider().internalDeliverySelect())
                }
            }
        }
    }

    private fun showMessageDialog(body: DialogMessage) {
        AlertDialog
            .Builder(requireContext())
            .apply {
                setMessage(body.text)
                // A dialog button always treats its link as a product-dialog request, so the tab
                // may stay as it is.
                setPositiveButton(body.deepLinkButton) { _, _ ->
                    body.deepLink?.let { deepLink -> handleDeepLink(deepLink.toUri(), true) }
                }
                setNegativeButton(getString(android.R.string.ok), null)
                setOnDismissListener {
                    openDialogs.remove(it)
                }
            }.create().apply {
                openDialogs.add(this)
            }.show()
    }

    private fun setNavigationVisible(visible: Boolean) {
        binding.bottomNavigation.visibility = if (visible) View.VISIBLE else View.GONE
        binding.cartButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun showNavigation() = setNavigationVisible(true)

    private fun hideNavigation() = setNavigationVisible(false)

    private fun dismissDialogs() {
        openDialogs.forEach {
            it.dismiss()
        }
    }

    /**
     * Returns the first menu item whose id is the destination or one of its parent graphs; for
     * example, a destination inside the products_root graph yields products_root. Returns null
     * when no tab contains it.
     */
    private fun findMatchingMenuItemId(destination: NavDestination): Int? {
        return binding.bottomNavigation.menu.run {
            forEach {
                if (destination
                    .hierarchy
                    .map(NavDestination::id)
                    .contains(it.itemId)
                ) {
                    return it.itemId
                }
            }

            null
        }
    }

    private fun handleDeepLink(deeplink: Uri, openProductDialog: Boolean) {
        // Links the router cannot resolve are dropped without feedback.
        val newDeeplink = deepLinkActions.resolve(deeplink) ?: return

        // The root tab comes from the original URI, while the destination is matched with the
        // resolved URI.
        val rootMenuId = findRootMenuId(deeplink)
        val navController = navController
        val destination = navController.findDestination(newDeeplink)

        // The tab switch is skipped only for product-dialog requests whose destination is unknown
        // or listed in productDialogIds. Example: openProductDialog is true and the destination id
        // is in productDialogIds, so the result is false and the dialog opens over the current
        // tab.
        val shouldNavigateBottomNavigation =
                !openProductDialog || (destination != null && !productDialogIds.contains(destination.id))

        // navigate bottom navigation tab item selected
        if (shouldNavigateBottomNavigation) {
            // In effect this switches only when rootMenuId is non-null and differs from the
            // selected item.
            if ((rootMenuId == null || binding.bottomNavigation.selectedItemId != rootMenuId) &&
                rootMenuId != null) {
                binding.bottomNavigation.selectedItemId = rootMenuId

            }
        }

        val currentNavDestination = navController.currentDestination
        // Despite its name, this holds a NavDestination, compared by equality. Navigation is
        // skipped only when the target equals the current graph's start destination and the
        // current destination has no arguments.
        val startDestinationId = currentNavDestination?.parent?.findStartDestination()
        if (startDestinationId != destination || navController.currentDestination?.arguments?.isNotEmpty() == true) {
            if (destination == null) {
                AlertDialog
                    .Builder(requireContext())
                    .setMessage(R.string.content_not_found)
                    .setPositiveButton(R.string.ok) { _, _ -> }
                    .show()
                return
            }

            // navigate inside the matching tab, or through the bottom navigation if no tab matches
            val currentMenuItemId = findMatchingMenuItemId(destination)
            // If the target is the tab graph itself, the tab selection is enough; otherwise it
            // navigates inside that tab. If no tab contains the target, it falls back to
            // navigateToDeepLink.
            if (currentMenuItemId != null) {
                if (destination.id != currentMenuItemId) {
                    navController.navigate(newDeeplink, createNavOptions().build())
                }
            } else {
                navigateToDeepLink(navController, newDeeplink)
            }
        }
    }

    private fun NavController.findDestination(deeplink: Uri): NavDestination? {
        // Matches by URI only; the action and MIME type are left null.
        return graph.matchDeepLink(NavDeepLinkRequest(deeplink, null, null))?.destination
    }

    private fun createNavOptions(): NavOptions.Builder {
        // Restore-state brings back any saved state for the target, together with the default
        // navigation animations.
        return NavOptions
            .Builder()
            .setRestoreState(true)
            .setEnterAnim(R.anim.nav_default_enter_anim)
            .setExitAnim(R.anim.nav_default_exit_anim)
            .setPopEnterAnim(R.anim.nav_default_pop_enter_anim)
            .setPopExitAnim(R.anim.nav_default_pop_exit_anim)
    }

    /**
     * Switches to the first tab whose graph contains the destination, then navigates inside it. If
     * the destination is the tab graph itself, there is no early return, so the loop finishes and
     * the final navigate below still runs.
     */
    fun navigateToDeepLink(controller: NavController, deeplinkUri: Uri) {
        val destination = controller.findDestination(deeplinkUri) ?: return
        val bottomNavigation = binding.bottomNavigation
        bottomNavigation.menu.forEach {
            if (destination.hierarchy.map { it.id }.contains(it.itemId)) {
                val newMenuId = it.itemId
                // Navigate to proper tab
                if (bottomNavigation.selectedItemId != newMenuId) {
                    bottomNavigation.selectedItemId = newMenuId
                }

                // Navigate inside tab
                if (destination.id != newMenuId) {
                    controller.navigate(deeplinkUri, createNavOptions().build())
                    return
                }
            }
        }

        // Navigate if menu id is not found
        controller.navigate(deeplinkUri, createNavOptions().build())
    }

    private fun handleCartClick(binding: MainBinding, view: View) {
        if (binding.bottomNavigation.selectedItemId != R.id.cart_root) {
            binding.bottomNavigation.selectedItemId = R.id.cart_root
        } else {
            binding.bottomNavigation.menu.performIdentifierAction(R.id.cart_root, 0)
        }
    }

    private fun handleNotificationResult(isAllowed: Boolean) {
        AnalyticsHub.trackEvent(
            Events.Settings.Notifications(isAllowed)
        )
    }

    private fun trackTabSelected(menuItem: MenuItem) {
        // Any menu id not listed throws IllegalStateException via error, so every bottom menu item
        // needs an entry here.
        val fieldValue =
            when (menuItem.itemId) {
                R.id.cart_root -> "Košík"
                R.id.coupons_root -> "Kupony"
                R.id.home_root -> "Hlavní"
                R.id.others_root -> "Ostatní"
                R.id.products_root -> "Prodejny"
                else -> error("Unsupported tab")
            }

        AnalyticsHub.trackEvent(
            Events.Application.BottomMenuTap(fieldValue)
        )
    }

    fun onAppLink(intent: Intent) {
        // Deferred until STARTED so the binding exists. The action switch and the deep-link
        // handling are independent, so one intent can both toggle navigation and navigate. The
        // intent data takes precedence; the push payload URL is used only when there is no data.
        lifecycleScope.launchWhenStarted {
            when (intent.action) {
                "cz.pelvalin.mobile.rossmann.navigation_show" -> showNavigation()
                "cz.pelvalin.mobile.rossmann.navigation_hide" -> hideNavigation()

                "cz.pelvalin.mobile.rossmann.products_overview" ->
                    binding.bottomNavigation.selectedItemId = R.id.products_root
            }

            // Outside deeplink
            intent.data?.let { handleDeepLink(it, true) } ?: run {
                PushMessageHandler.getUrl(intent)?.let {
                    handleDeepLink(
                        deeplink = Uri.parse(it),
                        openProductDialog = true,
                    )
                }
            }
        }
    }
}
