/*
 * Room access to MarqueeRecord rows, keyed by app id.
 */
package com.mivarex.gamesdkapp.db

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query

@Dao
interface MarqueeDao {
    /**
     * Returns null when no row matches; inserting a record with an existing app id replaces that
     * row.
     */
    @Query("select * from marqueerecord where app_id = :appId")
    fun getMarqueeRecord(appId: String): MarqueeRecord?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMarquee(marqueeRecord: MarqueeRecord)
}
