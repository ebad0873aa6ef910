/*
 * Sends an AddCardRequest to CardRepository and returns a flow of UI state carrying the
 * CardResponse it produces.
 */
package me.bralalix.minuttaxiuz.domain.use_case.payment

import kotlinx.coroutines.flow.Flow
import me.bralalix.minuttaxiuz.domain.model.payment.AddCardRequest
import me.bralalix.minuttaxiuz.domain.model.payment.CardResponse
import me.bralalix.minuttaxiuz.domain.repository.CardRepository
import me.bralalix.minuttaxiuz.utils.UiStateObject

class AddCardUseCase(private val repository: CardRepository) {
    /**
     * Nothing is stored or validated here, so the request reaches the repository exactly as given.
     */
    operator fun invoke(addCardRequest: AddCardRequest): Flow<UiStateObject<CardResponse>> {
        return repository.addCard(addCardRequest)
    }
}
