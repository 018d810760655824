/*
 * Room access to advertise records keyed by app id: the lookup returns null when no row exists,
 * and insert overwrites the row with that app_id.
 */
package app.data.local2

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface AdvertiseDao {
    @Query("select * from advertiserecord where app_id = :appId")
    fun getAdvertiseRecord(appId: String): AdvertiseRecord?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(advertiseRecord: AdvertiseRecord)
}
