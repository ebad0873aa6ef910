/*
 * Holds one user's profile: balance, car, order counts and tariff as a plain string; avatar and
 * rating may be null.
 */
package me.bralalix.minuttaxiuz.domain.model

data class User(
    val avatar: Avatar?,
    val balance: Int,
    val carModel: String,
    val fullName: String,
    val id: Int,
    val phoneNumber: String,
    val tariff: String,
    val carNumber: String,
    val activity: Int,
    val rating: Int?,
    val doneOrder: Int,
    val canceledOrder: Int
)
