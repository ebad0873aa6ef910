/*
 * Passes the start and end date strings straight to ProfileRepository.getDailyInfo and returns its
 * flow, which runs only when collected.
 */
package me.bralalix.minuttaxiuz.domain.use_case.profile

import kotlinx.coroutines.flow.Flow
import me.bralalix.minuttaxiuz.domain.model.DailyInfo
import me.bralalix.minuttaxiuz.domain.repository.ProfileRepository
import me.bralalix.minuttaxiuz.utils.UiStateObject

class DailyInfoUseCase(private val repository: ProfileRepository) {
    operator fun invoke(startDate: String, endDate: String): Flow<UiStateObject<DailyInfo>> =
        repository.getDailyInfo(startDate, endDate)
}
