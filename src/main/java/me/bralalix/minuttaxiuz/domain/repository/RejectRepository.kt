/*
 * Declares one suspend call that rejects an order by id and returns nothing.
 */
package me.bralalix.minuttaxiuz.domain.repository

interface RejectRepository {

    suspend fun rejectOrder(orderId: Int)

}
