/*
 * Declares the authentication contract, login and privacy-policy retrieval, each returned as a
 * Flow of UiStateObject that yields results only when collected.
 */
package me.bralalix.minuttaxiuz.domain.repository

import kotlinx.coroutines.flow.Flow
import me.bralalix.minuttaxiuz.domain.model.Policy
import me.bralalix.minuttaxiuz.domain.model.auth.LoginRequest
import me.bralalix.minuttaxiuz.domain.model.auth.Result
import me.bralalix.minuttaxiuz.utils.UiStateObject

interface AuthRepository {

    fun login(loginRequest: LoginRequest): Flow<UiStateObject<Result>>

    fun getPrivacyPolicy(): Flow<UiStateObject<Policy>>

}
