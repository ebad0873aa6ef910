/*
 * Exposes card management and balance top-up as flows, each wrapping one ApiService call. Every
 * method emits a loading state, then one result state, and completes. The response's success flag
 * chooses between its payload and its message. Exceptions from the call become an error state via
 * userMessage, so collectors get failures as values. Each collection repeats the network call,
 * since these flows are cold.
 */
package me.bralalix.minuttaxiuz.data.repository

import java.util.HashMap

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import me.bralalix.minuttaxiuz.data.remote.ApiService
import me.bralalix.minuttaxiuz.domain.model.payment.AddCardRequest
import me.bralalix.minuttaxiuz.domain.model.payment.Card
import me.bralalix.minuttaxiuz.domain.model.payment.CardConfirm
import me.bralalix.minuttaxiuz.domain.model.payment.CardResponse
import me.bralalix.minuttaxiuz.domain.model.payment.PaymentDetail
import me.bralalix.minuttaxiuz.domain.repository.CardRepository
import me.bralalix.minuttaxiuz.utils.UiStateList
import me.bralalix.minuttaxiuz.utils.UiStateObject
import me.bralalix.minuttaxiuz.utils.extensions.userMessage

class PaymentRepositoryImpl(private val apiService: ApiService) : CardRepository {

    /**
     * Emits LOADING, then SUCCESS with the added card's response data, or ERROR.
     */
    override fun addCard(addCardRequest: AddCardRequest): Flow<UiStateObject<CardResponse>> = flow {
        emit(UiStateObject.LOADING)
        val result: UiStateObject<CardResponse> = try {
            val response = apiService.addCard(addCardRequest)
            // When success is false, the payload is ignored and only the server message reaches
            // the error state.
            if (response.success) UiStateObject.SUCCESS(response.data)
            else UiStateObject.ERROR(response.message)
        } catch (e: Exception) {
            // Any Exception from the call ends here instead of terminating the flow.
            UiStateObject.ERROR(e.userMessage())
        }
        emit(result)
    }

    override fun confirmCard(confirm: CardConfirm): Flow<UiStateObject<Card>> = flow {
        emit(UiStateObject.LOADING)
        val result: UiStateObject<Card> = try {
            val response = apiService.cardConfirm(confirm)
            if (response.success) UiStateObject.SUCCESS(response.data)
            else UiStateObject.ERROR(response.message)
        } catch (e: Exception) {
            UiStateObject.ERROR(e.userMessage())
        }
        emit(result)
    }

    /**
     * List form of the same sequence: LOADING, then the card list or an error.
     */
    override fun getCards(): Flow<UiStateList<Card>> = flow {
        emit(UiStateList.LOADING)
        val list: UiStateList<Card> = try {
            val response = apiService.getCards()
            if (response.success) UiStateList.SUCCESS(response.data)
            else UiStateList.ERROR(response.message)
        } catch (e: Exception) {
            UiStateList.ERROR(e.userMessage())
        }
        emit(list)
    }

    override fun deleteCard(cardId: String): Flow<UiStateList<Unit>> = flow {
        emit(UiStateList.LOADING)
        val list: UiStateList<Unit> = try {
            val response = apiService.deleteCard(cardId)
            // Deletion returns no payload, so success carries the response's Unit data.
            if (response.success) UiStateList.SUCCESS(response.data)
            else UiStateList.ERROR(response.message)
        } catch (e: Exception) {
            UiStateList.ERROR(e.userMessage())
        }
        emit(list)
    }

    /**
     * The caller's map goes straight to the API, and its keys are not checked here.
     */
    override fun topUpBalance(map: HashMap<String, Any>): Flow<UiStateObject<PaymentDetail>> = flow {
        emit(UiStateObject.LOADING)
        val result: UiStateObject<PaymentDetail> = try {
            val response = apiService.topUpBalance(map)
            if (response.success) UiStateObject.SUCCESS(response.data)
            else UiStateObject.ERROR(response.message)
        } catch (e: Exception) {
            UiStateObject.ERROR(e.userMessage())
        }
        emit(result)
    }
}
