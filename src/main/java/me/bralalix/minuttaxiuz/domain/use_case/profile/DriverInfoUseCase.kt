/*
 * Callable wrapper that returns the repository's driver info flow unchanged, with a single User
 * wrapped in UiStateObject.
 */
package me.bralalix.minuttaxiuz.domain.use_case.profile

import kotlinx.coroutines.flow.Flow
import me.bralalix.minuttaxiuz.domain.model.User
import me.bralalix.minuttaxiuz.domain.repository.ProfileRepository
import me.bralalix.minuttaxiuz.utils.UiStateObject

class DriverInfoUseCase(private val repository: ProfileRepository) {
    operator fun invoke(): Flow<UiStateObject<User>> {
        return repository.getDriverInfo()
    }
}
