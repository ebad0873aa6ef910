/*
 * Groups a phone number, password and device id into one login payload.
 */
package me.bralalix.minuttaxiuz.domain.model.auth

data class LoginRequest(
    val phone_number: String,
    val password: String,
    val device_id: String,
)
