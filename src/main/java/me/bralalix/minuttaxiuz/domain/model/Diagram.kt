/*
 * Pairs a date, kept as a string, with an integer amount.
 */
package me.bralalix.minuttaxiuz.domain.model

data class Diagram(
    val date: String,
    val amount: Int
)
