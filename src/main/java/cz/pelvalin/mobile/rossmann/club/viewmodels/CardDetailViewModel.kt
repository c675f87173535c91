/*
 * Supplies a card number as LiveData, mapped from the repository's client results, with a locally
 * set number as the fallback.
 */
package cz.pelvalin.mobile.rossmann.club.viewmodels

import android.app.Application

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import app.result.Result

import cz.pelvalin.mobile.rossmann.club.customer.data.ClientRepository
import cz.pelvalin.mobile.rossmann.club.models.Client

import viewmodel.BaseViewModel

class CardDetailViewModel(application: Application) : BaseViewModel(application) {

    private var cardNumber: String? = null
    private val clientRepository = ClientRepository()

    private val clientData: LiveData<Result<Client>> = clientRepository.getData(false)
    private val cardNumberData: LiveData<Result<String>> = clientData.map {

        // cardNumber is read when each result is mapped, so setCardNumber affects only later
        // emissions; a client without a number and no stored value passes null as body.
        Result.copy(it, body = it.body?.cardNumber ?: cardNumber)
    }

    fun getCardNumberData(): LiveData<Result<String>> {

        return cardNumberData
    }

    fun setCardNumber(cardNumber: String?) {

        this.cardNumber = cardNumber
    }
}
