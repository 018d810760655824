/*
 * Saves and reads HugeAdvertiseRecord rows through Room, looked up by app_id. The constructor
 * builds one insertion adapter over the given database. put runs that adapter inside a
 * transaction, and getHugeRecord runs a parameterized select and turns the first row into a
 * record. Both methods assert that the caller is not inside a suspending transaction before
 * touching the database.
 */
package app.data.local2;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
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
        // The adapter compiles its INSERT OR REPLACE statement once and reuses it. A row that
        // conflicts on a unique key is replaced instead of making the insert fail.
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

                if (value.getAppId() == null)
                {
                    __stmt.bindNull(1);
                }
                else
                {
                    __stmt.bindString(1, value.getAppId());
                }
                __stmt.bindLong(2, value.getLastTimeSeconds());
                // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false.
                // getHugeRecord reverses this with a != 0 check.
                final int ___tmp= value.isIgnore() ? 1 : 0;
                __stmt.bindLong(3, ___tmp);
            }
        };
    }


    @Override
    public HugeAdvertiseRecord getHugeRecord(final String appId)
    {
        final String _sql= "select * from hugeadvertiserecord where app_id = ?";
        // The query object comes from Room's pool and must be released. The finally block does
        // this after the cursor is closed.
        final RoomSQLiteQuery _statement= RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindString(1, appId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor= DBUtil.query(database, _statement, false, null);
        try
        {
            // Columns are found by name, so the column order of select * does not matter. A
            // missing column throws.
            final int _cursorIndexOfAppId= CursorUtil.getColumnIndexOrThrow(_cursor, "app_id");
            final int _cursorIndexOfLastTimeSeconds= CursorUtil.getColumnIndexOrThrow(_cursor, "last_time");
            final int _cursorIndexOfIsIgnore= CursorUtil.getColumnIndexOrThrow(_cursor, "is_ignore");
            final HugeAdvertiseRecord _result;
            // No matching row gives null. If several rows match, only the first is read.
            if (_cursor.moveToFirst())
            {
                _result= new HugeAdvertiseRecord(_cursor.getString(_cursorIndexOfAppId), _cursor.getLong(_cursorIndexOfLastTimeSeconds), _cursor.getInt(_cursorIndexOfIsIgnore) != 0);
            }
            else
            {
                _result= null;
            }
            return _result;
        }
        finally
        {
            _cursor.close();
            _statement.release();
        }
    }


    @Override
    public void put(final HugeAdvertiseRecord record)
    {
        database.assertNotSuspendingTransaction();
        // The insert is committed only if setTransactionSuccessful is reached. An exception skips
        // that call, so endTransaction rolls the insert back.
        database.beginTransaction();
        try
        {
            insertionAdapter.insert(record);
            database.setTransactionSuccessful();
        }
        finally
        {
            database.endTransaction();
        }
    }

}
