/*
 * Room DAO that inserts or replaces CityMap rows, reads back at most one of them, and deletes them
 * all.
 */
package me.bralalix.minuttaxiuz.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import me.bralalix.minuttaxiuz.domain.model.CityMap

@Dao
interface BranchDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addBranches(map: CityMap): Long

    /**
     * SQLite table names are case-insensitive, so CITY_MAP here and city_map below name the same
     * table.
     */
    @Query("SELECT * FROM CITY_MAP LIMIT 1")
    suspend fun getBranches(): List<CityMap>

    @Query("DELETE FROM city_map")
    suspend fun deleteBranches()
}
