/*
 * Wraps a single payload of any type with a message and a success flag.
 */
package me.bralalix.minuttaxiuz.domain.model.base

data class BaseResponseObject<T>(
    val data: T,
    val message: String,
    val success: Boolean,
)
