/*
 * Callable wrapper that returns the repository's stories flow unchanged, as a UiStateList of
 * Story, and takes no filter or paging arguments.
 */
package me.bralalix.minuttaxiuz.domain.use_case.profile

import kotlinx.coroutines.flow.Flow
import me.bralalix.minuttaxiuz.domain.model.Story
import me.bralalix.minuttaxiuz.domain.repository.ProfileRepository
import me.bralalix.minuttaxiuz.utils.UiStateList

class StoryUseCase(private val repository: ProfileRepository) {

    operator fun invoke(): Flow<UiStateList<Story>> {
        return repository.getStories()
    }
    
}
