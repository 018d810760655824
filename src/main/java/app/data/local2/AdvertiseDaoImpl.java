package app.data.local2;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class AdvertiseDaoImpl implements AdvertiseDao
{

    // variables
    public final RoomDatabase database;
    public final EntityInsertionAdapter<AdvertiseRecord> insertionAdapter;


    /**
     * Creates a new DAO implementation.
     */
    public AdvertiseDaoImpl(final RoomDatabase __db)
    {
        this.database= __db;
        this.insertionAdapter= new EntityInsertionAdapter<AdvertiseRecord>(__db)
        {
            @Override
            public String createQuery()
            {

                return "INSERT OR REPLACE INTO `AdvertiseRecord` (`app_id`,`last_time`) VALUES (?,?)";
            }


            @Override
            public void bind(SupportSQLiteStatement __stmt, AdvertiseRecord value)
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
