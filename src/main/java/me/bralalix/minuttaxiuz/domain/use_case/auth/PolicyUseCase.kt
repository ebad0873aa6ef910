/*
 * Wraps AuthRepository.getPrivacyPolicy so callers can invoke the use case like a function. It
 * adds no logic of its own.
 */
package me.bralalix.minuttaxiuz.domain.use_case.auth

import kotlinx.coroutines.flow.Flow
import me.bralalix.minuttaxiuz.domain.model.Policy
import me.bralalix.minuttaxiuz.domain.repository.AuthRepository
import me.bralalix.minuttaxiuz.utils.UiStateObject

class PolicyUseCase(private val repository: AuthRepository) {
    operator fun invoke(): Flow<UiStateObject<Policy>> = repository.getPrivacyPolicy()
}
