package me.bralalix.minuttaxiuz.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import me.bralalix.minuttaxiuz.data.remote.ApiService
import me.bralalix.minuttaxiuz.domain.model.Policy
import me.bralalix.minuttaxiuz.domain.model.auth.LoginRequest
import me.bralalix.minuttaxiuz.domain.model.auth.Result
import me.bralalix.minuttaxiuz.domain.repository.AuthRepository
import me.bralalix.minuttaxiuz.utils.UiStateObject
import me.bralalix.minuttaxiuz.utils.extensions.userMessage

class AuthRepositoryImpl(private val apiService: ApiService) : AuthRepository {

    override fun login(loginRequest: LoginRequest): Flow<UiStateObject<Result>> = flow {
        emit(UiStateObject.LOADING)
        val result: UiStateObject<Result> = try {
            val response = apiService.login(loginRequest)
            if (response.success) UiStateObject.SUCCESS(response.data)
            else UiStateObject.ERROR(response.message)
        } catch (e: Exception) {
            UiStateObject.ERROR(e.userMessage())
        }
        emit(result)
    }

    override fun getPrivacyPolicy(): Flow<UiStateObject<Policy>> = flow {
        emit(UiStateObject.LOADING)
        val result: UiStateObject<Policy> = try {
            val response = apiService.getPrivacyPolicy()
            if (response.success) UiStateObject.SUCCESS(response.data)
            else UiStateObject.ERROR(response.message)
        } catch (e: Exception) {
            UiStateObject.ERROR(e.userMessage())
        }
        emit(result)
    }
}
