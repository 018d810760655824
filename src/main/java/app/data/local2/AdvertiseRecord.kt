/*
 * One Room row per app id, storing the last time in seconds; app_id is the primary key.
 */
package app.data.local2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity()
data class AdvertiseRecord(
    @PrimaryKey
    @ColumnInfo(name = "app_id") val appId: String,
    @ColumnInfo(name = "last_time") val lastTimeSeconds: Long //上次的时间，秒
)
