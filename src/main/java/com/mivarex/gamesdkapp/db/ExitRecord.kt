/*
 * Room entity holding one last_time value per app id.
 */
package com.mivarex.gamesdkapp.db

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

/**
 * The table name defaults to the class name, which ExitDao queries.
 */
@Entity
data class ExitRecord(
    @PrimaryKey
    @ColumnInfo(name = "app_id")
    val appId: String,
    @ColumnInfo(name = "last_time")
    val lastTimeSeconds: Long
)
