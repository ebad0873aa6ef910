/*
 * A card id string with its Verify value, compared by value.
 */
package me.bralalix.minuttaxiuz.domain.model.payment

data class CardResponse(
    val cardId: String,
    val verify: Verify
)
