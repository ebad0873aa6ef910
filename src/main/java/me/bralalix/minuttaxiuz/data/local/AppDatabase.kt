/*
 * Defines the Room database with Address, OrderNew and CityMap tables and provides one DAO for
 * each table; the Converter class maps field types that Room cannot store directly.
 */
package me.bralalix.minuttaxiuz.data.local

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import me.bralalix.minuttaxiuz.domain.model.Address
import me.bralalix.minuttaxiuz.domain.model.CityMap
import me.bralalix.minuttaxiuz.domain.model.OrderNew

/**
 * Raising version needs a new AutoMigration or a manual migration, and auto migrations read the
 * exported schema files that exportSchema = true produces.
 */
@Database(
    entities = [Address::class, OrderNew::class, CityMap::class], exportSchema = true,
    version = 4, autoMigrations = [
        AutoMigration(from = 2, to = 3),
        AutoMigration(from = 3, to = 4)
    ]
)
@TypeConverters(Converter::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun getAddressDao(): AddressDao
    abstract fun getOrderDao(): OrderDao
    abstract fun getBranchesDao(): BranchDao
}
