package me.bralalix.minuttaxiuz.data.repository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import me.bralalix.minuttaxiuz.domain.model.base.BaseResponseObject
import me.bralalix.minuttaxiuz.utils.UiStateObject
import me.bralalix.minuttaxiuz.utils.extensions.userMessage

/**
 * One call as a cold flow that emits LOADING, then exactly one SUCCESS or ERROR, as
 * PaymentRepositoryImpl writes it out in each method.
 */
internal fun <T> request(call: suspend () -> BaseResponseObject<T>): Flow<UiStateObject<T>> = flow {
    emit(UiStateObject.LOADING)
    val result: UiStateObject<T> = try {
        val response = call()
        if (response.success) UiStateObject.SUCCESS(response.data)
        else UiStateObject.ERROR(response.message)
    } catch (e: Exception) {
        UiStateObject.ERROR(e.userMessage())
    }
    emit(result)
}
