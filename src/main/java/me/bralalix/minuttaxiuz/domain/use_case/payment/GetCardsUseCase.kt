/*
 * Returns CardRepository's flow of list-shaped UI state holding Card items, with no mapping or
 * filtering applied.
 */
package me.bralalix.minuttaxiuz.domain.use_case.payment

import kotlinx.coroutines.flow.Flow
import me.bralalix.minuttaxiuz.domain.model.payment.Card
import me.bralalix.minuttaxiuz.domain.repository.CardRepository
import me.bralalix.minuttaxiuz.utils.UiStateList

class GetCardsUseCase(private val repository: CardRepository) {
    operator fun invoke(): Flow<UiStateList<Card>> {
        return repository.getCards()
    }
}
