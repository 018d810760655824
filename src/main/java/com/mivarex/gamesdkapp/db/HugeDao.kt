/*
 * Room access to HugeAdvertiseRecord rows, keyed by app id.
 */
package com.mivarex.gamesdkapp.db

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query

@Dao
interface HugeDao {
    /**
     * Returns null when no row matches; insertHuge with an existing app id replaces the whole row,
     * flag included.
     */
    @Query("select * from hugeadvertiserecord where app_id = :appId")
    fun getHugeRecord(appId: String): HugeAdvertiseRecord?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertHuge(record: HugeAdvertiseRecord)
}
