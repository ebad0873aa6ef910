/*
 * Passes a CardConfirm to CardRepository and returns a flow of UI state holding a Card.
 */
package me.bralalix.minuttaxiuz.domain.use_case.payment

import kotlinx.coroutines.flow.Flow
import me.bralalix.minuttaxiuz.domain.model.payment.Card
import me.bralalix.minuttaxiuz.domain.model.payment.CardConfirm
import me.bralalix.minuttaxiuz.domain.repository.CardRepository
import me.bralalix.minuttaxiuz.utils.UiStateObject

class ConfirmCardUseCase(private val repository: CardRepository) {
    /**
     * The result type is Card, unlike adding a card, which yields a CardResponse.
     */
    operator fun invoke(confirm: CardConfirm): Flow<UiStateObject<Card>> {
        return repository.confirmCard(confirm)
    }
}
