/*
 * Holds the client data form (first name, phone, email and status) in one StateFlow that both the
 * observed cart and the user's edits write to. On creation it collects the cart stream and copies
 * the order's client fields into the state whenever an order with a client arrives. Each setter
 * replaces one field and sets the status to Editing. onConfirm sets Loading, checks the email, and
 * then either marks the form Invalid or sends the whole state as a request and maps the Resource
 * result to a status. Every write goes through updateClientData, which copies the previous value.
 */
package cz.pelvalin.mobile.rossmann.ecommerce.orders.summary.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import clientdata.ClientDataState
import clientdata.ClientDataStatus
import clientdata.toClientDataRequest
import cart.ObserveCart
import cart.SetCartClientData
import cartdata.OrderDetail
import validation.Validators
import resource.Resource
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ClientDataViewModel(
    private val observeCart: ObserveCart,
    private val setCartClientData: SetCartClientData,
) : ViewModel() {

    /**
     * Starts as ClientDataState.empty and keeps those values until the cart emits an order that
     * has a client.
     */
    private val _cartState: MutableStateFlow<ClientDataState> = MutableStateFlow(ClientDataState.empty)
    val cartState: StateFlow<ClientDataState>
        get() = _cartState

    init {
        // Collection runs in viewModelScope, so it stops when the ViewModel is cleared.
        viewModelScope.launch {
            observeCart.observe().collect { orderDetail -> applyOrder(orderDetail) }
        }
    }

    // A null argument keeps the current value of that field.
    private fun updateClientData(
        firstName: String? = null,
        phone: String? = null,
        email: String? = null,
        status: ClientDataStatus? = null,
    ) {
        val old = _cartState.value
        _cartState.value = old.copy(
            firstName = firstName ?: old.firstName,
            phone = phone ?: old.phone,
            email = email ?: old.email,
            status = status ?: old.status,
        )
    }

    private fun handleResult(result: Resource<OrderDetail>) {
        // Success returns the form to Idle. Error passes its message on, and Failure gives an
        // Error with no message.
        when (result) {
            is Resource.Success -> updateClientData(status = ClientDataStatus.Idle)
            is Resource.Error -> updateClientData(status = ClientDataStatus.Error(result.message))
            is Resource.Failure -> updateClientData(status = ClientDataStatus.Error())
        }
    }

    private fun applyOrder(orderDetail: OrderDetail?) {
        val client = orderDetail?.order?.client ?: return
        // No status is passed, so a cart update leaves the current status, for example Editing, as
        // it is.
        updateClientData(
            firstName = client.firstName,
            phone = client.phone,
            email = client.email,
        )
    }

    fun onConfirm() {
        viewModelScope.launch {
            updateClientData(status = ClientDataStatus.Loading)
            // Reads the current state, so the email checked is the last one set by setEmail or by
            // the cart.
            if (!Validators.isValidEmail(_cartState.value.email)) {
                updateClientData(status = ClientDataStatus.Invalid)
            } else {
                // The request is built from the whole state snapshot, not only the fields edited
                // since the last confirm.
                val request = toClientDataRequest(_cartState.value)
                handleResult(setCartClientData.execute(request))
            }
        }
    }

    fun setFirstName(newValue: String) {
        // Any edit sets Editing, which replaces an earlier Invalid or Error status.
        updateClientData(firstName = newValue, status = ClientDataStatus.Editing)
    }

    fun setEmail(newValue: String) {
        updateClientData(email = newValue, status = ClientDataStatus.Editing)
    }

    fun setPhone(newValue: String) {
        updateClientData(phone = newValue, status = ClientDataStatus.Editing)
    }
}
