/*
 * Returns the repository's address flow unchanged, as a list state rather than the single-object
 * state used by the other flow-returning start use cases.
 */
package me.bralalix.minuttaxiuz.domain.use_case.start

import kotlinx.coroutines.flow.Flow
import me.bralalix.minuttaxiuz.domain.model.Address
import me.bralalix.minuttaxiuz.domain.repository.StartRepository
import me.bralalix.minuttaxiuz.utils.UiStateList

class GetLocationsUseCase(
    private val repository: StartRepository
) {
    operator fun invoke(): Flow<UiStateList<Address>> = repository.getAddresses()
}
