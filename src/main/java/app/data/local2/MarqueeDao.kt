/*
 * Room access to marquee records: the lookup by app id returns null if absent, and insert replaces
 * any row with that app_id.
 */
package app.data.local2

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface MarqueeDao {
    @Query("select * from marqueerecord where app_id = :appId")
    fun getMarqueeRecord(appId: String): MarqueeRecord?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(marqueeRecord: MarqueeRecord)
}
