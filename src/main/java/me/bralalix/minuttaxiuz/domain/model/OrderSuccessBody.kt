/*
 * Gson body for a finished order; each SerializedName maps a JSON key such as inCityMeter onto a
 * differently named Kotlin property.
 */
package me.bralalix.minuttaxiuz.domain.model

import com.google.gson.annotations.SerializedName

/**
 * The client code, finish coordinates and isMocked flag are nullable, so the body can carry them
 * as null.
 */
data class OrderSuccessBody(
    @SerializedName("price") val orderPrice: Int,
    @SerializedName("inCityMeter") val inCityKm: Int,
    @SerializedName("outCityMeter") val outCityKm: Int,
    @SerializedName("waitTime") val orderWaitTime: String,
    @SerializedName("clientCode") val clientCode: Int?,
    @SerializedName("finishLat")val lat :Double?,
    @SerializedName("finishLon")val lon :Double?,
    @SerializedName("isMocked")  val isMock :Boolean?
)
