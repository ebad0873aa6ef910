/*
 * Calls the repository's deleteOrder. It takes no argument, so the caller cannot name which order
 * to delete.
 */
package me.bralalix.minuttaxiuz.domain.use_case.taximeter

import me.bralalix.minuttaxiuz.domain.repository.TaxiMeterRepository

class DeleteOrderUseCase(
    private val repository: TaxiMeterRepository
) {
    suspend operator fun invoke() {
        repository.deleteOrder()
    }

}
