/*
 * Declares two suspend calls that return nothing, plus a Flow that counts drivers for address
 * fields passed in a HashMap.
 */
package me.bralalix.minuttaxiuz.domain.repository

import java.util.HashMap
import kotlinx.coroutines.flow.Flow
import me.bralalix.minuttaxiuz.utils.UiStateObject

interface ServiceRepository {

    suspend fun sendLogMessage(text: String)

    suspend fun driverBan()

    fun getDriversCountByAddress(
        map: HashMap<String, Any>
    ): Flow<UiStateObject<Int>>

}
