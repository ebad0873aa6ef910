/*
 * Deletes a card by its string id through CardRepository. The list-shaped UI state has Unit items,
 * so it carries no card data.
 */
package me.bralalix.minuttaxiuz.domain.use_case.payment

import kotlinx.coroutines.flow.Flow
import me.bralalix.minuttaxiuz.domain.repository.CardRepository
import me.bralalix.minuttaxiuz.utils.UiStateList

class DeleteCardUseCase(private val repository: CardRepository) {
    operator fun invoke(cardId: String): Flow<UiStateList<Unit>> {
        return repository.deleteCard(cardId)
    }
}
