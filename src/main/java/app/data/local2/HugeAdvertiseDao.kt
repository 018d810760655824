/*
 * Room access to huge-advertise records: the lookup by app id returns null if absent, and put
 * replaces any row with the same app_id.
 */
package app.data.local2

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface HugeAdvertiseDao {
    @Query("select * from hugeadvertiserecord where app_id = :appId")
    fun getHugeRecord(appId: String): HugeAdvertiseRecord?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun put(record: HugeAdvertiseRecord)
}
