/*
 * Room stores each point as a row of the city_map table, keyed by id, with coordinates kept as
 * strings.
 */
package me.bralalix.minuttaxiuz.domain.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "city_map")
data class CityMap(
    @PrimaryKey
    val id: Int,
    val lat: String,
    val lon: String
)
