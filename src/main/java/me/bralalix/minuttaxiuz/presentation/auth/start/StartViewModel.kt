/*
 * Loads startup data as a chain of three steps and publishes the combined progress on one state
 * stream. getLocations is the public entry point: a successful locations load starts the branches
 * load, and a successful branches load saves the branch wait time to SharedPref and then starts
 * the order load. Loading states from the locations and order steps, and errors from all three
 * steps, go to _getAllState. Only the order step sets SUCCESS on it.
 */
package me.bralalix.minuttaxiuz.presentation.auth.start

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import me.bralalix.minuttaxiuz.SharedPref
import me.bralalix.minuttaxiuz.domain.model.BranchNew
import me.bralalix.minuttaxiuz.domain.model.OrderNew
import me.bralalix.minuttaxiuz.domain.use_case.start.StartUseCases
import me.bralalix.minuttaxiuz.utils.UiStateList
import me.bralalix.minuttaxiuz.utils.UiStateObject

/**
 * Each use-case flow is collected in viewModelScope, so every step stops when the ViewModel is
 * cleared.
 */
@HiltViewModel
class StartViewModel @Inject constructor(
    private val startUseCases: StartUseCases,
    private val sharedPref: SharedPref
): ViewModel() {
    val orderState= MutableLiveData<OrderNew>()

    /**
     * Starts as EMPTY. As a StateFlow it holds only the latest value, so a later step's state
     * replaces an earlier one.
     */
    private val _getAllState= MutableStateFlow<UiStateObject<OrderNew>>(UiStateObject.EMPTY)
    val getAllState:MutableStateFlow<UiStateObject<OrderNew>> get()=_getAllState

    private val _startState= MutableStateFlow<UiStateObject<OrderNew>>(UiStateObject.EMPTY)
    val startState:MutableStateFlow<UiStateObject<OrderNew>> get()=_startState

    private val _branchState= MutableStateFlow<UiStateObject<BranchNew>>(UiStateObject.EMPTY)
    val branchState:MutableStateFlow<UiStateObject<BranchNew>> get()=_branchState

    /**
     * Private and called only from the branch step's SUCCESS, so the saved wait time is already
     * written when this runs.
     */
    private fun start(){
        startUseCases.startUseCase
            .invoke()
            .onEach {
                when(it){
                    is UiStateObject.LOADING -> {
                        _getAllState.emit(UiStateObject.LOADING)
                    }

                    is UiStateObject.SUCCESS -> {
                        // Orders placed via the taximeter are flagged as such
                        it.data?.let {order ->
                            _getAllState.emit(UiStateObject.SUCCESS(order.copy(isTaximeter = order.orderVia == "taximeter")))
                        }?:run {
                           // No active order
                           _getAllState.emit(UiStateObject.SUCCESS(it.data))
                           // The only write to hasOrder in this class; finding an order does not
                           // set it to true.
                           sharedPref.hasOrder=false
                        }
                    }

                    is UiStateObject.ERROR -> {
                        _getAllState.emit(UiStateObject.ERROR(it.message))
                    }
                    else -> {}

                }

            }
            .launchIn(viewModelScope)
    }

    private fun getBranches(){
        startUseCases.getBranchesUseCase.invoke()
            .onEach {
                // LOADING leaves getAllState unchanged, so it keeps the LOADING emitted earlier by
                // the locations step.
                when(it){
                    is UiStateObject.LOADING -> {
                    }

                    is UiStateObject.SUCCESS -> {
                        // Stored as text, so a wait time of 5 is saved as "5".
                        sharedPref.branchWaitTime=it.data.free_wait_time_order.toString()
                        start()
                    }

                    is UiStateObject.ERROR -> {_getAllState.emit(UiStateObject.ERROR(it.message))}

                    else -> {}
                }
            }
            .launchIn(viewModelScope)
    }
    fun getLocations() {
        startUseCases.getLocationsUseCase.invoke()
            .onEach {
                when(it) {
                    is UiStateList.LOADING ->{
                        _getAllState.emit(UiStateObject.LOADING)
                    }
                    is UiStateList.SUCCESS ->{
                        // The location list is not kept here. Each SUCCESS emission launches a new
                        // branch collection.
                        getBranches()
                    }

                    is UiStateList.ERROR ->{
                        _getAllState.emit(UiStateObject.ERROR(it.message))
                    }

                    else -> {}
                }

            }
            .launchIn(viewModelScope)
    }
}
