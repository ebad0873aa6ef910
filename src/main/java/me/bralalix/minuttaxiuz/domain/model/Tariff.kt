/*
 * Holds one tariff's numeric id, display name and active flag.
 */
package me.bralalix.minuttaxiuz.domain.model

data class Tariff(
    val tariffId: Int,
    val name: String,
    val isActive: Boolean
)
