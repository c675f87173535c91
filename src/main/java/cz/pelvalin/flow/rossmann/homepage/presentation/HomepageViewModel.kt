/*
 * Drives the shop homepage screen: it loads the homepage modules, merges them with the physical
 * cart contents and several UI flags into one HomepageState flow, and handles user actions from
 * that screen. Loading goes through refresh, which updates loadingFlag, clsBannerVisible and
 * homepageResult and then fires refreshTrigger so the combined state is rebuilt. Card number
 * handling for discount popups is handed to a DiscountPopupViewModel, which is fed on each
 * successful load. Cart edits, rating answers and promotion analytics are forwarded to their use
 * cases or to AnalyticsHub.
 */
package cz.pelvalin.flow.rossmann.homepage.presentation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsHub
import app.analytics.Event
import catalog.model.ProductItem
import app.checkout.CartItemLookup
import app.forms.DiscountPopupViewModel
import app.home.HomepageData
import app.home.Csr
import app.home.ExternalLink
import app.home.Leaflet
import app.home.LinkTarget
import app.home.Module
import app.home.Products
import app.home.Products.ProductsSource.PagedCategoryProducts
import app.home.Promotion
import app.home.UrlSection
import app.pricing.OrderItem
import app.rating.RatingAvailability
import app.rating.RatingFetchUseCase
import app.rating.RatingSubmitter
import app.util.AsyncResult
import analytics2.AppRatingEvents
import analytics2.ScreenNames
import client.GetClientUseCase
import mapping.HomepageItemsMapper
import resources.R
import cz.pelvalin.flow.rossmann.homepage.domain.GetHomepageDataUseCase
import cz.pelvalin.flow.rossmann.homepage.domain.model.UserRatingResult
import cz.pelvalin.mobile.extensions.combine
import cz.pelvalin.mobile.rossmann.analytics.Events.Homepage.Promotions
import cz.pelvalin.mobile.rossmann.architecture.SingleLiveEvent
import cz.pelvalin.mobile.rossmann.club.customer.domain.model.CustomerGroup
import cz.pelvalin.mobile.rossmann.club.models.DiscountPopupData
import cz.pelvalin.mobile.rossmann.orders.domain.InsertProductsToCart
import cz.pelvalin.mobile.rossmann.orders.domain.ObservePhysicalCartItems
import cz.pelvalin.mobile.rossmann.orders.domain.UpdateProductQuantity
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class HomepageViewModel(
    application: Application,
    private val getHomepageDataUseCase: GetHomepageDataUseCase,
    private val getCustomerUseCase: GetClientUseCase,
    private val sendRatingUseCase: RatingSubmitter,
    private val hasUserRatingBeenSent: RatingAvailability,
    observePhysicalCartItems: ObservePhysicalCartItems,
    private val insertProductsToCart: InsertProductsToCart,
    private val updateItemQuantity: UpdateProductQuantity,
    private val getOrderItemByProductId: CartItemLookup,
    private val dismissClsBanner: RatingFetchUseCase
) : AndroidViewModel(application) {

    // State flows for data sources
    private val homepageResult = MutableStateFlow<AsyncResult<HomepageData>?>(null)
    /**
     * True only while refresh awaits the homepage use case; it becomes the refreshing flag on Data
     * and yields Empty before any result exists.
     */
    private val loadingFlag = MutableStateFlow(false)
    /**
     * Set by each refresh to whether the loaded modules contain a UrlSection; while true the
     * rating dialog is suppressed.
     */
    private val clsBannerVisible = MutableStateFlow(false)

    // Triggers for UI refresh
    private val refreshTrigger = MutableSharedFlow<Unit>()
    /**
     * Holds no value; it is emitted after a pager changes in place, because homepageResult keeps
     * the same object and would not otherwise make the state recompute.
     */
    private val nextPageTrigger = MutableSharedFlow<Unit>()

    // Discount popup management - delegated to separate component
    private val discountPopupManager = DiscountPopupViewModel()

    /**
     * Combined view state that reacts to all data changes.
     * Automatically updates when any source data changes.
     */
    private val viewState: StateFlow<HomepageState> = combine(
        homepageResult,
        refreshTrigger,
        nextPageTrigger,
        loadingFlag,
        clsBannerVisible,
        observePhysicalCartItems()
    ) { result, _, _, isLoading, clsBannerVisible, cartItems ->
        createViewState(result, isLoading, clsBannerVisible, cartItems)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = HomepageState.Empty
    )

    private fun getString(stringId: Int) = getApplication<Application>().getString(stringId)

    /**
     * Reads card number and group names from the current client. Names that are not CustomerGroup
     * constants make valueOf throw and are dropped, so the groups list ends up shorter or empty. A
     * null client gives a null card and no groups.
     */
    private suspend fun prepareErrorScreen(): HomepageState.Error {
        val client = getCustomerUseCase.fetchClient().value
        val loyaltyCard = client?.cardNumber
        val groups = client?.groups?.mapNotNull {
            try {
                CustomerGroup.valueOf(it)
            } catch (e: IllegalArgumentException) {
                null
            } catch (e: IllegalStateException) {
                null
            }
        } ?: emptyList()

        return HomepageState.Error(
            loyaltyCard,
            groups,
            getString(R.string.homepage_error_title),
            getString(R.string.homepage_error_message)
        )
    }

    private suspend fun emitRefresh() {
        refreshTrigger.emit(Unit)
    }

    /**
     * Branch order matters: any result that holds data wins, so a reload keeps the old page
     * visible with refreshing set. A null result while loading gives Empty. Everything else gives
     * the error screen, including a failed result during a later reload, since data is then
     * non-null.
     */
    private suspend fun createViewState(
        data: AsyncResult<HomepageData>?,
        isLoading: Boolean,
        hasClsModule: Boolean,
        cardProducts: List<OrderItem>
    ): HomepageState {
        val homepageData = data?.value
        return when {
            // Success state with data
            homepageData != null -> {
                // Offers the rating dialog only when no rating was sent before and no CLS banner
                // is showing.
                val showRatingDialog = !hasUserRatingBeenSent() && !hasClsModule
                HomepageState.Data(
                    data = HomepageItemsMapper.map(homepageData, cardProducts, showRatingDialog, hasClsModule),
                    refreshing = isLoading
                )
            }
            // Loading state without data (initial load)
            data == null && isLoading -> HomepageState.Empty
            // No data or error scenario
            else -> prepareErrorScreen()
        }
    }

    /**
     * Position is counted within the first banner section only. A missing result, a missing
     * section or indexOf returning -1 all give null, so items outside that section are never
     * tracked.
     */
    private fun indexOfItem(item: LinkTarget): Int? {
        val module = homepageResult.value?.value?.findFirstBannerSection()
        return module?.items?.indexOf(item)?.takeIf { it >= 0 }
    }

    private fun mapRatingResult(result: UserRatingResult): Event = when (result) {
        UserRatingResult.POSITIVE -> AppRatingEvents.positiveTapEvent
        UserRatingResult.NEGATIVE -> AppRatingEvents.negativeTapEvent
        UserRatingResult.CLOSED -> AppRatingEvents.skipTapEvent
    }

    private fun toPromotionAnalytics(item: LinkTarget): Promotions.Promotion = when (item) {
        is Csr -> Promotions.Promotion.actualPromo(item.title)
        is ExternalLink -> Promotions.Promotion.externalPromo(item.title)
        is Leaflet -> Promotions.Promotion.leafletPromo(item.title)
        is Module -> Promotions.Promotion.modulePromo(item.title)
        is Promotion -> Promotions.Promotion.productPromo(item.productCategory, item.id)
    }

    // Public API

    fun getViewState(): StateFlow<HomepageState> = viewState

    /**
     * Gets discount popup events from the discount popup manager.
     */
    fun getDiscountPopups(): SingleLiveEvent<List<DiscountPopupData>> {
        return discountPopupManager.discountPopups
    }

    /**
     * Sends nothing when indexOfItem finds no position.
     */
    fun trackPromotionView(item: LinkTarget) {
        indexOfItem(item)?.let {
            AnalyticsHub.trackEvent(Promotions.viewPromotion(it, toPromotionAnalytics(item)))
        }
    }

    fun trackPromotionClick(item: LinkTarget) {
        indexOfItem(item)?.let {
            AnalyticsHub.trackEvent(Promotions.selectPromotion(it, toPromotionAnalytics(item)))
        }
    }

    /**
     * Only a successful dismissal hides the banner and reloads. The reload sets visibility again
     * from the new modules, so the banner returns if a UrlSection is still served.
     */
    fun onClsBannerDismiss() {
        viewModelScope.launch {
            val result = dismissClsBanner()
            if (result is AsyncResult.Success) {
                result.unwrap()
                clsBannerVisible.value = false
                refresh()
            }

        }
    }

    /**
     * Records the popup only when the current state is Data and carries a card code; otherwise it
     * silently returns.
     */
    fun submitDiscountPopup(popupData: DiscountPopupData) {
        val state = viewState.value
        val homepageData = (state as? HomepageState.Data)?.data
        val cardNumber = homepageData?.customerSection?.card?.ean13Code ?: return

        discountPopupManager.recordPopupShown(popupData, cardNumber)
    }

    fun onRatingResult(result: UserRatingResult) {
        AnalyticsHub.trackEvent(mapRatingResult(result))
        // A NEGATIVE answer is only tracked. CLOSED and POSITIVE are also submitted, then the
        // state is rebuilt so the rating flag is read again.
        if (result == UserRatingResult.CLOSED || result == UserRatingResult.POSITIVE) {
            viewModelScope.launch {
                sendRatingUseCase(result)
                emitRefresh()
            }
        }
    }

    /**
     * The loading flag is raised first so existing data stays on screen marked as refreshing.
     * Banner visibility and the new result are stored before the popup manager gets the card
     * number, and the final emitRefresh rebuilds the combined state once everything is in place.
     */
    fun refresh() {
        viewModelScope.launch {
            loadingFlag.value = true
            val result = getHomepageDataUseCase()
            loadingFlag.value = false
            val clsModule = result.value?.modules?.firstOrNull { module -> module is UrlSection }
            clsBannerVisible.value = clsModule != null
            nextPageTrigger.emit(Unit)

            homepageResult.value = result

            if (result is AsyncResult.Success) {
                // Pass the customer's card number to the discount popup manager
                val homepageData = result.unwrap()
                val customerModule = homepageData.findFirstCustomerModule()
                val customerNumber = customerModule?.card?.ean13Code
                // On success the customer card code, or null when the page has no customer module,
                // is passed on for later popup decisions.
                discountPopupManager.setClientCardNumber(customerNumber)
            }
            emitRefresh()
        }
    }

    fun trackHomepageShown() {
        AnalyticsHub.trackScreen(ScreenNames.homeScreenName)
    }

    /**
     * Does nothing when the product is not already in the cart; the cart item's own id, not the
     * product id, is what gets updated.
     */
    fun updateItemQuantity(productItem: ProductItem, newQuantity: Int) {
        viewModelScope.launch {
            val currentItem = getOrderItemByProductId.findCartItem(productItem.id)
            currentItem?.let {
                updateItemQuantity.updateQuantity(it.id, newQuantity)
            }
        }
    }

    /**
     * Detaches the popup manager's observer, which it holds for as long as this ViewModel lives.
     */
    override fun onCleared() {
        super.onCleared()
        discountPopupManager.removeObserver()
    }

    /**
     * Adds a product to the cart.
     * @param productItem The product to add
     */
    fun addProductToCart(productItem: ProductItem) {
        viewModelScope.launch {
            insertProductsToCart.invoke(productItem.id)
        }
    }

    /**
     * Only the first PagedCategoryProducts section whose pager has the given category id is paged.
     * For example, two sections with ids A and B and a call with B page only the B pager.
     */
    fun loadNextProductsForCategory(categoryErpId: String) {
        viewModelScope.launch {
            val modules = homepageResult.value?.value?.modules ?: emptyList()
            val currentProductSections = modules.filterIsInstance<Products>()
            val categoryProductsSection = currentProductSections
                .mapNotNull { it.data as? PagedCategoryProducts }
                .firstOrNull { it.pager.categoryErpId == categoryErpId }
            // No matching section, or no loaded data, means nothing to page.
            val pager = categoryProductsSection?.pager ?: return@launch

            // Skips the call while a page is still loading, which prevents duplicate page
            // requests.
            if (pager.isLoading) return@launch
            // The callback emits once the page has arrived. The emit below runs right away so the
            // loading state of the pager shows on screen.
            pager.loadNextPage {
                nextPageTrigger.emit(Unit)
            }
            nextPageTrigger.emit(Unit)
        }
    }
}
