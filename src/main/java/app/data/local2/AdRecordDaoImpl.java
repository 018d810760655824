package app.data.local2;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class AdRecordDaoImpl implements HugeAdvertiseDao
{

    // variables
    public final RoomDatabase database;
    public final EntityInsertionAdapter<HugeAdvertiseRecord> insertionAdapter;


    /**
     * Creates a new DAO implementation.
     */
    public AdRecordDaoImpl(final RoomDatabase __db)
    {
        this.database= __db;
        this.insertionAdapter= new EntityInsertionAdapter<HugeAdvertiseRecord>(__db)
        {
            @Override
            public String createQuery()
            {

                return "INSERT OR REPLACE INTO `HugeAdvertiseRecord` (`app_id`,`last_time`,`is_ignore`) VALUES (?,?,?)";
            }


            @Override
            public void bind(SupportSQLiteStatement __stmt, HugeAdvertiseRecord value)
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
                final int ___tmp= value.isIgnore ? 1 : 0;
                __stmt.bindLong(3, ___tmp);
            }
        };
    }

}
