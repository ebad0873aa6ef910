/*
 * Row of the Room table "addresses"; a null id lets Room generate the key on insert.
 */
package me.bralalix.minuttaxiuz.domain.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "addresses")
data class Address(
    @PrimaryKey(autoGenerate = true)
    var id: Int? = null,
    val lat: String? = null,
    val lon: String? = null,
    val name: String? = null
)
