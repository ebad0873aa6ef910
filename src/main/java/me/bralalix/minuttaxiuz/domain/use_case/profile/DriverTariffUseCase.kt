/*
 * Puts two repository calls behind overloaded invoke operators, so the argument list decides which
 * one runs.
 */
package me.bralalix.minuttaxiuz.domain.use_case.profile

import kotlinx.coroutines.flow.Flow
import me.bralalix.minuttaxiuz.domain.model.Tariff
import me.bralalix.minuttaxiuz.domain.repository.ProfileRepository
import me.bralalix.minuttaxiuz.utils.UiStateList
import me.bralalix.minuttaxiuz.utils.UiStateObject

class DriverTariffUseCase(private val repository: ProfileRepository) {
    /**
     * With no argument, it fetches the list of tariffs.
     */
    operator fun invoke(): Flow<UiStateList<Tariff>> {
        return repository.getDriverTariffs()
    }

    /**
     * With an id, it calls updateDriverTariff instead, and the Any result type leaves the payload
     * unchecked.
     */
    operator fun invoke(tariffId: Int): Flow<UiStateObject<Any>> {
        return repository.updateDriverTariff(tariffId)
    }
}
