/*
 * Forwards the login request to AuthRepository.login unchanged; the returned flow makes the call
 * only when collected, and again on each collection.
 */
package me.bralalix.minuttaxiuz.domain.use_case.auth

import kotlinx.coroutines.flow.Flow
import me.bralalix.minuttaxiuz.domain.model.auth.LoginRequest
import me.bralalix.minuttaxiuz.domain.model.auth.Result
import me.bralalix.minuttaxiuz.domain.repository.AuthRepository
import me.bralalix.minuttaxiuz.utils.UiStateObject

class LoginUseCase(private val repository: AuthRepository) {
    operator fun invoke(loginRequest: LoginRequest): Flow<UiStateObject<Result>> =
        repository.login(loginRequest)
}
