/*
 * The login response's data: one token string, compared by value.
 */
package me.bralalix.minuttaxiuz.domain.model.auth

data class Result(
    val token: String
)
