/*
 * Runs the taximeter screen's order actions and republishes their results as observable UI state.
 * Each public method calls one use case from TaxiMeterUseCases, collects the flow it returns in
 * viewModelScope, and writes the LOADING, SUCCESS or ERROR states into a flow of its own for the
 * UI to observe. Finishing an order, fetching a client's bonus, skipping an order and fetching a
 * route each write to a separate flow. addOrder and deleteOrder only launch their use case and
 * publish nothing. All collections end when the view model is cleared, and repeated calls start
 * parallel collections that write to the same flow.
 */
package me.bralalix.minuttaxiuz.presentation.taximeter

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import me.bralalix.minuttaxiuz.domain.model.Balance
import me.bralalix.minuttaxiuz.domain.model.OrderNew
import me.bralalix.minuttaxiuz.domain.model.OrderSuccessBody
import me.bralalix.minuttaxiuz.domain.model.WithdrawnBonus
import me.bralalix.minuttaxiuz.domain.model.osm.OSMRouteResponse
import me.bralalix.minuttaxiuz.domain.use_case.taximeter.TaxiMeterUseCases
import me.bralalix.minuttaxiuz.utils.UiStateList
import me.bralalix.minuttaxiuz.utils.UiStateObject

@HiltViewModel
class TaximeterViewModel @Inject constructor(
    private val taxiMeterUseCases: TaxiMeterUseCases
) : ViewModel() {

    private val _finishState = MutableStateFlow<UiStateObject<WithdrawnBonus>>(UiStateObject.EMPTY)
    val finishState: MutableStateFlow<UiStateObject<WithdrawnBonus>> = _finishState

    private val _finishState1 = MutableStateFlow<UiStateObject<OrderNew>>(UiStateObject.EMPTY)
    val finishState1: MutableStateFlow<UiStateObject<OrderNew>> = _finishState1

    private val _bonusState = MutableStateFlow<UiStateObject<Balance>>(UiStateObject.EMPTY)

    val bonusState: MutableStateFlow<UiStateObject<Balance>> = _bonusState

    private val _skipOrderState = MutableStateFlow<UiStateList<Unit>>(UiStateList.EMPTY)
    val skipOrderState: MutableStateFlow<UiStateList<Unit>> = _skipOrderState

    /**
     * A MutableSharedFlow created without arguments replays nothing, so only collectors subscribed
     * at the moment of emission see route states, unlike the StateFlows above, which hold their
     * latest value for new collectors.
     */
    private val _routeState = MutableSharedFlow<UiStateObject<OSMRouteResponse>>()
    val routeState: MutableSharedFlow<UiStateObject<OSMRouteResponse>> = _routeState

    fun finishOrder(
        fare: Int,
        outCityKm: Int,
        inCityKm: Int,
        waitingTime: Int,
        clientCode: Int?,
        lat: Double,
        lon: Double,
        isMocked: Boolean?
    ) {
        // waitingTime is in seconds and becomes "mm:ss". Minutes wrap at 60 and hours are not
        // carried, so 3725 seconds gives minutes 62 % 60 = 2 and seconds 5, formatted as "02:05".
        val seconds = waitingTime % 60
        val minutes = (waitingTime / 60) % 60

        taxiMeterUseCases.finishUseCase.invoke(
            OrderSuccessBody(
                orderPrice = fare,
                inCityKm = inCityKm,
                outCityKm = outCityKm,
                orderWaitTime = String.format("%02d:%02d", minutes, seconds),
                clientCode = clientCode,
                lat = lat,
                lon = lon,
                isMock = isMocked
            )
        ).onEach {
            // Every state from the use case is passed through unchanged, with no filtering as in
            // the methods below.
            _finishState.emit(it)
        }.launchIn(viewModelScope)
    }

    fun getClientsBonus(map: HashMap<String, Any>) {
        taxiMeterUseCases.getClientsBonusUseCase.invoke(map)
            .onEach {
                // The else branch drops any other state, such as EMPTY, so bonusState keeps
                // whatever value it last held.
                when (it) {
                    is UiStateObject.LOADING -> {
                        _bonusState.emit(UiStateObject.LOADING)
                    }
                    is UiStateObject.SUCCESS -> {
                        _bonusState.emit(UiStateObject.SUCCESS(it.data))
                    }
                    is UiStateObject.ERROR -> {
                        _bonusState.emit(UiStateObject.ERROR(it.message))
                    }
                    else -> {}
                }

            }.launchIn(viewModelScope)

    }

    fun skipOrder(orderId: Int) {
        taxiMeterUseCases.skipOrderUseCase.invoke(orderId).onEach {
            // Each state is rebuilt with its own data or message before it is emitted, and any
            // other state is ignored, as for the bonus above.
            when (it) {
                is UiStateList.LOADING -> _skipOrderState.emit(UiStateList.LOADING)
                is UiStateList.SUCCESS -> _skipOrderState.emit(UiStateList.SUCCESS(it.data))
                is UiStateList.ERROR -> _skipOrderState.emit(UiStateList.ERROR(it.message))
                else -> {}
            }
        }.launchIn(viewModelScope)
    }

    fun getRoute(lat1: Double, lon1: Double, lat2: Double, lon2: Double) {
        taxiMeterUseCases.getRouteUseCase.invoke(lat1, lon1, lat2, lon2)
            .onEach {
                when (it) {
                    is UiStateObject.LOADING -> _routeState.emit(UiStateObject.LOADING)
                    is UiStateObject.SUCCESS -> _routeState.emit(UiStateObject.SUCCESS(it.data))
                    is UiStateObject.ERROR -> _routeState.emit(UiStateObject.ERROR(it.message))
                    else -> {}
                }
            }.launchIn(viewModelScope)
    }

    /**
     * Returns the launched Job. The caller can wait on it or cancel it, but no result or error
     * reaches any state flow.
     */
    fun addOrder(order: OrderNew) = viewModelScope.launch {
        taxiMeterUseCases.addOrderUseCase.invoke(order)
    }

    fun deleteOrder() = viewModelScope.launch {
        taxiMeterUseCases.deleteOrderUseCase.invoke()
    }
}
