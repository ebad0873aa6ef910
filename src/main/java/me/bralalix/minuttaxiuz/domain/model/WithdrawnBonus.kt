/*
 * Wraps a single integer amount of withdrawn bonus.
 */
package me.bralalix.minuttaxiuz.domain.model

data class WithdrawnBonus(
    val withdrawnBonus: Int,
)
