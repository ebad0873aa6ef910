package me.bralalix.minuttaxiuz.utils

/**
 * The state of one request as a screen shows it: LOADING, then SUCCESS or ERROR; EMPTY before any
 * request. Not sealed: a screen branches only on the states it handles.
 */
abstract class UiStateObject<out T> {
    object LOADING : UiStateObject<Nothing>()
    object EMPTY : UiStateObject<Nothing>()
    data class SUCCESS<out T>(val data: T) : UiStateObject<T>()
    data class ERROR(val message: String) : UiStateObject<Nothing>()
}
