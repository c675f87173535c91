/*
 * Backs the coupon screen by holding the client, the registered promotions, the selected promotion
 * and the current carousel campaign, and by turning activate and deactivate requests into one-shot
 * events. A private MediatorLiveData acts as a gate. One of startObservingClient, selectPromotion
 * or loadPromotion must run first, and activatePromotion and deactivatePromotion return silently
 * until that source has emitted. Each request's LiveData is watched by a one-off observer. On idle
 * it reports ACTIVATING or DEACTIVATING. On success or error it updates the selected promotion,
 * emits events, refreshes client, campaign and promotions, and then detaches itself.
 */
package cz.pelvalin.mobile.rossmann.club.viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import club.ellazo.ProjectApi
import cz.pelvalin.mobile.rossmann.architecture.SingleLiveEvent
import cz.pelvalin.mobile.rossmann.club.customer.data.ClientRepository
import cz.pelvalin.mobile.rossmann.club.models.CarouselCampaign
import cz.pelvalin.mobile.rossmann.club.models.DeactivatePromotionResponse
import cz.pelvalin.mobile.rossmann.club.models.RegisteredPromotion
import cz.pelvalin.mobile.rossmann.club.models.RegisteredPromotionStateEnum
import cz.pelvalin.mobile.rossmann.club.repositories.RegisteredPromotionRepository
import cz.pelvalin.mobile.rossmann.club.repositories.RegisteredPromotionsRepository
import app.forms.PromotionRepository
import kotlinx.coroutines.launch
import app.util.AsyncResult
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.result.Result
import viewmodel.BaseViewModel

class CouponsViewModel(application: Application) : BaseViewModel(application), KoinComponent {

    private val promotionLiveDataSource = PromotionRepository()
    /**
     * Injected through Koin; only refreshActualCampaign uses it.
     */
    private val couponService by inject<ProjectApi>()
    private val promotionsRepository = RegisteredPromotionsRepository()
    private val promotionRepository = RegisteredPromotionRepository()
    private val clientRepository = ClientRepository()
    
    /**
     * Carries a promotion with its state: ACTIVATING or DEACTIVATING while a request is idle, then
     * the state reached after success or error.
     */
    val stateEvent = SingleLiveEvent<Pair<RegisteredPromotion, RegisteredPromotionStateEnum>>()
    /**
     * The activation observer posts here only on error; a successful activation is reported
     * through stateEvent.
     */
    val activateResultEvent = SingleLiveEvent<Pair<RegisteredPromotion, Result<Void>>>()
    val deactivateResultEvent = SingleLiveEvent<Pair<RegisteredPromotion, Result<Void>>>()
    val clientData = clientRepository.getData(false)
    val promotionsData = promotionsRepository.fetchPromotions(null)
    /**
     * Each selectPromotion or loadPromotion call replaces this instance, so observers of an
     * earlier one keep watching the old data.
     */
    var selectedPromotionData: LiveData<Result<RegisteredPromotion>>? = null
        private set

    val campaignData = MutableLiveData<Result<CarouselCampaign>>()

    /**
     * Its value becomes true only inside the source callbacks below, and activatePromotion and
     * deactivatePromotion check for exactly true.
     */
    private val canRefresh = MediatorLiveData<Boolean>()

    /**
     * The same instance is added on every gate setup and removed in onCleared.
     */
    private val booleanObserver = NoOpBooleanObserver

    /**
     * A promotion with active true is ACTIVE whatever the balance. A balance of 150 against 100
     * points gives CAN_BE_ACTIVATED, while 80 against 100 gives NOT_ENOUGH_POINTS. A missing
     * balance also gives NOT_ENOUGH_POINTS, which happens when client data has not loaded.
     */
    private fun computeState(promotion: RegisteredPromotion): RegisteredPromotionStateEnum {
        val points = promotion.points
        val balance = clientData.value?.body?.points?.balance

        return when {
            promotion.active == true -> RegisteredPromotionStateEnum.ACTIVE
            balance != null && points != null && balance >= points -> RegisteredPromotionStateEnum.CAN_BE_ACTIVATED
            else -> RegisteredPromotionStateEnum.NOT_ENOUGH_POINTS
        }
    }

    private fun refreshActualCampaign() {
        viewModelScope.launch {
            // Set before the call so observers see a loading state while the fetch runs.
            campaignData.value = Result.idle<CarouselCampaign>()
            val result = couponService.fetchResult(false)
            if (result is AsyncResult.Success) {
                campaignData.value = Result.success(result.data.actualCampaign)
            }
            if (result is AsyncResult.Failure) {
                // The service returned a failure with a message; -1 stands in for a missing HTTP
                // status.
                campaignData.value = Result.error<CarouselCampaign>(-1, result.message)
            }
            if (result is AsyncResult.Error) {
                campaignData.value = Result.noConnection<CarouselCampaign>()
            }
        }
    }

