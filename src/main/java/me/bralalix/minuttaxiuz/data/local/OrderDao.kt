/*
 * Room DAO that inserts OrderNew rows, replacing any row with the same primary key, and reads or
 * clears the table.
 */
package me.bralalix.minuttaxiuz.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import me.bralalix.minuttaxiuz.domain.model.OrderNew

@Dao
interface OrderDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addOrder(order: OrderNew): Long

    /**
     * Returns null when the table is empty; with several rows, LIMIT without ORDER BY leaves
     * unspecified which row comes back.
     */
    @Query("SELECT * FROM order_table LIMIT 1")
    suspend fun getOrder(): OrderNew?

    @Query("DELETE FROM order_table")
    suspend fun deleteOrder()
}
