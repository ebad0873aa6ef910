/*
 * Hands a money transfer to another driver to the repository and returns the repository's state
 * flow unchanged.
 */
package me.bralalix.minuttaxiuz.domain.use_case.profile

import java.util.HashMap
import kotlinx.coroutines.flow.Flow
import me.bralalix.minuttaxiuz.domain.model.TransferInfo
import me.bralalix.minuttaxiuz.domain.repository.ProfileRepository
import me.bralalix.minuttaxiuz.utils.UiStateObject

class TransferUseCase(private val repository: ProfileRepository) {
    /**
     * The map's keys and values are not checked here and pass through exactly as the caller built
     * them.
     */
    operator fun invoke(
        map: HashMap<String, Any>,
    ): Flow<UiStateObject<TransferInfo>> = repository.transferMoneyToAnotherDriver(map)
}
