/*
 * Exposes the driver's transaction list by returning the repository's flow as is, with no mapping,
 * filtering or error handling added here.
 */
package me.bralalix.minuttaxiuz.domain.use_case.profile

import kotlinx.coroutines.flow.Flow
import me.bralalix.minuttaxiuz.domain.model.Data
import me.bralalix.minuttaxiuz.domain.model.Transaction
import me.bralalix.minuttaxiuz.domain.repository.ProfileRepository
import me.bralalix.minuttaxiuz.utils.UiStateObject

class TransactionUseCase(
    private val repository: ProfileRepository
) {
    operator fun invoke(): Flow<UiStateObject<Data<Transaction>>> = repository.getDriverTransactions()
}
