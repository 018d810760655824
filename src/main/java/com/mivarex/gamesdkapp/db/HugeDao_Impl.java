/*
 * Stores, per app id, a last-time value and an ignore flag in the HugeAdvertiseRecord table
 * through Room. The constructor's insertion adapter holds the INSERT OR REPLACE statement and maps
 * a record onto its three parameters. The adapter stores the flag as an integer. insertHuge runs
 * the adapter inside a transaction. getHugeRecord reads the first row for an app id and turns the
 * integer back into a boolean, returning null when nothing matches.
 */
package com.mivarex.gamesdkapp.db;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

public class HugeDao_Impl implements HugeDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfHugeAdvertiseRecord;

  public HugeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHugeAdvertiseRecord = new EntityInsertionAdapter<HugeAdvertiseRecord>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE overwrites a row that would break a uniqueness constraint, so a second insert
        // of the same key replaces both the time and the flag.
        return "INSERT OR REPLACE INTO `HugeAdvertiseRecord`(`app_id`,`last_time`,`is_ignore`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HugeAdvertiseRecord value) {
        if (value.getAppId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAppId());
        }
        stmt.bindLong(2, value.getLastTimeSeconds());
        final int _tmp;
        // SQLite has no boolean column type, so the flag is written as 1 for true and 0 for false.
        _tmp = value.isIgnore() ? 1 : 0;
        stmt.bindLong(3, _tmp);
      }
    };
  }

  @Override
  public void insertHuge(HugeAdvertiseRecord hugeAdvertiseRecord) {
    // A failure inside insert skips setTransactionSuccessful, and endTransaction then rolls the
    // insert back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfHugeAdvertiseRecord.insert(hugeAdvertiseRecord);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public HugeAdvertiseRecord getHugeRecord(String appId) {
    final String _sql = "select * from hugeadvertiserecord where app_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which never equals any app_id in SQL, so the lookup returns null.
    if (appId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appId);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfAppId = _cursor.getColumnIndexOrThrow("app_id");
      final int _cursorIndexOfLastTimeSeconds = _cursor.getColumnIndexOrThrow("last_time");
      final int _cursorIndexOfIgnore = _cursor.getColumnIndexOrThrow("is_ignore");
      final HugeAdvertiseRecord _result;
      if(_cursor.moveToFirst()) {
        final String _tmpAppId;
        _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
        final long _tmpLastTimeSeconds;
        _tmpLastTimeSeconds = _cursor.getLong(_cursorIndexOfLastTimeSeconds);
        final boolean _tmpIgnore;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIgnore);
        // Any nonzero stored value reads back as true: 1 gives true, 0 gives false.
        _tmpIgnore = _tmp != 0;
        _result = new HugeAdvertiseRecord(_tmpAppId,_tmpLastTimeSeconds,_tmpIgnore);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Both resources are freed on every path, including a missing-column exception from
      // getColumnIndexOrThrow.
      _cursor.close();
      _statement.release();
    }
  }
}
