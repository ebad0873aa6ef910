/*
 * Wraps a list payload with a message text and a success flag.
 */
package me.bralalix.minuttaxiuz.domain.model.base

data class BaseResponseList<T>(
    val data: List<T>,
    val message: String,
    val success: Boolean,
)
