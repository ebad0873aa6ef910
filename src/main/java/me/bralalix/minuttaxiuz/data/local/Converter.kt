package me.bralalix.minuttaxiuz.data.local

import androidx.room.TypeConverter

/**
 * The type converters AppDatabase names: a list of strings kept as one comma-joined column.
 */
class Converter {
    @TypeConverter
    fun fromList(list: List<String>): String = list.joinToString(",")

    @TypeConverter
    fun toList(value: String): List<String> = if (value.isEmpty()) emptyList() else value.split(",")
}
