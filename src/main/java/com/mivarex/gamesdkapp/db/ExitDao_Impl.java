/*
 * Keeps one last-time value per app id in the ExitRecord table through Room. The insertion adapter
 * built in the constructor owns the INSERT OR REPLACE statement and the binding of app_id and
 * last_time. insertEixt wraps that adapter in a transaction. getExitRecord reads the first row
 * matching an app id back into an ExitRecord, or gives null when there is none.
 */
package com.mivarex.gamesdkapp.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

public class ExitDao_Impl implements ExitDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfExitRecord;

  public ExitDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Because of OR REPLACE, a row that conflicts on a unique constraint is replaced rather than
    // rejected, so inserting twice updates the stored time.
    this.__insertionAdapterOfExitRecord = new EntityInsertionAdapter<ExitRecord>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ExitRecord`(`app_id`,`last_time`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ExitRecord value) {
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
  public void insertEixt(ExitRecord exitRecord) {
    // endTransaction commits only when setTransactionSuccessful was reached; an exception from
    // insert leaves the table unchanged.
    __db.beginTransaction();
    try {
      __insertionAdapterOfExitRecord.insert(exitRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ExitRecord getExitRecord(String appId) {
    final String _sql = "select * from exitrecord where app_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Binding NULL makes the WHERE clause match nothing, because NULL never compares equal, so a
    // null appId yields null.
    if (appId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException if the result set lacks the named
      // column.
      final int _cursorIndexOfAppId = _cursor.getColumnIndexOrThrow("app_id");
      final int _cursorIndexOfLastTimeSeconds = _cursor.getColumnIndexOrThrow("last_time");
      final ExitRecord _result;
      // An empty result gives null; with several matches only the first is mapped.
      if(_cursor.moveToFirst()) {
        final String _tmpAppId;
        _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
        final long _tmpLastTimeSeconds;
        _tmpLastTimeSeconds = _cursor.getLong(_cursorIndexOfLastTimeSeconds);
        _result = new ExitRecord(_tmpAppId,_tmpLastTimeSeconds);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup runs on every path, so the cursor is closed and the pooled statement released even
      // if mapping fails.
      _cursor.close();
      _statement.release();
    }
  }
}
