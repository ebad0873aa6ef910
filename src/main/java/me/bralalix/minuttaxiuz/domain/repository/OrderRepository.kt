/*
 * Declares order operations for listing, taking, starting the taximeter and fetching history, each
 * exposed as a Flow of UI-state results.
 */
package me.bralalix.minuttaxiuz.domain.repository

import kotlinx.coroutines.flow.Flow
import me.bralalix.minuttaxiuz.domain.model.Data
import me.bralalix.minuttaxiuz.domain.model.LatLong
import me.bralalix.minuttaxiuz.domain.model.OrderHistory
import me.bralalix.minuttaxiuz.domain.model.OrderNew
import me.bralalix.minuttaxiuz.utils.UiStateList
import me.bralalix.minuttaxiuz.utils.UiStateObject

interface OrderRepository {

    fun getOrders(): Flow<UiStateList<OrderNew>>

    fun takeOrder(orderId: Int): Flow<UiStateObject<OrderNew>>

    fun startTaximeter(latLong: LatLong): Flow<UiStateObject<OrderNew>>

    /**
     * Valid values for type are not constrained by this signature.
     */
    fun getOrderHistory(type: Int): Flow<UiStateObject<Data<OrderHistory>>>

}
