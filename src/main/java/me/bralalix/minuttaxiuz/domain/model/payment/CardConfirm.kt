/*
 * Pairs a card id with a code string; equal when both match.
 */
package me.bralalix.minuttaxiuz.domain.model.payment

data class CardConfirm(
    val cardId: String,
    val code: String
)
