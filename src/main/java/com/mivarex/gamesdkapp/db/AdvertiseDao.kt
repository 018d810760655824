/*
 * Room access to AdvertiseRecord rows, keyed by app id.
 */
package com.mivarex.gamesdkapp.db

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query

@Dao
interface AdvertiseDao {
    /**
     * Returns null when no row matches; inserting a record with an existing app id replaces that
     * row.
     */
    @Query("select * from advertiserecord where app_id = :appId")
    fun getAdvertiseRecord(appId: String): AdvertiseRecord?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAdvertise(advertiseRecord: AdvertiseRecord)
}
