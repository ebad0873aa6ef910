package me.bralalix.minuttaxiuz.utils

/**
 * UiStateObject for list answers: SUCCESS carries the list.
 */
abstract class UiStateList<out T> {
    object LOADING : UiStateList<Nothing>()
    object EMPTY : UiStateList<Nothing>()
    data class SUCCESS<out T>(val data: List<T>) : UiStateList<T>()
    data class ERROR(val message: String) : UiStateList<Nothing>()
}
