/*
 * Holds the customer card and the store link for the force-update screen as read-only StateFlows,
 * each filled once by a coroutine started in init. Both start empty, as null and an empty string.
 * The two loads run independently in viewModelScope, so either may arrive first.
 */
package cz.pelvalin.mobile.rossmann.forceupdate.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.pelvalin.mobile.rossmann.club.customer.domain.GetCustomerCardUseCase
import customercard.CustomerCard
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import playstoredomain.GetPlaystoreLinkUseCase

class ForceUpdateViewModel(private val getCustomerCard: GetCustomerCardUseCase, private val getPlaystoreLink: GetPlaystoreLinkUseCase) : ViewModel() {
    private val _customerCard = MutableStateFlow<CustomerCard?>(null)
    val customerCard: StateFlow<CustomerCard?> = _customerCard

    private val _playstoreLink = MutableStateFlow("")
    val playstoreLink: StateFlow<String> = _playstoreLink

    init {
        getCustomerCard()
        getPlaystoreLink()
    }

    private fun getCustomerCard() {
        viewModelScope.launch {
            // Passes false to the use case and keeps only the current value of its result, so
            // later changes to that result are not picked up.
            _customerCard.value = getCustomerCard(false).value
        }
    }

    private fun getPlaystoreLink() {
        viewModelScope.launch {
            // invoke is spelled out because a bare getPlaystoreLink() here would resolve to this
            // no-argument method itself rather than to the use case.
            _playstoreLink.value = getPlaystoreLink.invoke()
        }
    }
}
