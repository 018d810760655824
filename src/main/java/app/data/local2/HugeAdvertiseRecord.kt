/*
 * One Room row per app id, storing the last time in seconds and an ignore flag; app_id is the
 * primary key.
 */
package app.data.local2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity()
data class HugeAdvertiseRecord(
    @PrimaryKey
    @ColumnInfo(name = "app_id") val appId: String,
    @ColumnInfo(name = "last_time") val lastTimeSeconds: Long, //上次的时间，秒
    @ColumnInfo(name = "is_ignore") val isIgnore: Boolean //是否忽略
)
