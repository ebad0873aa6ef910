/*
 * A card number and expiry, both strings, compared by value as data.
 */
package me.bralalix.minuttaxiuz.domain.model.payment

data class AddCardRequest(
    val number: String,
    val expire: String
)
