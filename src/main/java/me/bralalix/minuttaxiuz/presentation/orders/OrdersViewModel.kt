/*
 * Exposes order actions and paged order history to the UI through Hilt injection. takeOrder and
 * startTaximeter collect use-case flows in viewModelScope and copy their LOADING, SUCCESS and
 * ERROR states into state flows that start EMPTY. reset and resetTaximeter return those flows to
 * EMPTY. getOrderHistory feeds a replaying shared flow. Three pagers over OrderHistoryDataSource
 * differ only in the integer type they pass (3, -3, -2), and each is mapped to insert a dated
 * header wherever the day value drops.
 */
package me.bralalix.minuttaxiuz.presentation.orders

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.insertSeparators
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import me.bralalix.minuttaxiuz.data.remote.ApiService
import me.bralalix.minuttaxiuz.domain.model.Data
import me.bralalix.minuttaxiuz.domain.model.LatLong
import me.bralalix.minuttaxiuz.domain.model.OrderHistory
import me.bralalix.minuttaxiuz.domain.model.OrderNew
import me.bralalix.minuttaxiuz.domain.use_case.order.OrdersUseCases
import me.bralalix.minuttaxiuz.presentation.orders.components.OrderHistoryDataSource
import me.bralalix.minuttaxiuz.utils.UiStateObject
import me.bralalix.minuttaxiuz.utils.cleanTime
import me.bralalix.minuttaxiuz.utils.dateToString
import me.bralalix.minuttaxiuz.utils.parseDateTime

