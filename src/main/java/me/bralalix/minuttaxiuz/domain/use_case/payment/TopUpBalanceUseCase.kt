/*
 * Tops up a balance through CardRepository, handing it a string-keyed map and returning a flow of
 * UI state holding a PaymentDetail.
 */
package me.bralalix.minuttaxiuz.domain.use_case.payment

import java.util.HashMap
import kotlinx.coroutines.flow.Flow
import me.bralalix.minuttaxiuz.domain.model.payment.PaymentDetail
import me.bralalix.minuttaxiuz.domain.repository.CardRepository
import me.bralalix.minuttaxiuz.utils.UiStateObject

class TopUpBalanceUseCase(private val repository: CardRepository) {
    /**
     * The map's keys and values are not checked here, so the repository alone decides what they
     * must contain.
     */
    operator fun invoke(map: HashMap<String, Any>): Flow<UiStateObject<PaymentDetail>> {
        return repository.topUpBalance(map)
    }
}
