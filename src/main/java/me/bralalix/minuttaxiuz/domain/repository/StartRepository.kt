/*
 * Declares startup operations that mix Flow queries with suspend side effects returning nothing,
 * such as storing a branch or deleting the order.
 */
package me.bralalix.minuttaxiuz.domain.repository

import kotlinx.coroutines.flow.Flow
import me.bralalix.minuttaxiuz.domain.model.Address
import me.bralalix.minuttaxiuz.domain.model.BranchNew
import me.bralalix.minuttaxiuz.domain.model.CityMap
import me.bralalix.minuttaxiuz.domain.model.OrderNew
import me.bralalix.minuttaxiuz.domain.model.User
import me.bralalix.minuttaxiuz.utils.UiStateList
import me.bralalix.minuttaxiuz.utils.UiStateObject

interface StartRepository {

    fun start(): Flow<UiStateObject<OrderNew>>

    suspend fun addDriverBranch(cityMap: CityMap)

    fun getAddresses(): Flow<UiStateList<Address>>

    fun getAllBranches(): Flow<UiStateObject<BranchNew>>

    suspend fun deleteOrder()

    /**
     * The result is nullable, so a successful state may carry no local order.
     */
    fun getLocalOrder(): Flow<UiStateObject<OrderNew?>>

    fun getDriverInfo(): Flow<UiStateObject<User>>

}
