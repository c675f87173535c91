/*
 * A base view model for a modular page. Whenever the observed user role is non-null, it loads the
 * customer and then calls the subclass's refresh. User actions run as coroutines in
 * viewModelScope: banner dismissal, rating, payment, cart changes, category paging and promotion
 * tracking. Subclasses supply viewState and refresh, and they can read the protected state flows
 * that this class writes. Carousel lookups and paging read only the current viewState snapshot, so
 * they act only on content that is already shown.
 */
package cz.pelvalin.flow.rossmann.modularpage.presentation

import app.analytics.Event as AnalyticsEvent
import analytics.AnalyticsTracker
import usecases.DismissClsBanner
import usecases.SendRatingUseCase
import modules.CarouselItem
import modules.ProductsSection
import user.ObserveUserRole
import app.util.ViewState
import product.Product
import cz.pelvalin.flow.rossmann.modularpage.model.UserRatingResult
import cz.pelvalin.mobile.rossmann.analytics.Events.Homepage.Promotions
import cz.pelvalin.mobile.rossmann.orders.domain.InsertProductsToCart
import cz.pelvalin.mobile.rossmann.orders.domain.SupplementCartAndGetPaymentGateway
import cz.pelvalin.mobile.rossmann.orders.domain.UpdateProductQuantity
import customer.GetCustomerUseCase
import checkout.GetOrderItemByProductId
import checkout.PaymentResult
import order.Order
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics2.AppRatingEvents as RatingEvents
import result.Outcome

abstract class ModularPageViewModel(
    observeUserRole: ObserveUserRole,
    private val dismissClsBanner: DismissClsBanner,
    private val sendRatingUseCase: SendRatingUseCase,
    private val insertProductsToCart: InsertProductsToCart,
    updateItemQuantity: UpdateProductQuantity,
    private val getOrderItemByProductId: GetOrderItemByProductId,
    private val supplementCartAndGetPaymentGateway: SupplementCartAndGetPaymentGateway,
    private val getCustomerUseCase: GetCustomerUseCase
) : ViewModel() {

    private val updateProductQuantity = updateItemQuantity

    /**
     * Called once at construction; the resulting flow is collected in init for the life of
     * viewModelScope.
     */
    private val userRole = observeUserRole()

    abstract val viewState: StateFlow<ViewState?>

    protected val clsBannerVisible = MutableStateFlow(false)
    /**
     * Holds the id of the order whose payment gateway request is in flight, and null otherwise.
     */
    protected val pendingPaymentId = MutableStateFlow<String?>(null)
    protected val paymentResult = MutableStateFlow<PaymentResult?>(null)
    protected val ratingBannerVisible = MutableStateFlow(true)

    // Pozice položky v carouselu, nebo null, pokud v něm není
    private fun findItemIndex(item: CarouselItem): Int? {
        // indexOf compares by equals and returns -1 when the item is absent. For items [A, B], B
        // gives 1 and C gives -1. The result is null when there is no state or no carousel.
        val index = viewState.value?.carousel?.items?.indexOf(item)

        return index?.takeIf { it >= 0 }
    }

    abstract fun refresh()

    private fun mapRatingResult(result: UserRatingResult): AnalyticsEvent = when (result) {
        UserRatingResult.POSITIVE -> RatingEvents.positive()
        UserRatingResult.NEGATIVE -> RatingEvents.negative()
        UserRatingResult.CLOSED -> RatingEvents.closed()
    }

    private fun toPromotionEvent(item: CarouselItem): Promotions.PromotionEvent = when (item) {
        is CarouselItem.ProductItem -> Promotions.PromotionEvent.ofProduct(item.name)
        is CarouselItem.BannerItem -> Promotions.PromotionEvent.ofBanner(item.name)
        is CarouselItem.CategoryItem -> Promotions.PromotionEvent.ofCategory(item.getTitle())
        is CarouselItem.BrandItem -> Promotions.PromotionEvent.ofBrand(item.name)
        is CarouselItem.LinkItem -> Promotions.PromotionEvent.ofLink(item.name, item.url)
    }

    init {
        viewModelScope.launch {
            // Every non-null role emission, repeats included, fetches the customer first and then
            // refreshes, in that order. Null roles are ignored.
            userRole.collect { role ->
                if (role != null) {
                    getCustomerUseCase()
                    refresh()
                }
            }
        }
    }

    fun onClsBannerDismiss() {
        viewModelScope.launch {
            // Only a Success outcome hides the banner and refreshes. Any other outcome leaves the
            // banner visible.
            if (dismissClsBanner() is Outcome.Success) {
                clsBannerVisible.value = false
                refresh()
            }
        }
    }

    fun onRatingBannerClicked(result: UserRatingResult) {
        AnalyticsTracker.track(mapRatingResult(result))
        // Every result is tracked, but only CLOSED and POSITIVE are sent through the use case.
        // NEGATIVE is tracked only.
        if (result == UserRatingResult.CLOSED || result == UserRatingResult.POSITIVE) {
            viewModelScope.launch {
                sendRatingUseCase(result)
            }
        }
    }

    fun requestPayment(order: Order) {
        viewModelScope.launch {
            // The id is set before the gateway call and cleared after it, so the pending state
            // covers exactly the request. The result is emitted after clearing and is null when
            // getOrNull gives null.
            pendingPaymentId.emit(order.details.id)
            val result = supplementCartAndGetPaymentGateway(order).getOrNull() as PaymentResult?
            pendingPaymentId.emit(null)
            paymentResult.emit(result)
        }
    }

    fun updateItemQuantity(productItem: Product, quantity: Int) {
        viewModelScope.launch {
            // If the product has no order item, nothing is updated.
            val orderItem = getOrderItemByProductId(productItem.id) ?: return@launch
            updateProductQuantity(orderItem.id, quantity)
        }
    }

    fun addProductToCart(productItem: Product) {
        viewModelScope.launch {
            insertProductsToCart(productItem.id)
        }
    }

    fun loadNextProductsForCategory(categoryErpId: String) {
        viewModelScope.launch {
            // Only CategoryContent inside ProductsSection entries is searched, and the first pager
            // whose categoryErpId matches is used. With no match, or when the pager is already on
            // its last page, nothing is loaded.
            val productsSections = viewState.value?.sections.orEmpty()
            val categoryContents = productsSections.filterIsInstance<ProductsSection>()
                .map { it.content }
                .filterIsInstance<ProductsSection.Content.CategoryContent>()

            val pager = categoryContents.find { it.pager.categoryErpId == categoryErpId }
                ?.pager
                ?: return@launch

            if (pager.isLastPage()) return@launch

            pager.loadNextPage()
        }
    }

    /**
     * @param item Položka, která je viděna na displeji uživatele
     */
    fun trackPromotionView(item: CarouselItem) {
        // Items not in the current carousel are not tracked. The index is the item's zero-based
        // position in the carousel.
        val index = findItemIndex(item) ?: return
        val event = toPromotionEvent(item)

        AnalyticsTracker.track(
            Promotions.trackView(
                promotionIndex = index,
                event = event
            )
        )
    }

    /**
     * @param item Položka, na kterou aktuálně kliká uživatel
     */
    fun trackPromotionClick(item: CarouselItem) {
        // Uses the same lookup as trackPromotionView, so clicks on items missing from the current
        // carousel are dropped.
        val index = findItemIndex(item) ?: return
        val event = toPromotionEvent(item)

        AnalyticsTracker.track(
            Promotions.trackClick(
                promotionIndex = index,
                event = event
            )
        )
    }
}
