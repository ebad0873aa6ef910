/*
 * Forwards a key-value map to the repository's getClientsBonus and returns its Flow of Balance in
 * UiStateObject.
 */
package me.bralalix.minuttaxiuz.domain.use_case.taximeter

import java.util.HashMap
import kotlinx.coroutines.flow.Flow
import me.bralalix.minuttaxiuz.domain.model.Balance
import me.bralalix.minuttaxiuz.domain.repository.TaxiMeterRepository
import me.bralalix.minuttaxiuz.utils.UiStateObject

class GetClientsBonusUseCase(
    private val repository: TaxiMeterRepository
) {
    /**
     * Nothing here checks the map's keys or values before passing it on.
     */
    operator fun invoke(map: HashMap<String, Any>): Flow<UiStateObject<Balance>> {
        return repository.getClientsBonus(map)
    }
}