@HiltViewModel
class OrdersViewModel @Inject constructor(
    private val ordersUseCases: OrdersUseCases, private val apiService: ApiService
) : ViewModel() {

    /**
     * Starts EMPTY so the UI sees no result until takeOrder runs. Each call to takeOrder starts
     * another collection, and every running collection writes here.
     */
    private val _takeOrderState = MutableStateFlow<UiStateObject<OrderNew>>(UiStateObject.EMPTY)
    val takeOrderState =
        _takeOrderState

    private val _taxiMeterState = MutableStateFlow<UiStateObject<OrderNew>>(UiStateObject.EMPTY)
    val taxiMeterState =
        _taxiMeterState


    /**
     * Unlike the state flows, this has no initial value, so collectors receive nothing until
     * getOrderHistory emits. replay = 1 hands the latest state to any later subscriber.
     */
    private val _orderHistoryState = MutableSharedFlow<UiStateObject<Data<OrderHistory>>>(
        replay = 1
    )
    val orderHistoryState =
        _orderHistoryState

    fun takeOrder(orderId: Int) {
        // Other UiStateObject variants, such as EMPTY, fall to the else branch and leave the
        // current state unchanged.
        ordersUseCases.takeOrderUseCase(orderId).onEach {
            when (it) {
                is UiStateObject.LOADING -> {
                    _takeOrderState.emit(UiStateObject.LOADING)
                }
                is UiStateObject.SUCCESS -> {
                    _takeOrderState.emit(UiStateObject.SUCCESS(it.data))
                }
                is UiStateObject.ERROR -> {
                    _takeOrderState.emit(UiStateObject.ERROR(it.message))
                }
                else -> {}
            }
        }.launchIn(viewModelScope)
    }

    fun startTaximeter(latLong: LatLong) {
        // Follows the same mapping as takeOrder, but writes to taxiMeterState so the two actions
        // keep separate progress.
        ordersUseCases.startTaximeterUseCase(latLong).onEach {
            when (it) {
                is UiStateObject.LOADING -> {
                    _taxiMeterState.emit(UiStateObject.LOADING)
                }
                is UiStateObject.SUCCESS -> {
                    _taxiMeterState.emit(UiStateObject.SUCCESS(it.data))
                }
                is UiStateObject.ERROR -> {
                    _taxiMeterState.emit(UiStateObject.ERROR(it.message))
                }
                else -> {}
            }
        }.launchIn(viewModelScope)
    }

    /**
     * This launches a coroutine and returns its Job. resetTaximeter instead assigns the value
     * directly, so its change is visible as soon as the call returns.
     */
    fun reset() = viewModelScope.launch {
        _takeOrderState.emit(UiStateObject.EMPTY)
    }

    fun resetTaximeter() {
        _taxiMeterState.value = UiStateObject.EMPTY
    }

    fun getOrderHistory(type: Int) {
        // A new call does not cancel the previous collection, so results of earlier types can
        // still arrive in the replayed flow.
        ordersUseCases.orderHistoryUseCase(type).onEach {
            when (it) {
                is UiStateObject.LOADING -> _orderHistoryState.emit(UiStateObject.LOADING)
                is UiStateObject.SUCCESS -> _orderHistoryState.emit(UiStateObject.SUCCESS(it.data))
                is UiStateObject.ERROR -> _orderHistoryState.emit(UiStateObject.ERROR(it.message))
                else -> {}
            }
        }.launchIn(viewModelScope)
    }

    /**
     * cachedIn keeps loaded pages in viewModelScope, so collectors that resubscribe reuse them
     * instead of reloading. Pages hold 10 items without placeholders, and the null initial key
     * lets the data source pick the first page.
     */
    private val acceptedOrdersPager = Pager(
        pagingSourceFactory = { OrderHistoryDataSource(apiService, 3) },
        config = PagingConfig(10, enablePlaceholders = false),
        initialKey = null
    ).flow.cachedIn(viewModelScope)

    // Inserts a dated header item before the first order of each day
    val acceptedOrderPager = acceptedOrdersPager.map { pagingData ->
        pagingData.insertSeparators { before, after ->
            if (after == null) return@insertSeparators null

            // Compares the epoch milliseconds of cleanTime's result. Example: if before gives 200
            // and after gives 100, a header is inserted because 100 < 200. Equal values, or a
            // larger after, give no header.
            val time = cleanTime(parseDateTime(after.createTime)).time
            if (before == null) {
                // The header is a copy of the following order with dateString set, so the paged
                // item itself is not modified.
                return@insertSeparators after.copy().apply { dateString = dateToString(time) }
            }
            if (time < cleanTime(parseDateTime(before.createTime)).time) {
                return@insertSeparators after.copy().apply { dateString = dateToString(time) }
            }

            return@insertSeparators null
        }
    }


    /**
     * Uses the same paging setup and the same header rule as the accepted list, but passes type -3
     * to the data source.
     */
    private val skippedOrdersPager = Pager(
        pagingSourceFactory = { OrderHistoryDataSource(apiService, -3) },
        config = PagingConfig(10, enablePlaceholders = false),
        initialKey = null
    ).flow.cachedIn(viewModelScope)

    val skippedOrderPager = skippedOrdersPager.map { pagingData ->
        pagingData.insertSeparators { before, after ->
            if (after == null) return@insertSeparators null

            val time = cleanTime(parseDateTime(after.createTime)).time
            if (before == null) {
                return@insertSeparators after.copy().apply { dateString = dateToString(time) }
            }
            if (time < cleanTime(parseDateTime(before.createTime)).time) {
                return@insertSeparators after.copy().apply { dateString = dateToString(time) }
            }

            return@insertSeparators null
        }
    }


    /**
     * Uses the same paging setup and the same header rule, but passes type -2 to the data source.
     */
    private val canceledOrdersPager = Pager(
        pagingSourceFactory = { OrderHistoryDataSource(apiService, -2) },
        config = PagingConfig(10, enablePlaceholders = false),
        initialKey = null
    ).flow.cachedIn(viewModelScope)

    /**
     * Like the other lists, the first item always gets a header, because before is null there.
     */
    val canceledOrderPager = canceledOrdersPager.map { pagingData ->
        pagingData.insertSeparators { before, after ->
            if (after == null) return@insertSeparators null

            val time = cleanTime(parseDateTime(after.createTime)).time
            if (before == null) {
                return@insertSeparators after.copy().apply { dateString = dateToString(time) }
            }
            if (time < cleanTime(parseDateTime(before.createTime)).time) {
                return@insertSeparators after.copy().apply { dateString = dateToString(time) }
            }

            return@insertSeparators null
        }
    }

}
