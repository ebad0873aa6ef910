/*
 * Callable wrapper that returns the repository's logOut flow unchanged, where success carries
 * Unit, so only the state itself matters.
 */
package me.bralalix.minuttaxiuz.domain.use_case.profile

import kotlinx.coroutines.flow.Flow
import me.bralalix.minuttaxiuz.domain.repository.ProfileRepository
import me.bralalix.minuttaxiuz.utils.UiStateObject

class LogOutUseCase(private val repository: ProfileRepository) {
    operator fun invoke(): Flow<UiStateObject<Unit>> {
        return repository.logOut()
    }
}
