/*
 * Returns the repository's start flow unchanged; unlike GetLocalOrderUseCase, its order value is
 * not nullable.
 */
package me.bralalix.minuttaxiuz.domain.use_case.start

import kotlinx.coroutines.flow.Flow
import me.bralalix.minuttaxiuz.domain.model.OrderNew
import me.bralalix.minuttaxiuz.domain.repository.StartRepository
import me.bralalix.minuttaxiuz.utils.UiStateObject

class StartUseCase(
    private val repository: StartRepository
) {
    operator fun invoke(): Flow<UiStateObject<OrderNew>> = repository.start()
}
