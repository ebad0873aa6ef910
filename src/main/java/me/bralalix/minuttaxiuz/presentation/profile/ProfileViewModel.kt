/*
 * Holds the state behind the driver profile screens: each public action collects one use-case flow
 * and copies its LOADING, SUCCESS and ERROR states into a matching flow that the UI observes.
 * Every action starts a new collection in viewModelScope, which is cancelled when the ViewModel is
 * cleared. Most outputs are StateFlows that keep their latest state. Story and debt results go
 * through SharedFlows with no replay, so only collectors already subscribed receive them.
 * Transaction history is served separately through a Paging pager whose items get day-header
 * copies inserted in front of them.
 */
package me.bralalix.minuttaxiuz.presentation.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.paging.insertSeparators

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

import okhttp3.RequestBody

import me.bralalix.minuttaxiuz.data.remote.ApiService
import me.bralalix.minuttaxiuz.domain.model.Car
import me.bralalix.minuttaxiuz.domain.model.Data
import me.bralalix.minuttaxiuz.domain.model.Diagram
import me.bralalix.minuttaxiuz.domain.model.DriverForTransfer
import me.bralalix.minuttaxiuz.domain.model.Story
import me.bralalix.minuttaxiuz.domain.model.Tariff
import me.bralalix.minuttaxiuz.domain.model.Transaction
import me.bralalix.minuttaxiuz.domain.model.TransferInfo
import me.bralalix.minuttaxiuz.domain.model.User
import me.bralalix.minuttaxiuz.domain.use_case.profile.ProfileUseCases
import me.bralalix.minuttaxiuz.presentation.profile.transactions.components.TransactionsDataSource
import me.bralalix.minuttaxiuz.utils.UiStateList
import me.bralalix.minuttaxiuz.utils.UiStateObject
import me.bralalix.minuttaxiuz.utils.cleanTime
import me.bralalix.minuttaxiuz.utils.dateToString
import me.bralalix.minuttaxiuz.utils.parseDateTime

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val profileUseCases: ProfileUseCases,
    private val apiService: ApiService
) : ViewModel() {

    private val _changeAvatar = MutableStateFlow<UiStateObject<User>>(UiStateObject.EMPTY)
    /**
     * The getter's declared type is MutableStateFlow, so collectors receive a writable reference
     * to the same flow this class updates.
     */
    val changeAvatar: MutableStateFlow<UiStateObject<User>> get() = _changeAvatar

    private val _driverTransactions =
        MutableStateFlow<UiStateObject<Data<Transaction>>>(UiStateObject.EMPTY)
    val driverTransactions: MutableStateFlow<UiStateObject<Data<Transaction>>> get() = _driverTransactions

    /**
     * The factory builds a new TransactionsDataSource each time Paging needs one, for example
     * after an invalidation; pages hold 10 items with no placeholders. cachedIn keeps loaded pages
     * shared across collectors until viewModelScope is cancelled.
     */
    private val transactionsPager = Pager(config = PagingConfig(pageSize = 10,
        enablePlaceholders = false),
        pagingSourceFactory = { TransactionsDataSource(apiService) }).flow.cachedIn(viewModelScope)

    // Marks the first transaction of each day with a copy carrying the day's date string
    val datedTransactionsPager = transactionsPager.map { pagingData ->
        pagingData.insertSeparators { before: Transaction?, after: Transaction? ->
            if (after == null) {
                // A null `after` means the end of the list, so no separator follows the last
                // transaction.
                return@insertSeparators null
            }

            // The day key is the `time` of cleanTime applied to the parsed createdAt, and is
            // compared numerically against the neighbour's key below.
            val day = cleanTime(parseDateTime(after.createdAt)).time

            // A null `before` means the start of the list, so the first transaction always gets a
            // header copy.
            if (before == null) {
                // A copy is used so the loaded item keeps its own dateString. The separator is an
                // extra list item, so the UI receives both the dated copy and the original
                // transaction after it.
                after.copy().apply {
                    dateString = dateToString(day)
                }
            } else if (day < cleanTime(parseDateTime(before.createdAt)).time) {
                after.copy().apply {
                    dateString = dateToString(day)
                }
            } else null
        }
    }

    /**
     * Written by driverInfo() and cleared by resetDriverInfo().
     */
    private val _driverInfo = MutableStateFlow<UiStateObject<User>>(UiStateObject.EMPTY)
    val driverInfo get() = _driverInfo

    private val _carInfo = MutableStateFlow<UiStateObject<Car>>(UiStateObject.EMPTY)
    val carInfo get() = _carInfo

    private val _branchTariffs = MutableStateFlow<UiStateList<Tariff>>(UiStateList.EMPTY)
    val branchTariffs get() = _branchTariffs

    /**
     * The type parameter is Any? because the update result is forwarded without interpretation.
     */
    private val _updateTariffs = MutableStateFlow<UiStateObject<Any?>>(UiStateObject.EMPTY)
    val updateTariffs get() = _updateTariffs

    private val _diagramState = MutableStateFlow<UiStateList<Diagram>>(UiStateList.EMPTY)
    val diagramState get() = _diagramState

    private val _checkDriver = MutableStateFlow<UiStateObject<DriverForTransfer>>(UiStateObject.EMPTY)
    val checkDriver get() = _checkDriver

    private val _sendPayment = MutableStateFlow<UiStateObject<TransferInfo?>>(UiStateObject.EMPTY)
    val sendPayment get() = _sendPayment

    private val _logOut = MutableStateFlow<UiStateObject<Unit>>(UiStateObject.EMPTY)
    val logOut get() = _logOut

    /**
     * A MutableSharedFlow with no replay and no buffer. With no subscriber, emit drops the value.
     * With subscribers, emit suspends the collecting coroutine until every subscriber has taken
     * the value.
     */
    private val _storyState = MutableSharedFlow<UiStateList<Story>>()
    val storyState get() = _storyState

    private val _storyLike = MutableStateFlow<UiStateObject<Any>>(UiStateObject.EMPTY)
    val storyLike get() = _storyLike

    private val _storySeen = MutableStateFlow<UiStateObject<Any>>(UiStateObject.EMPTY)
    val storySeen get() = _storySeen

    private val _getDebtState = MutableSharedFlow<UiStateObject<String>>()
    val getDebtState get() = _getDebtState

    /**
     * Only LOADING, SUCCESS and ERROR are forwarded; any other state from the use case, such as
     * EMPTY, leaves _changeAvatar unchanged. SUCCESS and ERROR are rebuilt around the same data or
     * message. The other action methods follow this same pattern.
     */
    fun changeAvatar(avatar: RequestBody) {
        profileUseCases.profileUseCase.invoke(avatar).onEach { state ->
            if (state is UiStateObject.LOADING) _changeAvatar.emit(UiStateObject.LOADING)
            else if (state is UiStateObject.SUCCESS) _changeAvatar.emit(UiStateObject.SUCCESS(state.data))
            else if (state is UiStateObject.ERROR) _changeAvatar.emit(UiStateObject.ERROR(state.message))
        }.launchIn(viewModelScope)
    }

    /**
     * Fetches transactions in a single call, separately from the paged datedTransactionsPager; the
     * two results are kept in different flows.
     */
    fun loadDriverTransactions() {
        profileUseCases.transactionUseCase.invoke().onEach { state ->
            if (state is UiStateObject.LOADING) _driverTransactions.emit(UiStateObject.LOADING)
            else if (state is UiStateObject.SUCCESS) _driverTransactions.emit(UiStateObject.SUCCESS(
                state.data))
            else if (state is UiStateObject.ERROR) _driverTransactions.emit(UiStateObject.ERROR(
                state.message))
        }.launchIn(viewModelScope)
    }

    /**
     * Calling this again starts a second collection while the first may still run. Both write
     * _driverInfo, so the last one to emit sets the final state.
     */
    fun driverInfo() {
        profileUseCases.driverInfoUseCase.invoke().onEach { state ->
            if (state is UiStateObject.LOADING) _driverInfo.emit(UiStateObject.LOADING)
            else if (state is UiStateObject.SUCCESS) _driverInfo.emit(UiStateObject.SUCCESS(
                state.data))
            else if (state is UiStateObject.ERROR) _driverInfo.emit(UiStateObject.ERROR(
                state.message))
        }.launchIn(viewModelScope)
    }

    /**
     * Setting EMPTY lets a screen drop an earlier result, so a stale SUCCESS or ERROR is not shown
     * again before the next fetch.
     */
    fun resetDriverInfo() {
        _driverInfo.value = UiStateObject.EMPTY
    }

    fun carInfo() {
        profileUseCases.carInfoUseCase.invoke().onEach { state ->
            if (state is UiStateObject.LOADING) _carInfo.emit(UiStateObject.LOADING)
            else if (state is UiStateObject.SUCCESS) _carInfo.emit(UiStateObject.SUCCESS(
                state.data))
            else if (state is UiStateObject.ERROR) _carInfo.emit(UiStateObject.ERROR(state.message))
        }.launchIn(viewModelScope)
    }

    /**
     * The same driverTariffUseCase is invoked without an argument here; its list states feed
     * _branchTariffs.
     */
    fun getDriverTariffs() {
        profileUseCases.driverTariffUseCase.invoke().onEach { state ->
            if (state is UiStateList.LOADING) _branchTariffs.emit(UiStateList.LOADING)
            else if (state is UiStateList.SUCCESS) _branchTariffs.emit(UiStateList.SUCCESS(
                state.data))
            else if (state is UiStateList.ERROR) _branchTariffs.emit(UiStateList.ERROR(state.message))
        }.launchIn(viewModelScope)
    }

    /**
     * The tariffId overload of driverTariffUseCase returns object states, which go to
     * _updateTariffs rather than the tariff list.
     */
    fun updateDriverTariffs(tariffId: Int) {
        profileUseCases.driverTariffUseCase.invoke(tariffId).onEach { state ->
            if (state is UiStateObject.LOADING) _updateTariffs.emit(UiStateObject.LOADING)
            else if (state is UiStateObject.SUCCESS) _updateTariffs.emit(UiStateObject.SUCCESS(
                state.data))
            else if (state is UiStateObject.ERROR) _updateTariffs.emit(UiStateObject.ERROR(
                state.message))
        }.launchIn(viewModelScope)
    }

    fun diagram() {
        profileUseCases.diagramUseCase.invoke().onEach { state ->
            if (state is UiStateList.LOADING) _diagramState.emit(UiStateList.LOADING)
            else if (state is UiStateList.SUCCESS) _diagramState.emit(UiStateList.SUCCESS(state.data))
            else if (state is UiStateList.ERROR) _diagramState.emit(UiStateList.ERROR(state.message))
        }.launchIn(viewModelScope)
    }

    /**
     * The phone string is passed to getDriverForTransfer unchanged. The result lands in
     * _checkDriver, where a transfer screen can read the recipient before calling sendPayment.
     */
    fun checkDriver(phone: String) {
        profileUseCases.getDriverForTransfer.invoke(phone).onEach { state ->
            if (state is UiStateObject.LOADING) _checkDriver.emit(UiStateObject.LOADING)
            else if (state is UiStateObject.SUCCESS) _checkDriver.emit(UiStateObject.SUCCESS(
                state.data))
            else if (state is UiStateObject.ERROR) _checkDriver.emit(UiStateObject.ERROR(state.message))
        }.launchIn(viewModelScope)
    }

    /**
     * The map is handed to transferUseCase as given, with no key checks made here.
     */
    fun sendPayment(map: HashMap<String, Any>) {
        profileUseCases.transferUseCase.invoke(map).onEach { state ->
            if (state is UiStateObject.LOADING) _sendPayment.emit(UiStateObject.LOADING)
            else if (state is UiStateObject.SUCCESS) _sendPayment.emit(UiStateObject.SUCCESS(
                state.data))
            else if (state is UiStateObject.ERROR) _sendPayment.emit(UiStateObject.ERROR(state.message))
        }.launchIn(viewModelScope)
    }

    /**
     * The outcome is exposed only through _logOut; no other flow in this class is cleared here.
     */
    fun logOut() {
        profileUseCases.logOutUseCase.invoke().onEach { state ->
            if (state is UiStateObject.LOADING) _logOut.emit(UiStateObject.LOADING)
            else if (state is UiStateObject.SUCCESS) _logOut.emit(UiStateObject.SUCCESS(state.data))
            else if (state is UiStateObject.ERROR) _logOut.emit(UiStateObject.ERROR(state.message))
        }.launchIn(viewModelScope)
    }

    /**
     * Because _storyState does not replay, a collector that subscribes after this call finishes
     * does not see the result.
     */
    fun getStories() {
        profileUseCases.storyUseCase.invoke().onEach { state ->
            if (state is UiStateList.LOADING) _storyState.emit(UiStateList.LOADING)
            else if (state is UiStateList.SUCCESS) _storyState.emit(UiStateList.SUCCESS(state.data))
            else if (state is UiStateList.ERROR) _storyState.emit(UiStateList.ERROR(state.message))
        }.launchIn(viewModelScope)
    }

    /**
     * Like and seen results go to separate StateFlows, so one request does not overwrite the
     * other's state.
     */
    fun setLike(storyId: Int) {
        profileUseCases.storyLikeUseCase.invoke(storyId).onEach { state ->
            if (state is UiStateObject.LOADING) _storyLike.emit(UiStateObject.LOADING)
            else if (state is UiStateObject.SUCCESS) _storyLike.emit(UiStateObject.SUCCESS(state.data))
            else if (state is UiStateObject.ERROR) _storyLike.emit(UiStateObject.ERROR(state.message))
        }.launchIn(viewModelScope)
    }

    fun setSeen(storyId: Int) {
        profileUseCases.storySeenUseCase.invoke(storyId).onEach { state ->
            if (state is UiStateObject.LOADING) _storySeen.emit(UiStateObject.LOADING)
            else if (state is UiStateObject.SUCCESS) _storySeen.emit(UiStateObject.SUCCESS(state.data))
            else if (state is UiStateObject.ERROR) _storySeen.emit(UiStateObject.ERROR(state.message))
        }.launchIn(viewModelScope)
    }

    /**
     * Debt states go through a non-replaying SharedFlow. A collector must be active before this
     * call, or the states are dropped.
     */
    fun getDebt() {
        profileUseCases.getDebtUseCase.invoke().onEach { state ->
            if (state is UiStateObject.LOADING) _getDebtState.emit(UiStateObject.LOADING)
            else if (state is UiStateObject.SUCCESS) _getDebtState.emit(UiStateObject.SUCCESS(state.data))
            else if (state is UiStateObject.ERROR) _getDebtState.emit(UiStateObject.ERROR(state.message))
        }.launchIn(viewModelScope)
    }
}
