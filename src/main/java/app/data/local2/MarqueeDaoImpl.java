package app.data.local2;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class MarqueeDaoImpl implements MarqueeDao
{

    // variables
    public final RoomDatabase database;
    public final EntityInsertionAdapter<MarqueeRecord> insertionAdapter;


    /**
     * Creates a new DAO implementation.
     */
    public MarqueeDaoImpl(final RoomDatabase __db)
    {
        this.database= __db;
        this.insertionAdapter= new EntityInsertionAdapter<MarqueeRecord>(__db)
        {
            @Override
            public String createQuery()
            {

                return "INSERT OR REPLACE INTO `MarqueeRecord` (`app_id`,`last_time`) VALUES (?,?)";
            }


            @Override
            public void bind(SupportSQLiteStatement __stmt, MarqueeRecord value)
            {

                if (value.appId == null)
                {
                    __stmt.bindNull(1);
                }
                else
                {
                    __stmt.bindString(1, value.appId);
                }
                __stmt.bindLong(2, value.lastTimeSeconds);
            }
        };
    }

}
