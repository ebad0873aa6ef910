/*
 * Holds the reply for a taken order, with @SerializedName tying each JSON key to a property so
 * Gson can fill it.
 */
package me.bralalix.minuttaxiuz.domain.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Implements Serializable so instances can go through Java object serialization; the name and the
 * four prices are nullable and may be absent.
 */
data class OrderTakeResponse(
    @SerializedName("order_id")
    var orderId: Int,
    @SerializedName("client_phone")
    var client_phone: String,
    @SerializedName("order_name")
    var orderName: String? = null,
    @SerializedName("order_address_start")
    var orderAddressStart: String,
    @SerializedName("order_begin_price")
    var driverPlanBeginPrice: Int? = null,
    @SerializedName("order_in_city_km_price")
    var driverPlanCityKmPrice: Int? = null,
    @SerializedName("order_out_city_km_price")
    var driverPlanCityOutKmPrice: Int? = null,
    @SerializedName("order_wait_price")
    var driverPlanWaitPrice: Int? = null
) : Serializable
