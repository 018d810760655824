/*
 * Defines the Room database stored as game.db, with four entity tables at schema version 1 and no
 * schema export. getDatabase hands out one shared instance, and callers get the DAOs from that
 * instance.
 */
package com.mivarex.gamesdkapp.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.data.local2.AdvertiseDao
import app.data.local2.AdvertiseRecord
import app.data.local2.ExitDao
import app.data.local2.ExitRecord
import app.data.local2.HugeAdvertiseDao
import app.data.local2.HugeAdvertiseRecord
import app.data.local2.MarqueeDao
import app.data.local2.MarqueeRecord

@Database(entities = [MarqueeRecord::class, AdvertiseRecord::class, HugeAdvertiseRecord::class, ExitRecord::class], version = 1, exportSchema = false)
abstract class GameDatabase : RoomDatabase() {
    abstract fun getGameDao(): AdvertiseDao
    abstract fun getDownloadDao(): ExitDao
    abstract fun getAccountDao(): HugeAdvertiseDao
    abstract fun getOrderDao(): MarqueeDao

    companion object {
        @Volatile
        private var INSTANCE: GameDatabase? = null
        fun getDatabase(context: Context): GameDatabase {
            if (INSTANCE == null) {
                synchronized(this) {
                    // Checked again inside the lock because another thread may have built the
                    // database while this one was waiting.
                    if (INSTANCE == null) {
                        INSTANCE = Room.databaseBuilder(context, GameDatabase::class.java, "game.db").build()
                    }
                }
            }
            return INSTANCE as GameDatabase
        }
    }
}
