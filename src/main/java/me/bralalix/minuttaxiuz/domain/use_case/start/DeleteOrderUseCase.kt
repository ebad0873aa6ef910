/*
 * Suspends while the repository deletes the order; it takes no argument and returns nothing.
 */
package me.bralalix.minuttaxiuz.domain.use_case.start

import me.bralalix.minuttaxiuz.domain.repository.StartRepository

class DeleteOrderUseCase(
    private val repository: StartRepository
) {
    suspend operator fun invoke() {
        repository.deleteOrder()
    }
}
