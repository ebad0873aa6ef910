/*
 * Declares taximeter operations. Storing and deleting an order are suspend calls, while finishing,
 * bonuses, routing and skipping are Flow-based calls.
 */
package me.bralalix.minuttaxiuz.domain.repository

import java.util.HashMap
import kotlinx.coroutines.flow.Flow
import me.bralalix.minuttaxiuz.domain.model.Balance
import me.bralalix.minuttaxiuz.domain.model.EndTaximeterRequest
import me.bralalix.minuttaxiuz.domain.model.OrderNew
import me.bralalix.minuttaxiuz.domain.model.OrderSuccessBody
import me.bralalix.minuttaxiuz.domain.model.WithdrawnBonus
import me.bralalix.minuttaxiuz.domain.model.osm.OSMRouteResponse
import me.bralalix.minuttaxiuz.utils.UiStateList
import me.bralalix.minuttaxiuz.utils.UiStateObject

interface TaxiMeterRepository {

    suspend fun addOrder(order: OrderNew)

    fun finishOrder(order: OrderSuccessBody): Flow<UiStateObject<WithdrawnBonus>>

    fun finishTaximeter(endRequest: EndTaximeterRequest): Flow<UiStateObject<OrderNew>>

    suspend fun deleteOrder()

    /**
     * Bonus request fields go in an untyped HashMap.
     */
    fun getClientsBonus(map: HashMap<String, Any>): Flow<UiStateObject<Balance>>

    /**
     * Takes the start and end points as separate latitude/longitude pairs. Swapping lat and lon or
     * the two points would request a different route.
     */
    fun getRoute(
        lat1: Double,
        lon1: Double,
        lat2: Double,
        lon2: Double
    ): Flow<UiStateObject<OSMRouteResponse>>

    fun skipOrder(orderId: Int): Flow<UiStateList<Unit>>

}
