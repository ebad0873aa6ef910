/*
 * Holds a client balance and an added price as Ints.
 */
package me.bralalix.minuttaxiuz.domain.model

data class Balance(
    val clientBalance: Int,
    val addedPrice: Int
)
