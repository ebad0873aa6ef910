/*
 * Looks up a driver by phone number by passing the phone string straight to the repository and
 * returning its flow untouched.
 */
package me.bralalix.minuttaxiuz.domain.use_case.profile

import kotlinx.coroutines.flow.Flow
import me.bralalix.minuttaxiuz.domain.model.DriverForTransfer
import me.bralalix.minuttaxiuz.domain.repository.ProfileRepository
import me.bralalix.minuttaxiuz.utils.UiStateObject

class DriverForTransferUseCase(private val repository: ProfileRepository) {
    /**
     * The phone is forwarded exactly as given, so any trimming or formatting must happen before
     * this call.
     */
    operator fun invoke(phone: String): Flow<UiStateObject<DriverForTransfer>> {
        return repository.getDriverForTransfer(phone)
    }
}
