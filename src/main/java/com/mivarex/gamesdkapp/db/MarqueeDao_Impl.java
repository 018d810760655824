/*
 * Records one last-time value per app id in the MarqueeRecord table through Room. The
 * constructor's insertion adapter supplies the INSERT OR REPLACE statement and binds app_id and
 * last_time from a record. insertMarquee performs that insert within a transaction.
 * getMarqueeRecord queries by app id and maps the first result row to a MarqueeRecord, returning
 * null when nothing matches.
 */
package com.mivarex.gamesdkapp.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

public class MarqueeDao_Impl implements MarqueeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfMarqueeRecord;

  public MarqueeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // OR REPLACE lets a conflicting row on a unique constraint be replaced instead of raising an
    // error, so re-saving a key updates its time.
    this.__insertionAdapterOfMarqueeRecord = new EntityInsertionAdapter<MarqueeRecord>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `MarqueeRecord`(`app_id`,`last_time`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MarqueeRecord value) {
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
  public void insertMarquee(MarqueeRecord entity) {
    // The insert commits only if setTransactionSuccessful runs; if insert throws, endTransaction
    // discards it.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMarqueeRecord.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public MarqueeRecord getMarqueeRecord(String appId) {
    final String _sql = "select * from marqueerecord where app_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // NULL never equals anything in SQL, so binding it for a null appId makes the query return no
    // row and the method null.
    if (appId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfAppId = _cursor.getColumnIndexOrThrow("app_id");
      final int _cursorIndexOfLastTimeSeconds = _cursor.getColumnIndexOrThrow("last_time");
      final MarqueeRecord _result;
      // Only the first row is used; an empty cursor makes moveToFirst false and the result null.
      if(_cursor.moveToFirst()) {
        final String _tmpAppId;
        _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
        final long _tmpLastTimeSeconds;
        _tmpLastTimeSeconds = _cursor.getLong(_cursorIndexOfLastTimeSeconds);
        _result = new MarqueeRecord(_tmpAppId,_tmpLastTimeSeconds);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to Room's pool whether the read succeeds
      // or throws.
      _cursor.close();
      _statement.release();
    }
  }
}
