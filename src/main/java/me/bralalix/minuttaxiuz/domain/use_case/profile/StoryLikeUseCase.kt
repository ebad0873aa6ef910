/*
 * Callable wrapper that passes a story id to the repository's setLike and returns its flow, whose
 * Any payload is left untyped.
 */
package me.bralalix.minuttaxiuz.domain.use_case.profile

import kotlinx.coroutines.flow.Flow
import me.bralalix.minuttaxiuz.domain.repository.ProfileRepository
import me.bralalix.minuttaxiuz.utils.UiStateObject

class StoryLikeUseCase(private val repository: ProfileRepository) {
    operator fun invoke(storyId: Int): Flow<UiStateObject<Any>> {
        return repository.setLike(storyId)
    }
}
