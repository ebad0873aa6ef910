/*
 * Hands an EndTaximeterRequest to the repository's finishTaximeter and returns that Flow
 * unchanged.
 */
package me.bralalix.minuttaxiuz.domain.use_case.taximeter

import kotlinx.coroutines.flow.Flow
import me.bralalix.minuttaxiuz.domain.model.EndTaximeterRequest
import me.bralalix.minuttaxiuz.domain.model.OrderNew
import me.bralalix.minuttaxiuz.domain.repository.TaxiMeterRepository
import me.bralalix.minuttaxiuz.utils.UiStateObject

class FinishTaximeterUseCase(
    private val repository: TaxiMeterRepository
) {
    /**
     * Not suspend, so it can be called outside a coroutine. The OrderNew comes back wrapped in
     * UiStateObject through the Flow.
     */
    operator fun invoke(endReq: EndTaximeterRequest): Flow<UiStateObject<OrderNew>> {
        return repository.finishTaximeter(endReq)
    }
}
