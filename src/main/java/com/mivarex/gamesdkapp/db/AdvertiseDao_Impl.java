/*
 * Saves and reads one last-time value per app id in the AdvertiseRecord table through Room. The
 * constructor builds an insertion adapter that holds the INSERT OR REPLACE statement and copies a
 * record's fields into its two parameters. insertAdvertise runs that adapter inside a transaction.
 * getAdvertiseRecord queries by app id and turns the first matching row back into a record, or
 * returns null.
 */
package com.mivarex.gamesdkapp.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

public class AdvertiseDao_Impl implements AdvertiseDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfAdvertiseRecord;

  public AdvertiseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE makes SQLite replace a row that breaks a uniqueness constraint instead of
    // failing, so writing an existing key again overwrites its stored time.
    this.__insertionAdapterOfAdvertiseRecord = new EntityInsertionAdapter<AdvertiseRecord>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `AdvertiseRecord`(`app_id`,`last_time`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AdvertiseRecord value) {
        // Parameter indexes are 1-based and follow the column list in the statement: 1 is app_id
        // and 2 is last_time.
        if (value.getAppId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAppId());
        }
        stmt.bindLong(2, value.getLastTimeSeconds());
      }
    };
  }

  @Override
  public void insertAdvertise(AdvertiseRecord advertiseRecord) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAdvertiseRecord.insert(advertiseRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public AdvertiseRecord getAdvertiseRecord(String appId) {
    final String _sql = "select * from advertiserecord where app_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, and app_id = NULL is never true in SQL, so no row matches and the
    // method returns null.
    if (appId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfAppId = _cursor.getColumnIndexOrThrow("app_id");
      final int _cursorIndexOfLastTimeSeconds = _cursor.getColumnIndexOrThrow("last_time");
      final AdvertiseRecord _result;
      // Only the first row is read, even if several rows match.
      if(_cursor.moveToFirst()) {
        final String _tmpAppId;
        _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
        final long _tmpLastTimeSeconds;
        _tmpLastTimeSeconds = _cursor.getLong(_cursorIndexOfLastTimeSeconds);
        _result = new AdvertiseRecord(_tmpAppId,_tmpLastTimeSeconds);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The finally block closes the cursor and returns the statement to Room's pool, even when a
      // column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }
}
