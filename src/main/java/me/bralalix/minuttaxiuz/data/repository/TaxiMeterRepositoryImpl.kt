/*
 * Wraps the remote taxi-meter calls (finishing an order, ending the taximeter, reading a client's
 * bonus, skipping an order, fetching a route) as cold flows. Each flow emits LOADING first, then
 * one SUCCESS or ERROR state. The request runs only when the flow is collected, and collecting it
 * again repeats the call. Saving and deleting the local order go straight to the DAO with no state
 * wrapping.
 */
package me.bralalix.minuttaxiuz.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import me.bralalix.minuttaxiuz.data.local.OrderDao
import me.bralalix.minuttaxiuz.data.remote.ApiService
import me.bralalix.minuttaxiuz.domain.model.Balance
import me.bralalix.minuttaxiuz.domain.model.EndTaximeterRequest
import me.bralalix.minuttaxiuz.domain.model.OrderNew
import me.bralalix.minuttaxiuz.domain.model.OrderSuccessBody
import me.bralalix.minuttaxiuz.domain.model.WithdrawnBonus
import me.bralalix.minuttaxiuz.domain.model.osm.OSMRouteResponse
import me.bralalix.minuttaxiuz.domain.repository.TaxiMeterRepository
import me.bralalix.minuttaxiuz.utils.UiStateList
import me.bralalix.minuttaxiuz.utils.UiStateObject
import me.bralalix.minuttaxiuz.utils.extensions.userMessage

class TaxiMeterRepositoryImpl(
    private val apiService: ApiService,
    private val orderDao: OrderDao
) :
    TaxiMeterRepository {

    override fun finishOrder(order: OrderSuccessBody): Flow<UiStateObject<WithdrawnBonus>> = flow {
        // LOADING is emitted before the request, so the collector sees it even when the call then
        // throws.
        emit(UiStateObject.LOADING)
        try {
            val response = apiService.finishOrder(order)
            // The payload's success flag picks the outcome: true yields the data, false yields the
            // server's message as the error text.
            if (response.success) {
                emit(UiStateObject.SUCCESS(response.data))
            } else {
                emit(UiStateObject.ERROR(response.message))
            }
        } catch (e: Exception) {
            emit(UiStateObject.ERROR(e.userMessage()))
        }
    }

    override fun finishTaximeter(endRequest: EndTaximeterRequest): Flow<UiStateObject<OrderNew>> =
        flow {
            emit(UiStateObject.LOADING)
            try {
                val response = apiService.endTaximeter(endRequest)
                if (response.success) {
                    emit(UiStateObject.SUCCESS(response.data))
                } else {
                    emit(UiStateObject.ERROR(response.message))
                }
            } catch (e: Exception) {
                emit(UiStateObject.ERROR(e.userMessage()))
            }
        }

    override fun getClientsBonus(map: HashMap<String, Any>): Flow<UiStateObject<Balance>> = flow {
        emit(UiStateObject.LOADING)
        try {
            val response = apiService.getClientsBonus(map)
            if (response.success) {
                emit(UiStateObject.SUCCESS(response.data))
            } else {
                emit(UiStateObject.ERROR(response.message))
            }
        } catch (e: Exception) {
            emit(UiStateObject.ERROR(e.userMessage()))
        }
    }

    /**
     * This uses the list state type even though the payload is Unit.
     */
    override fun skipOrder(orderId: Int): Flow<UiStateList<Unit>> = flow {
        emit(UiStateList.LOADING)
        try {
            val list = apiService.skipOrder(orderId)
            if (list.success) {
                emit(UiStateList.SUCCESS(list.data))
            } else {
                emit(UiStateList.ERROR(list.message))
            }
        } catch (e: Exception) {
            emit(UiStateList.ERROR(e.userMessage()))
        }
    }

    override fun getRoute(
        lat1: Double,
        lon1: Double,
        lat2: Double,
        lon2: Double
    ): Flow<UiStateObject<OSMRouteResponse>> = flow {
        emit(UiStateObject.LOADING)
        try {
            val response = apiService.getRoute(lat1, lon1, lat2, lon2)
            // Success requires code to equal "Ok" exactly, case included. The whole response is
            // passed on rather than a data field, and any other code gives the fixed text "Error".
            if (response.code == "Ok") emit(UiStateObject.SUCCESS(response))
            else emit(UiStateObject.ERROR("Error"))
        } catch (e: Exception) {
            emit(UiStateObject.ERROR(e.userMessage()))
        }
    }

    /**
     * Unlike the methods above, this has no loading state, and DAO exceptions reach the caller.
     */
    override suspend fun addOrder(order: OrderNew) {
        orderDao.addOrder(order)
    }

    /**
     * It takes no argument, so the DAO decides which stored orders are removed.
     */
    override suspend fun deleteOrder() {
        orderDao.deleteOrder()
    }
}
