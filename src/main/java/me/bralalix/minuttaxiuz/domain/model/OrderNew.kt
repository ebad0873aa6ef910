/*
 * Describes one row of the Room table order_table: pickup and optional finish points, tariff
 * prices, meter and wait readings, and activity counters. Implementing Serializable lets the whole
 * object be written through Java serialization, for example as an Android Bundle extra.
 */
package me.bralalix.minuttaxiuz.domain.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * The key is id alone, so two orders sharing an id map to the same row. isTaximeter is the only
 * property that can change after the object is built.
 */
@Entity(tableName = "order_table")
data class OrderNew(
    @PrimaryKey
    val id: Int,
    val driverId: Int,
    val name: String?,
    val startLat: Double,
    val startLon: Double,
    val finishLat: Double?,
    val finishLon: Double?,
    val orderVia: String?,
    val isStarted: Boolean,
    val tariffName: String?,
    val tariffBeginPrice: Int,
    val tariffInCityPrice: Int,
    val tariffOutCityPrice: Int,
    val tariffWaitPrice: Int,
    val clientId: Int,
    val clientPhoneNumber: String?,
    val startAddressName: String?,
    val finishAddressName: String?,
    val inCityMeter: Int?,
    val outCityMeter: Int?,
    val waitTime: Int?,
    val waitingTime: Int,
    val additiveActivity: Int,
    val decreasedActivity: Int,
    var isTaximeter: Boolean = false,
    val additionalPrice: Boolean = false,
) : Serializable
