/*
 * Declares driver-profile operations covering info, debt, tariffs, avatar, daily statistics,
 * stories, transfers, car, transactions and logout. Every member returns a Flow wrapping its
 * result in UiStateObject or UiStateList. None is suspend, so the work starts only when the Flow
 * is collected.
 */
package me.bralalix.minuttaxiuz.domain.repository

import java.util.HashMap
import kotlinx.coroutines.flow.Flow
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
import me.bralalix.minuttaxiuz.utils.UiStateList
import me.bralalix.minuttaxiuz.utils.UiStateObject
import okhttp3.RequestBody

interface ProfileRepository {

    fun getDriverInfo(): Flow<UiStateObject<User>>

    fun getDebt(): Flow<UiStateObject<String>>

    fun getDriverTariffs(): Flow<UiStateList<Tariff>>

    fun diagram(): Flow<UiStateList<Diagram>>

    /**
     * The caller builds the OkHttp RequestBody, and this interface does no encoding of its own.
     */
    fun changeAvatar(avatar: RequestBody): Flow<UiStateObject<User>>

    /**
     * Both dates are passed as plain strings, and their format is not checked by this signature.
     */
    fun getDailyInfo(startDate: String, endDate: String): Flow<UiStateObject<DailyInfo>>

    fun logOut(): Flow<UiStateObject<Unit>>

    /**
     * An Any result means callers should not depend on any payload here.
     */
    fun updateDriverTariff(tariffId: Int): Flow<UiStateObject<Any>>

    fun getStories(): Flow<UiStateList<Story>>

    fun getDriverForTransfer(phone: String): Flow<UiStateObject<DriverForTransfer>>

    /**
     * Transfer fields go in an untyped HashMap, so key names and value types must be agreed
     * outside this interface.
     */
    fun transferMoneyToAnotherDriver(map: HashMap<String, Any>): Flow<UiStateObject<TransferInfo>>

    fun getCarInfo(): Flow<UiStateObject<Car>>

    fun getDriverTransactions(): Flow<UiStateObject<Data<Transaction>>>

    /**
     * Like updateDriverTariff, this returns Any, so no payload should be relied on.
     */
    fun setSeen(storyId: Int): Flow<UiStateObject<Any>>

    fun setLike(storyId: Int): Flow<UiStateObject<Any>>

}
