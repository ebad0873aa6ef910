/*
 * Turns the login and privacy-policy calls of ApiService into flows through request, so each
 * collection emits LOADING, then one SUCCESS with the response data or ERROR with the server or
 * exception message.
 */
package me.bralalix.minuttaxiuz.data.repository

import kotlinx.coroutines.flow.Flow
import me.bralalix.minuttaxiuz.data.remote.ApiService
import me.bralalix.minuttaxiuz.domain.model.Policy
import me.bralalix.minuttaxiuz.domain.model.auth.LoginRequest
import me.bralalix.minuttaxiuz.domain.model.auth.Result
import me.bralalix.minuttaxiuz.domain.repository.AuthRepository
import me.bralalix.minuttaxiuz.utils.UiStateObject

class AuthRepositoryImpl(private val apiService: ApiService) : AuthRepository {

    override fun login(loginRequest: LoginRequest): Flow<UiStateObject<Result>> =
        request { apiService.login(loginRequest) }

    override fun getPrivacyPolicy(): Flow<UiStateObject<Policy>> = request { apiService.getPrivacyPolicy() }
}
