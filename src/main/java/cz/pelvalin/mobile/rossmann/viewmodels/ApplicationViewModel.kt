/*
 * Application-wide view model that exposes delivery-method, cart-count, promotion and network
 * state to the UI and handles drag-to-cart requests. Creating it loads dialog messages, refreshes
 * analytics user properties, and compares cached with freshly fetched promotions to set whether
 * new ones exist. Each cart drop that is blocked or fails sends one text message through a channel
 * read as a flow. A separate call refetches client and promotion data when the stored stop time is
 * at least six days old.
 */
package cz.pelvalin.mobile.rossmann.viewmodels

import android.app.Application
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.checkout.ConditionalCartSync
import app.checkout.ProductEntryLookup
import app.storage.AppPreferences
import app.util.AsyncResult
import cz.pelvalin.flow.rossmann.device.NetworkState
import cz.pelvalin.mobile.rossmann.App
import cz.pelvalin.mobile.rossmann.R
import cz.pelvalin.mobile.rossmann.club.controllers.UserController
import cz.pelvalin.mobile.rossmann.club.customer.data.ClientRepository
import cz.pelvalin.mobile.rossmann.club.customer.domain.RefreshAnalyticsUserPropertiesUseCase
import cz.pelvalin.mobile.rossmann.club.repositories.RegisteredPromotionsRepository
import cz.pelvalin.mobile.rossmann.orders.domain.AddItemToCart
import cz.pelvalin.mobile.rossmann.orders.domain.ObserveOrderDeliveryMethodShouldBeSelected
import cz.pelvalin.mobile.rossmann.orders.domain.ObservePhysicalCartItemsCountChange
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import network.ObserveNetworkStateUseCase
import viewmodel.BaseViewModel

class ApplicationViewModel(
    application: Application,
    observeOrderDeliveryMethodShouldBeSelected: ObserveOrderDeliveryMethodShouldBeSelected,
    observePhysicalCartItemsCountChange: ObservePhysicalCartItemsCountChange,
    refreshAnalyticsUserPropertiesUseCase: RefreshAnalyticsUserPropertiesUseCase,
    private val addItemToCart: AddItemToCart,
    private val getQuantityLimits: ProductEntryLookup,
    private val clearCartIfFinishedUseCase: ConditionalCartSync,
    observeNetworkState: ObserveNetworkStateUseCase,
) : BaseViewModel(application) {

    private val userController = UserController()
    private val registeredPromotionsRepository = RegisteredPromotionsRepository()
    /**
     * Both sources load the same promotions and differ only in the fetch flag; the init block
     * compares them.
     */
    private val cachedPromotions = registeredPromotionsRepository.fetchPromotions(null, fetch = false)
    private val refreshedPromotions = registeredPromotionsRepository.fetchPromotions(null, fetch = true)
    val orderDeliveryMethodSelected =
        observeOrderDeliveryMethodShouldBeSelected().asLiveData()
    val physicalCartItemsCount = observePhysicalCartItemsCountChange().asLiveData()
    val promotionsAvailable = MediatorLiveData<Boolean>()
    var dialogMessages = userController.dialogMessages
        private set

    /**
     * The default channel has no buffer, so send suspends the launching coroutine until a
     * collector takes the message; undelivered messages are dropped without action.
     */
    private val _cartDropMessage = Channel<String>(onUndeliveredElement = {})

    /**
     * receiveAsFlow delivers each message to only one collector, even if several are collecting.
     */
    val cartDropMessages: Flow<String> = _cartDropMessage.receiveAsFlow()

    /**
     * Eagerly starts collecting at once, and Online is reported until the first real state
     * arrives.
     */
    val networkState = observeNetworkState.observe()
        .stateIn(viewModelScope, SharingStarted.Eagerly, NetworkState.Online)

    init {
        loadDialogMessages()
        viewModelScope.launch {
            refreshAnalyticsUserPropertiesUseCase()
        }
        // New promotions are available when a refreshed promotion is missing from the cached ones
        promotionsAvailable.addSources(cachedPromotions, refreshedPromotions, waitForAll = true) {
            val cachedPromotions = cachedPromotions.value?.body
            val refreshedPromotions = refreshedPromotions.value?.body
            // Nothing is emitted until both bodies are non-null. Example: cached ids {a, b} and
            // refreshed ids {b, c} give true because c is new; refreshed {a} alone gives false.
            if (cachedPromotions != null && refreshedPromotions != null) {
                promotionsAvailable.value =
                    refreshedPromotions.any { refreshedPromotion ->
                        cachedPromotions.none { it.id == refreshedPromotion.id }
                    }
            }
        }
    }

    private fun loadDialogMessages() {
        userController.loadDialogMessages()
    }

    fun refreshClientAndPromotions() {
        // If no stop time was stored, nothing is refreshed. Instant.parse throws if the stored
        // text is not a valid ISO instant.
        AppPreferences.applicationStopTime?.let {
            val date = Instant.parse(it)
            val durationSinceLastResume = Clock.System.now() - date
            // inWholeDays truncates, so a gap of 5 days and 23 hours counts as 5 and no refresh
            // happens.
            if (durationSinceLastResume.inWholeDays >= 6) {
                // Each observer removes itself after the first value
                val client = ClientRepository().getData(true)
                // observeForever keeps the LiveData active without a lifecycle owner, so the fetch
                // actually runs.
                client.observeForever(object : Observer<Any> {
                    override fun onChanged(t: Any) {
                        client.removeObserver(this)
                    }
                })
                val promotions = registeredPromotionsRepository.fetchPromotions(true, fetch = true)
                promotions.observeForever(object : Observer<Any> {
                    override fun onChanged(t: Any) {
                        promotions.removeObserver(this)
                    }
                })
            }
        }
    }

    /** Clears cart if order is already finished */
    fun clearCartIfFinished() {
        viewModelScope.launch { clearCartIfFinishedUseCase.syncCartIfNeeded() }
    }

    fun dropToCart(productId: String) {
        viewModelScope.launch {
            val entry = getQuantityLimits(productId)
            // These checks come first, so any cart-limit flag or a reached store limit shows the
            // "reached" message even when the store limit is also exceeded. A null entry skips
            // both checks and the item is added.
            if (entry?.isAtStoreLimit == true || entry?.isAtCartLimit == true || entry?.exceedsCartLimit == true) {
                _cartDropMessage.send(
                    getApplication<App>().getString(R.string.cart_item_quantity_limit_reached)
                )
                return@launch
            }

            // This is reached only when no cart limit is hit and the store limit is not exactly
            // reached.
            if (entry?.exceedsStoreLimit == true) {
                _cartDropMessage.send(
                    getApplication<App>().getString(R.string.cart_item_quantity_limit_exceeded)
                )
                return@launch
            }

            // Only an error result produces a message; a successful add sends nothing.
            when (val result = addItemToCart(productId)) {
                is AsyncResult.Error -> {
                    val message = getApplication<App>().getString(R.string.error_title)
                    _cartDropMessage.send(message)
                }
                else -> Unit
            }
        }
    }

}
