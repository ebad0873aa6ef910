/*
 * Runs the login and privacy-policy use cases and republishes their emissions in two state flows
 * that start as EMPTY. Each call launches a new collection in viewModelScope, which ends with the
 * view model. A second call while one is still running leaves both collections writing to the same
 * flow.
 */
package me.bralalix.minuttaxiuz.presentation.auth.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import me.bralalix.minuttaxiuz.domain.model.Policy
import me.bralalix.minuttaxiuz.domain.model.auth.LoginRequest
import me.bralalix.minuttaxiuz.domain.model.auth.Result
import me.bralalix.minuttaxiuz.domain.use_case.auth.AuthUseCases
import me.bralalix.minuttaxiuz.utils.UiStateObject

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val authUseCases: AuthUseCases
) : ViewModel() {

    private val _loginState = MutableStateFlow<UiStateObject<Result>>(UiStateObject.EMPTY)
    val loginState: MutableStateFlow<UiStateObject<Result>> get() = _loginState

    private val _policyState = MutableStateFlow<UiStateObject<Policy>>(UiStateObject.EMPTY)
    val policyState: MutableStateFlow<UiStateObject<Policy>> get() = _policyState

    fun login(loginRequest: LoginRequest) {
        // A state flow keeps only the latest value, so a collector that starts late sees the final
        // SUCCESS or ERROR rather than LOADING.
        authUseCases.loginUseCase.invoke(loginRequest)
            .onEach { _loginState.emit(it) }
            .launchIn(viewModelScope)
    }

    fun getPrivacyPolicy() {
        authUseCases.policyUseCase.invoke()
            .onEach { _policyState.emit(it) }
            .launchIn(viewModelScope)
    }
}
