/*
 * Callable wrapper that hands back the repository's car info flow unchanged, with no mapping,
 * caching or error handling added.
 */
package me.bralalix.minuttaxiuz.domain.use_case.profile

import kotlinx.coroutines.flow.Flow
import me.bralalix.minuttaxiuz.domain.model.Car
import me.bralalix.minuttaxiuz.domain.repository.ProfileRepository
import me.bralalix.minuttaxiuz.utils.UiStateObject

class CarInfoUseCase(private val repository: ProfileRepository) {
    operator fun invoke(): Flow<UiStateObject<Car>> {
        return repository.getCarInfo()
    }
}
