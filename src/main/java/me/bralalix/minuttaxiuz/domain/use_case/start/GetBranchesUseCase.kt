/*
 * Returns the repository's branch flow as is; the call does not suspend, so a coroutine is needed
 * only to collect the flow.
 */
package me.bralalix.minuttaxiuz.domain.use_case.start

import kotlinx.coroutines.flow.Flow
import me.bralalix.minuttaxiuz.domain.model.BranchNew
import me.bralalix.minuttaxiuz.domain.repository.StartRepository
import me.bralalix.minuttaxiuz.utils.UiStateObject

class GetBranchesUseCase(private val repository: StartRepository) {
    operator fun invoke(): Flow<UiStateObject<BranchNew>> = repository.getAllBranches()
}
