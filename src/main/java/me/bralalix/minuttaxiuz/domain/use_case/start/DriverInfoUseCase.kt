/*
 * Supplies the driver's profile as a flow of state objects, returned straight from the repository
 * with nothing changed on the way.
 */
package me.bralalix.minuttaxiuz.domain.use_case.start

import kotlinx.coroutines.flow.Flow
import me.bralalix.minuttaxiuz.domain.model.User
import me.bralalix.minuttaxiuz.domain.repository.StartRepository
import me.bralalix.minuttaxiuz.utils.UiStateObject

class DriverInfoUseCase(private val repository: StartRepository) {
    operator fun invoke(): Flow<UiStateObject<User>> {
        return repository.getDriverInfo()
    }
}
