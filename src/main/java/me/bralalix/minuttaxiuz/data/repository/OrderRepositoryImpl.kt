/*
 * Wraps order-related API calls in cold Flows of UI state objects. Each flow emits a loading
 * state, then either success carrying the response data or an error carrying the response message
 * or the exception's user message. The request runs only when the flow is collected, and each new
 * collection repeats it. All four methods share only the injected api service and follow the same
 * pattern.
 */
package me.bralalix.minuttaxiuz.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import me.bralalix.minuttaxiuz.data.remote.ApiService
import me.bralalix.minuttaxiuz.domain.model.LatLong
import me.bralalix.minuttaxiuz.domain.model.OrderHistory
import me.bralalix.minuttaxiuz.domain.model.OrderNew
import me.bralalix.minuttaxiuz.domain.model.Data
import me.bralalix.minuttaxiuz.domain.repository.OrderRepository
import me.bralalix.minuttaxiuz.utils.UiStateList
import me.bralalix.minuttaxiuz.utils.UiStateObject
import me.bralalix.minuttaxiuz.utils.extensions.userMessage

class OrderRepositoryImpl(private val apiService: ApiService) : OrderRepository {

    override fun getOrders(): Flow<UiStateList<OrderNew>> = flow {
        // LOADING always comes first, so collectors can show progress before one SUCCESS or ERROR
        // follows.
        emit(UiStateList.LOADING)
        try {
            val list = apiService.getActiveOrders()
            // A response can arrive without throwing yet report failure, in which case its message
            // becomes the error.
            if (list.success) {
                emit(UiStateList.SUCCESS(list.data))
            } else {
                emit(UiStateList.ERROR(list.message))
            }
        } catch (e: Exception) {
            // Any Exception thrown during the call becomes an ERROR value instead of propagating
            // to the collector.
            emit(UiStateList.ERROR(e.userMessage()))
        }
    }

    override fun takeOrder(orderId: Int): Flow<UiStateObject<OrderNew>> = flow {
        emit(UiStateObject.LOADING)
        try {
            val response = apiService.takeOrder(orderId)
            if (response.success) {
                emit(UiStateObject.SUCCESS(response.data))
            } else emit(UiStateObject.ERROR(response.message))
        } catch (e: Exception) {
            emit(UiStateObject.ERROR(e.userMessage()))
        }
    }

    override fun startTaximeter(latLong: LatLong): Flow<UiStateObject<OrderNew>> = flow {
        emit(UiStateObject.LOADING)
        try {
            val response = apiService.startTaxiMeter(latLong)
            if (response.success) {
                emit(UiStateObject.SUCCESS(response.data))
            } else emit(UiStateObject.ERROR(response.message))
        } catch (e: Exception) {
            emit(UiStateObject.ERROR(e.userMessage()))
        }
    }

    override fun getOrderHistory(type: Int): Flow<UiStateObject<Data<OrderHistory>>> = flow {
        emit(UiStateObject.LOADING)
        try {
            // The second argument is always 1, whatever type is passed.
            val response = apiService.getOrderHistory(type, 1)
            if (response.success)
                emit(UiStateObject.SUCCESS(response.data))
            else
                emit(UiStateObject.ERROR(response.message))
        } catch (e: Exception) {
            emit(UiStateObject.ERROR(e.userMessage()))
        }
    }

}
