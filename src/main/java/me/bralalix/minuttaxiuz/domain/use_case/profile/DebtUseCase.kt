/*
 * Callable wrapper that returns the repository's debt flow as it is, with the debt carried as a
 * String rather than a number.
 */
package me.bralalix.minuttaxiuz.domain.use_case.profile

import kotlinx.coroutines.flow.Flow
import me.bralalix.minuttaxiuz.domain.repository.ProfileRepository
import me.bralalix.minuttaxiuz.utils.UiStateObject

class DebtUseCase(private val repository: ProfileRepository) {
    operator fun invoke(): Flow<UiStateObject<String>> {
        return repository.getDebt()
    }
}
