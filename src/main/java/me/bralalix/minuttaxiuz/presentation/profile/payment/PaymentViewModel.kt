/*
 * Connects the payment use cases to the payment screens. Each public method starts one use-case
 * flow, copies each LOADING, SUCCESS or ERROR it emits into a matching flow, and collects in
 * viewModelScope, so collection stops when the ViewModel is cleared. The card list lives in a
 * StateFlow that starts as EMPTY and keeps the latest state. Adding, confirming, deleting and
 * top-ups use SharedFlows with no replay, so their results reach only collectors already
 * subscribed. Screens should start collecting before they call a method.
 */
package me.bralalix.minuttaxiuz.presentation.profile.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import me.bralalix.minuttaxiuz.domain.model.payment.AddCardRequest
import me.bralalix.minuttaxiuz.domain.model.payment.Card
import me.bralalix.minuttaxiuz.domain.model.payment.CardConfirm
import me.bralalix.minuttaxiuz.domain.model.payment.CardResponse
import me.bralalix.minuttaxiuz.domain.model.payment.PaymentDetail
import me.bralalix.minuttaxiuz.domain.use_case.payment.PaymentUseCases
import me.bralalix.minuttaxiuz.utils.UiStateList
import me.bralalix.minuttaxiuz.utils.UiStateObject

/**
 * Hilt builds this with the payment use cases, and the five flows below are its only state.
 */
@HiltViewModel
class PaymentViewModel @Inject constructor(
    private val paymentUseCases: PaymentUseCases
) : ViewModel() {
    // Add card
    private val _addCardState = MutableSharedFlow<UiStateObject<CardResponse>>()
    /**
     * This flow has no replay and no buffer, so a state emitted while nothing collects is dropped
     * and is not delivered to a later collector.
     */
    val addCardState: MutableSharedFlow<UiStateObject<CardResponse>> = _addCardState

    // Delete card
    private val _deleteCardState = MutableSharedFlow<UiStateList<Unit>>()
    val deleteCardState: MutableSharedFlow<UiStateList<Unit>> = _deleteCardState

    // Get cards
    private val _getCardState = MutableStateFlow<UiStateList<Card>>(UiStateList.EMPTY)
    /**
     * Unlike the other flows, this one keeps its current value, so a screen that subscribes late
     * still gets the last card-list state. StateFlow also skips an emission equal to the current
     * value.
     */
    val getCardState: MutableStateFlow<UiStateList<Card>> = _getCardState

    // Confirm card
    private val _confirmCardState = MutableSharedFlow<UiStateObject<Card>>()
    val confirmCardState: MutableSharedFlow<UiStateObject<Card>> = _confirmCardState

    // Top up balance
    private val _topUpBalanceState = MutableSharedFlow<UiStateObject<PaymentDetail>>()
    val topUpBalanceState: MutableSharedFlow<UiStateObject<PaymentDetail>> = _topUpBalanceState

    fun getCards() {
        // Each call adds one more collector. Calling getCards twice runs two requests that write
        // into the same state, and the later emission wins.
        paymentUseCases.getCardsUseCase().onEach {
            when (it) {
                is UiStateList.LOADING -> {
                    _getCardState.emit(UiStateList.LOADING)
                }
                is UiStateList.SUCCESS -> {
                    _getCardState.emit(UiStateList.SUCCESS(it.data))
                }
                is UiStateList.ERROR -> {
                    _getCardState.emit(UiStateList.ERROR(it.message))
                }
            }
        }.launchIn(viewModelScope)
    }

    fun addCard(addCardRequest: AddCardRequest) {
        // This follows the getCards pattern, but a SharedFlow carries the result, so the state
        // reaches only screens collecting at that moment.
        paymentUseCases.addCardUseCase(addCardRequest).onEach {
            when (it) {
                is UiStateObject.LOADING -> {
                    _addCardState.emit(UiStateObject.LOADING)
                }
                is UiStateObject.SUCCESS -> {
                    _addCardState.emit(UiStateObject.SUCCESS(it.data))
                }
                is UiStateObject.ERROR -> {
                    _addCardState.emit(UiStateObject.ERROR(it.message))
                }
            }
        }.launchIn(viewModelScope)
    }

    fun confirmCard(confirm: CardConfirm) {
        // The confirmed Card arrives on its own flow, apart from the card list, so getCardState
        // stays as it was until getCards runs.
        paymentUseCases.confirmCardUseCase(confirm).onEach {
            when (it) {
                is UiStateObject.LOADING -> {
                    _confirmCardState.emit(UiStateObject.LOADING)
                }
                is UiStateObject.SUCCESS -> {
                    _confirmCardState.emit(UiStateObject.SUCCESS(it.data))
                }
                is UiStateObject.ERROR -> {
                    _confirmCardState.emit(UiStateObject.ERROR(it.message))
                }
            }
        }.launchIn(viewModelScope)
    }

    fun deleteCard(cardId: String) {
        // This method leaves getCardState untouched, so the shown list still holds the deleted
        // card until getCards runs again.
        paymentUseCases.deleteCardUseCase(cardId).onEach {
            when (it) {
                is UiStateList.LOADING -> {
                    _deleteCardState.emit(UiStateList.LOADING)
                }
                is UiStateList.SUCCESS -> {
                    _deleteCardState.emit(UiStateList.SUCCESS(it.data))
                }
                is UiStateList.ERROR -> {
                    _deleteCardState.emit(UiStateList.ERROR(it.message))
                }
            }
        }.launchIn(viewModelScope)
    }

    fun topUpBalance(map: HashMap<String, Any>) {
        // The map goes to the use case as given, and nothing here checks its keys or values.
        paymentUseCases.topUpBalanceUseCase(map).onEach {
            when (it) {
                is UiStateObject.LOADING -> {
                    _topUpBalanceState.emit(UiStateObject.LOADING)
                }
                is UiStateObject.SUCCESS -> {
                    _topUpBalanceState.emit(UiStateObject.SUCCESS(it.data))
                }
                is UiStateObject.ERROR -> {
                    _topUpBalanceState.emit(UiStateObject.ERROR(it.message))
                }
            }
        }.launchIn(viewModelScope)
    }
}
