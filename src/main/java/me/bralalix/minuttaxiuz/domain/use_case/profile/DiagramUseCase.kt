/*
 * Callable wrapper that returns the repository's diagram flow unchanged, with results wrapped in a
 * UiStateList of Diagram rather than a single object.
 */
package me.bralalix.minuttaxiuz.domain.use_case.profile

import kotlinx.coroutines.flow.Flow
import me.bralalix.minuttaxiuz.domain.model.Diagram
import me.bralalix.minuttaxiuz.domain.repository.ProfileRepository
import me.bralalix.minuttaxiuz.utils.UiStateList

class DiagramUseCase(private val repository: ProfileRepository) {
    operator fun invoke(): Flow<UiStateList<Diagram>> {
        return repository.diagram()
    }
}
