/*
 * Wraps ApiService as a ServiceRepository: driverBan and sendLogMessage call the API directly, so
 * their exceptions reach the caller. The driver count instead becomes a cold Flow of UI states.
 */
package me.bralalix.minuttaxiuz.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import me.bralalix.minuttaxiuz.data.remote.ApiService
import me.bralalix.minuttaxiuz.domain.repository.ServiceRepository
import me.bralalix.minuttaxiuz.utils.UiStateObject
import me.bralalix.minuttaxiuz.utils.extensions.userMessage

class ServiceRepositoryImpl(
    private val apiService: ApiService,
) : ServiceRepository {

    override suspend fun driverBan() {
        apiService.driverBan()
    }

    override fun getDriversCountByAddress(map: HashMap<String, Any>): Flow<UiStateObject<Int>> =
        flow {
            // Each collection sends a new request. LOADING comes first, then SUCCESS with the
            // count, or ERROR with the server's message or a readable text built from the caught
            // exception.
            emit(UiStateObject.LOADING)
            try {
                val response = apiService.getDriversCount(map)
                if (response.success) emit(UiStateObject.SUCCESS(response.data))
                else emit(UiStateObject.ERROR(response.message))
            } catch (e: Exception) {
                emit(UiStateObject.ERROR(e.userMessage()))
            }
        }

    override suspend fun sendLogMessage(text: String) {
        apiService.sendLogMessage(text)
    }
}
