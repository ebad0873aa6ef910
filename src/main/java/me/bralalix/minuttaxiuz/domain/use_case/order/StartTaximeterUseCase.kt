/*
 * Starts the taximeter through OrderRepository for a given position and returns its flow of UI
 * state holding an OrderNew.
 */
package me.bralalix.minuttaxiuz.domain.use_case.order

import kotlinx.coroutines.flow.Flow
import me.bralalix.minuttaxiuz.domain.model.LatLong
import me.bralalix.minuttaxiuz.domain.model.OrderNew
import me.bralalix.minuttaxiuz.domain.repository.OrderRepository
import me.bralalix.minuttaxiuz.utils.UiStateObject

class StartTaximeterUseCase(private val repository: OrderRepository) {
    /**
     * The LatLong is forwarded as is, since this class does no check on it.
     */
    operator fun invoke(latLong: LatLong): Flow<UiStateObject<OrderNew>> {
        return repository.startTaximeter(latLong)
    }
}
