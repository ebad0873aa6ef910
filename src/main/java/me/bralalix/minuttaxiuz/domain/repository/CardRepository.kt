/*
 * Declares card and payment operations. Each returns a Flow whose values are UiStateObject or
 * UiStateList, so nothing runs until a caller collects it.
 */
package me.bralalix.minuttaxiuz.domain.repository

import java.util.HashMap
import kotlinx.coroutines.flow.Flow
import me.bralalix.minuttaxiuz.domain.model.payment.AddCardRequest
import me.bralalix.minuttaxiuz.domain.model.payment.Card
import me.bralalix.minuttaxiuz.domain.model.payment.CardConfirm
import me.bralalix.minuttaxiuz.domain.model.payment.CardResponse
import me.bralalix.minuttaxiuz.domain.model.payment.PaymentDetail
import me.bralalix.minuttaxiuz.utils.UiStateList
import me.bralalix.minuttaxiuz.utils.UiStateObject

interface CardRepository {

    fun addCard(addCardRequest: AddCardRequest): Flow<UiStateObject<CardResponse>>

    fun getCards(): Flow<UiStateList<Card>>

    fun deleteCard(cardId: String): Flow<UiStateList<Unit>>

    fun confirmCard(confirm: CardConfirm): Flow<UiStateObject<Card>>

    /**
     * Takes an untyped HashMap of request fields, so key names and value types are not fixed by
     * this interface.
     */
    fun topUpBalance(map: HashMap<String, Any>): Flow<UiStateObject<PaymentDetail>>

}
