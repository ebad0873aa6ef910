/*
 * Room DAO for the addresses table: it inserts or replaces one Address, reads back at most one row
 * as a list that is empty when the table is empty, and deletes every row.
 */
package me.bralalix.minuttaxiuz.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import me.bralalix.minuttaxiuz.domain.model.Address

@Dao
interface AddressDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addAddresses(address: Address): Long

    @Query("SELECT * FROM addresses limit 1")
    suspend fun getAddress(): List<Address>

    @Query("DELETE FROM addresses")
    suspend fun clearAddresses()
}
