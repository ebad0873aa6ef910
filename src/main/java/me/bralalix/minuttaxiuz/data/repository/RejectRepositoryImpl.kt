/*
 * Forwards an order rejection to the API, discards the result, and lets any exception reach the
 * caller.
 */
package me.bralalix.minuttaxiuz.data.repository

import me.bralalix.minuttaxiuz.data.remote.ApiService
import me.bralalix.minuttaxiuz.domain.repository.RejectRepository

class RejectRepositoryImpl(private val apiService: ApiService) : RejectRepository{
    override suspend fun rejectOrder(orderId: Int) {
        apiService.rejectOrder(orderId)
    }
}
