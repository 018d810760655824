package app.data.local2

import androidx.room.Dao

/**
 * Room generates the implementation of this interface at compile time.
 */
@Dao
interface ExitDao
