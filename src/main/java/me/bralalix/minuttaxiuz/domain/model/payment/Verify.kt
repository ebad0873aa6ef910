/*
 * Carries a sent flag, a phone string and an integer wait value.
 */
package me.bralalix.minuttaxiuz.domain.model.payment

data class Verify(
    val sent: Boolean,
    val phone: String,
    val wait: Int
)
