/*
 * Stores and looks up MarqueeRecord rows, each an app id and the value from getLastTimeSeconds,
 * using Room. A single insertion adapter created in the constructor is used by insert inside a
 * transaction. getMarqueeRecord selects by app_id and converts the first row into a record, or
 * returns null when none exists. Both methods assert that no suspending transaction is in progress
 * first.
 */
package app.data.local2;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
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
        // INSERT OR REPLACE overwrites any row that conflicts on a unique key instead of failing.
        // A null app id becomes SQL NULL.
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
    public void insert(final MarqueeRecord marqueeRecord)
    {
        database.assertNotSuspendingTransaction();
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls back the
        // write.
        database.beginTransaction();
        try
        {
            insertionAdapter.insert(marqueeRecord);
            database.setTransactionSuccessful();
        }
        finally
        {
            database.endTransaction();
        }
    }

    @Override
    public MarqueeRecord getMarqueeRecord(final String appId)
    {
        final String _sql= "select * from marqueerecord where app_id = ?";
        // The pooled query must be released, and this happens in finally after the cursor is
        // closed.
        final RoomSQLiteQuery _statement= RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindString(1, appId);
        database.assertNotSuspendingTransaction();
        final Cursor _cursor= DBUtil.query(database, _statement, false, null);
        try
        {
            // Resolving indices by name keeps the mapping correct whatever order select * returns.
            // A missing column throws.
            final int _cursorIndexOfAppId= CursorUtil.getColumnIndexOrThrow(_cursor, "app_id");
            final int _cursorIndexOfLastTimeSeconds= CursorUtil.getColumnIndexOrThrow(_cursor, "last_time");
            final MarqueeRecord _result;
            // An empty cursor gives null. When several rows match, only the first becomes the
            // result.
            if (_cursor.moveToFirst())
            {
                _result= new MarqueeRecord(_cursor.getString(_cursorIndexOfAppId), _cursor.getLong(_cursorIndexOfLastTimeSeconds));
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

}
