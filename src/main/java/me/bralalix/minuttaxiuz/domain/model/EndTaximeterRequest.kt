/*
 * Gson request body: price keeps its key explicitly, while the other keys follow the property
 * names.
 */
package me.bralalix.minuttaxiuz.domain.model

import com.google.gson.annotations.SerializedName

data class EndTaximeterRequest(
    @SerializedName("price")
    val price: Double,
    val inCityMeter: Double,
    val outCityMeter: Double,
    val waitTime: Int,
    val lat: Double,
    val lon: Double,
)
