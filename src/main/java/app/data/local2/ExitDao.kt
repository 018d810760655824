/*
 * Room access to exit records: the lookup by app id returns null if absent, and insert replaces
 * any row with that app_id.
 */
package app.data.local2

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface ExitDao {
    @Query("select * from exitrecord where app_id = :appId")
    fun getExitRecord(appId: String): ExitRecord?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(exitRecord: ExitRecord)
}