    /**
     * Used once per activation request and removes itself after success or error. While the
     * request is idle it stays attached.
     */
    private fun activationObserver(registeredPromotion: RegisteredPromotion, liveData: LiveData<Result<RegisteredPromotion>>) = object : Result.ResultObserver<RegisteredPromotion>() {
        override fun onSuccess(value: RegisteredPromotion?) {
            // A null success body leaves the observer attached and changes nothing.
            value ?: return
            selectedPromotionData?.let { it.setLiveValue(Result.success(value)) }
            stateEvent.setLiveValue(value to RegisteredPromotionStateEnum.ACTIVE)
            // Pushes the activated promotion into the cached list before refreshAfterChange
            // refetches it.
            promotionsRepository.update(value)
            refreshAfterChange()
            liveData.removeObserver(this)
        }

        override fun onError(status: Int, message: String?) {
            // Re-emits the current selected value so the screen drops any optimistic change.
            selectedPromotionData?.let { it.refreshLiveValue() }
            activateResultEvent.setLiveValue(registeredPromotion to Result.error(status, message))
            // The state is recomputed from the promotion as it was before the request, since no
            // newer copy exists.
            stateEvent.setLiveValue(registeredPromotion to computeState(registeredPromotion))
            refreshAfterChange()
            liveData.removeObserver(this)
        }

        override fun onIdle() {
            stateEvent.setLiveValue(registeredPromotion to RegisteredPromotionStateEnum.ACTIVATING)
        }
    }

    private fun deactivationObserver(registeredPromotion: RegisteredPromotion, liveData: LiveData<Result<DeactivatePromotionResponse>>) = object : Result.ResultObserver<DeactivatePromotionResponse>() {
        override fun onSuccess(value: DeactivatePromotionResponse?) {
            val promotion = value?.promotion ?: return
            selectedPromotionData?.let { it.setLiveValue(Result.success(promotion)) }
            stateEvent.setLiveValue(promotion to computeState(promotion))

            // A deactivation returns points, so the response's point total is written into the
            // client data.
            clientRepository.updatePoints(value.points)

            promotionsRepository.update(promotion)
            refreshAfterChange()
            liveData.removeObserver(this)
        }

        override fun onError(status: Int, message: String?) {
            selectedPromotionData?.let { it.refreshLiveValue() }
            deactivateResultEvent.setLiveValue(registeredPromotion to Result.error(status, message))
            stateEvent.setLiveValue(registeredPromotion to computeState(registeredPromotion))
            refreshAfterChange()
            liveData.removeObserver(this)
        }

        override fun onIdle() {
            stateEvent.setLiveValue(registeredPromotion to RegisteredPromotionStateEnum.DEACTIVATING)
        }
    }

    /**
     * The campaign is requested once at construction; refreshAfterChange requests it again.
     */
    init {
        refreshActualCampaign()
    }

    /**
     * Signals readiness once client data is delivered.
     */
    fun startObservingClient() {
        // The callback removes its own source, so only the first client emission opens the gate.
        canRefresh.addSource(clientData) {
            canRefresh.removeSource(clientData)
            canRefresh.value = true
        }
        // A MediatorLiveData observes its sources only while it has an active observer, so without
        // this call the callbacks above would never run.
        unobserveCanRefresh()
    }

    fun selectPromotion(promotion: RegisteredPromotion) {
        // Promotion is already selected
        selectedPromotionData = MutableLiveData<Result<RegisteredPromotion>>().also {
            it.setLiveValue(Result.success(promotion))
        }

        // The state is emitted once the client is known, because computeState needs the point
        // balance.
        canRefresh.addSource(clientData) {
            stateEvent.setLiveValue(promotion to computeState(promotion))
            canRefresh.removeSource(clientData)
            canRefresh.value = true
        }
        unobserveCanRefresh()
    }

    fun loadPromotion(promotionId: String) {
        selectedPromotionData = promotionRepository.fetchPromotion(promotionId)
        selectedPromotionData?.also { data ->
            canRefresh.addSources(data, clientData) {
                // Returns until the fetched promotion has a body, so the gate stays closed while
                // it is idle or failed.
                val promotion = data.value?.body ?: return@addSources
                stateEvent.setLiveValue(promotion to computeState(promotion))
                canRefresh.removeSource(clientData)
                canRefresh.value = true
            }
        }
        unobserveCanRefresh()
    }

    /**
     * Refreshes client, actual campaign and registered promotions after a change.
     */
    fun refreshAfterChange() {
        // Called after every finished activation or deactivation, whether it succeeded or failed.
        clientRepository.refresh()
        refreshActualCampaign()
        promotionsRepository.refresh()
    }

    fun refreshPromotions() {
        promotionsRepository.refresh()
    }

    override fun onCleared() {
        super.onCleared()
        // Detaches the observer that kept canRefresh active, which stops it observing its sources.
        canRefresh.removeObserver(booleanObserver)
    }

    fun activatePromotion(registeredPromotion: RegisteredPromotion) {
        // No, It cannot be activated
        if (canRefresh.value != true) return
        // observeForever is used because the view model has no lifecycle owner; the observer
        // detaches itself on completion.
        val liveData = promotionLiveDataSource.fetchPromotionDetails(registeredPromotion)
        liveData.observeForever(activationObserver(registeredPromotion, liveData))
    }

    fun deactivatePromotion(registeredPromotion: RegisteredPromotion) {
        // No, It cannot be deactivated
        if (canRefresh.value != true) return

        val liveData = promotionLiveDataSource.fetchPromotionCoupon(registeredPromotion)
        liveData.observeForever(deactivationObserver(registeredPromotion, liveData))
    }

    // Keeps canRefresh active so that its sources are observed
    private fun unobserveCanRefresh() {
        canRefresh.observeForever(booleanObserver)
    }
}
