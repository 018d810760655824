/*
 * Room entity holding one last_time value and an is_ignore flag per app id.
 */
package com.mivarex.gamesdkapp.db

import android.arch.persistence.room.ColumnInfo
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

/**
 * The table name defaults to the class name, which HugeDao queries.
 */
@Entity
data class HugeAdvertiseRecord(
    @PrimaryKey
    @ColumnInfo(name = "app_id")
    val appId: String,
    @ColumnInfo(name = "last_time")
    val lastTimeSeconds: Long,
    @ColumnInfo(name = "is_ignore")
    val isIgnore: Boolean
)
