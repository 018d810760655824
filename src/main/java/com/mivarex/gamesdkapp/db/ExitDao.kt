/*
 * Room access to ExitRecord rows, keyed by app id.
 */
package com.mivarex.gamesdkapp.db

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query

@Dao
interface ExitDao {
    /**
     * Returns null when no row matches; inserting a record with an existing app id replaces that
     * row.
     */
    @Query("select * from exitrecord where app_id = :appId")
    fun getExitRecord(appId: String): ExitRecord?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertEixt(exitRecord: ExitRecord)
}
