/*
 * Provides one Room database file named "app" and its three DAOs as singletons, so every injected
 * DAO works on the same database. Each DAO comes from the database, so asking for one makes Hilt
 * build the database first.
 */
package me.bralalix.minuttaxiuz.di

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import me.bralalix.minuttaxiuz.data.local.AddressDao
import me.bralalix.minuttaxiuz.data.local.AppDatabase
import me.bralalix.minuttaxiuz.data.local.BranchDao
import me.bralalix.minuttaxiuz.data.local.OrderDao

@[Module InstallIn(SingletonComponent::class)]
object DatabaseModule {

    @[Provides Singleton]
    /**
     * If the schema version changes without a migration, Room drops and recreates the tables,
     * losing stored rows.
     */
    fun getDatabase(@ApplicationContext context: Context): AppDatabase = Room.databaseBuilder(
        context, AppDatabase::class.java, "app"
    ).fallbackToDestructiveMigration().build()

    @[Provides Singleton]
    fun getAddressDao(database: AppDatabase): AddressDao = database.getAddressDao()

    @[Provides Singleton]
    fun getBranchesDao(database: AppDatabase): BranchDao = database.getBranchesDao()

    @[Provides Singleton]
    fun getOrderDao(database: AppDatabase): OrderDao = database.getOrderDao()
}
