/*
 * Saves a driver branch through the repository; the call suspends, so callers must run it inside a
 * coroutine.
 */
package me.bralalix.minuttaxiuz.domain.use_case.start

import me.bralalix.minuttaxiuz.domain.model.CityMap
import me.bralalix.minuttaxiuz.domain.repository.StartRepository

class AddBranchesUseCase(private val repository: StartRepository) {
    suspend operator fun invoke(cityMap: CityMap) {
        repository.addDriverBranch(cityMap)
    }
}
