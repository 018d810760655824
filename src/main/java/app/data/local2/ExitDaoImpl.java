package app.data.local2;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ExitDaoImpl implements ExitDao
{

    // variables
    public final RoomDatabase database;
    public final EntityInsertionAdapter<ExitRecord> insertionAdapter;


    /**
     * Creates a new DAO implementation.
     */
    public ExitDaoImpl(final RoomDatabase __db)
    {
        this.database= __db;
        this.insertionAdapter= new EntityInsertionAdapter<ExitRecord>(__db)
        {
            @Override
            public String createQuery()
            {

                return "INSERT OR REPLACE INTO `ExitRecord` (`app_id`,`last_time`) VALUES (?,?)";
            }


            @Override
            public void bind(SupportSQLiteStatement __stmt, ExitRecord value)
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
