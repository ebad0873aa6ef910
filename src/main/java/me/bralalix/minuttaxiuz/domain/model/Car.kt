/*
 * Holds a car's brand, model and tariff as display names alongside their numeric ids; year is
 * nullable and may be absent.
 */
package me.bralalix.minuttaxiuz.domain.model

data class Car(
    val brand: String,
    val brandId: Int,
    val carModel: String,
    val carModelId: Int,
    val carNumber: String,
    val color: String,
    val id: Int,
    val tariff: String,
    val tariffId: Int,
    val type: String,
    val year: Int?
)
