/*
 * Saves and reads AdvertiseRecord rows, each holding an app id and the value from
 * getLastTimeSeconds, through Room. The constructor prepares one insertion adapter bound to the
 * database. insert runs that adapter inside a transaction, and getAdvertiseRecord selects by
 * app_id and builds a record from the first row, or returns null. Both methods first assert that
 * no suspending transaction is active.
 */
package app.data.local2;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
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
        // INSERT OR REPLACE makes a conflicting row on a unique key be overwritten rather than
        // rejected. A null app id is bound as SQL NULL.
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

                if (value.getAppId() == null)
                {
                    __stmt.bindNull(1);
                }
                else
                {
                    __stmt.bindString(1, value.getAppId());
                }
                __stmt.bindLong(2, value.getLastTimeSeconds());
            }
        };
    }


    @Override
    public AdvertiseRecord getAdvertiseRecord(final String appId)
    {
        final String _sql= "select * from advertiserecord where app_id = ?";
        // The pooled query object is released in the finally block, after the cursor is closed.
        final RoomSQLiteQuery _statement= RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindString(1, appId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor= DBUtil.query(database, _statement, false, null);
        try
        {
            // Looking columns up by name keeps select * independent of the table's column order.
            // An absent column throws.
            final int _cursorIndexOfAppId= CursorUtil.getColumnIndexOrThrow(_cursor, "app_id");
            final int _cursorIndexOfLastTimeSeconds= CursorUtil.getColumnIndexOrThrow(_cursor, "last_time");
            final AdvertiseRecord _result;
            // An empty result returns null, and only the first of several matching rows is used.
            if (_cursor.moveToFirst())
            {
                _result= new AdvertiseRecord(_cursor.getString(_cursorIndexOfAppId), _cursor.getLong(_cursorIndexOfLastTimeSeconds));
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
    public void insert(final AdvertiseRecord advertiseRecord)
    {
        database.assertNotSuspendingTransaction();
        // Without setTransactionSuccessful, for example when the insert throws, endTransaction
        // rolls back instead of committing.
        database.beginTransaction();
        try
        {
            insertionAdapter.insert(advertiseRecord);
            database.setTransactionSuccessful();
        }
        finally
        {
            database.endTransaction();
        }
    }

}
