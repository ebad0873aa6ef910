/*
 * Adapts each ApiService profile, story, transfer and car call into a Flow for the screens. Object
 * responses go through the shared request helper, and list responses go through requestList, which
 * does the same for BaseResponseList. Nothing runs until a flow is collected, and each new
 * collection repeats the network call. The repository keeps no state besides the ApiService it is
 * given.
 */
package me.bralalix.minuttaxiuz.data.repository

import java.util.HashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import me.bralalix.minuttaxiuz.data.remote.ApiService
import me.bralalix.minuttaxiuz.domain.model.Car
import me.bralalix.minuttaxiuz.domain.model.DailyInfo
import me.bralalix.minuttaxiuz.domain.model.Data
import me.bralalix.minuttaxiuz.domain.model.Diagram
import me.bralalix.minuttaxiuz.domain.model.DriverForTransfer
import me.bralalix.minuttaxiuz.domain.model.Story
import me.bralalix.minuttaxiuz.domain.model.Tariff
import me.bralalix.minuttaxiuz.domain.model.Transaction
import me.bralalix.minuttaxiuz.domain.model.TransferInfo
import me.bralalix.minuttaxiuz.domain.model.User
import me.bralalix.minuttaxiuz.domain.model.base.BaseResponseList
import me.bralalix.minuttaxiuz.domain.model.base.BaseResponseObject
import me.bralalix.minuttaxiuz.domain.repository.ProfileRepository
import me.bralalix.minuttaxiuz.utils.UiStateList
import me.bralalix.minuttaxiuz.utils.UiStateObject
import me.bralalix.minuttaxiuz.utils.extensions.userMessage
import okhttp3.RequestBody

/**
 * Every method returns a cold flow that emits LOADING, then exactly one SUCCESS or ERROR, as
 * PaymentRepositoryImpl does.
 */
class ProfileRepositoryImpl(private val apiService: ApiService) : ProfileRepository {

    /**
     * Emits LOADING before calling, so a collector can show a loader first; the call runs on the
     * collector's coroutine, and any Exception becomes ERROR with userMessage instead of failing
     * the flow.
     */
    private fun <T> requestList(call: suspend () -> BaseResponseList<T>): Flow<UiStateList<T>> = flow {
        emit(UiStateList.LOADING)
        val list: UiStateList<T> = try {
            val response = call()
            // A response with success false still arrives normally; its message becomes the ERROR
            // text and its data is dropped.
            if (response.success) UiStateList.SUCCESS(response.data)
            else UiStateList.ERROR(response.message)
        } catch (e: Exception) {
            UiStateList.ERROR(e.userMessage())
        }
        // After LOADING exactly one result is emitted, whichever branch made it, and the flow then
        // completes.
        emit(list)
    }

    override fun getDriverInfo(): Flow<UiStateObject<User>> = request { apiService.getDriverInfo() }

    /**
     * The API answers the debt as an Int; the screens show it as text.
     */
    override fun getDebt(): Flow<UiStateObject<String>> = request {
        // Rewraps the response with data turned to text, keeping message and success, so a debt of
        // 15000 becomes "15000" and request still branches on success.
        apiService.getDebt().run { BaseResponseObject(data.toString(), message, success) }
    }

    override fun getDriverTariffs(): Flow<UiStateList<Tariff>> = requestList { apiService.getBranchTariffs() }

    override fun diagram(): Flow<UiStateList<Diagram>> = requestList { apiService.diagram() }

    override fun changeAvatar(avatar: RequestBody): Flow<UiStateObject<User>> =
        request { apiService.changeAvatar(avatar) }

    override fun getDailyInfo(startDate: String, endDate: String): Flow<UiStateObject<DailyInfo>> =
        request { apiService.getDailyInfo(startDate, endDate) }

    override fun logOut(): Flow<UiStateObject<Unit>> = request { apiService.logOut() }

    /**
     * Driver tariffs map to ApiService's branch-tariff calls: getBranchTariffs for the list,
     * updateBranchTariffs here to set one by id.
     */
    override fun updateDriverTariff(tariffId: Int): Flow<UiStateObject<Any>> =
        request { apiService.updateBranchTariffs(tariffId) }

    override fun getStories(): Flow<UiStateList<Story>> = requestList { apiService.getStories() }

    override fun getDriverForTransfer(phone: String): Flow<UiStateObject<DriverForTransfer>> =
        request { apiService.getDriverForTransfer(phone) }

    /**
     * The map goes to ApiService unchanged, so the caller decides its keys and values.
     */
    override fun transferMoneyToAnotherDriver(map: HashMap<String, Any>): Flow<UiStateObject<TransferInfo>> =
        request { apiService.transferMoneyToAnotherDriver(map) }

    override fun getCarInfo(): Flow<UiStateObject<Car>> = request { apiService.getCarInfo() }

    /**
     * The first page: the transactions screen pages further through its own data source.
     */
    override fun getDriverTransactions(): Flow<UiStateObject<Data<Transaction>>> =
        request { apiService.getDriverTransactions(1) }

    /**
     * setSeen and setLike send just the story id; their data is typed Any, so collectors can rely
     * only on SUCCESS versus ERROR.
     */
    override fun setSeen(storyId: Int): Flow<UiStateObject<Any>> = request { apiService.setSeen(storyId) }

    override fun setLike(storyId: Int): Flow<UiStateObject<Any>> = request { apiService.setLike(storyId) }
}
