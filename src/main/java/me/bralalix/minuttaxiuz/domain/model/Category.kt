/*
 * Gson builds this model from JSON, mapping the server's snake_case plan price keys onto shorter
 * property names.
 */
package me.bralalix.minuttaxiuz.domain.model

import com.google.gson.annotations.SerializedName

/**
 * The status property reads the currentOrderId key, not a key named status.
 */
data class Category(
    @SerializedName("driver_plan_begin_price")
    val startingPrice: Int,
    @SerializedName("driver_plan_city_km_price")
    val inCityPrice: Int,
    @SerializedName("driver_plan_city_out_km_price")
    val outCityPrice: Int,
    @SerializedName("driver_plan_wait_price")
    val waitPrice: Int,
    @SerializedName("currentOrderId")
    val status: Int,
    @SerializedName("clientId")
    val clientId: Int,
    @SerializedName("orderId")
    val orderId: Int
)
