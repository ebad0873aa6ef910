/*
 * A card's id, number and expiry as strings, compared by value.
 */
package me.bralalix.minuttaxiuz.domain.model.payment

data class Card(
    val id: String,
    val number: String,
    val expire: String
)
