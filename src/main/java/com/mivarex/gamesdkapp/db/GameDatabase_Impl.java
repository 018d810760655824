/*
 * Room database behind GameDatabase with four tables, MarqueeRecord, AdvertiseRecord,
 * HugeAdvertiseRecord and ExitRecord. Each table is keyed by a text app_id and holds a last_time
 * integer, and HugeAdvertiseRecord also holds is_ignore. createOpenHelper supplies the callbacks
 * Room runs when the file is created, opened, migrated or checked, and createInvalidationTracker
 * lists the same four tables for change tracking. clearAllTables empties all four tables in one
 * transaction. Each DAO getter builds its DAO lazily, and that one object is shared for the life
 * of this database instance.
 */
package com.mivarex.gamesdkapp.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.local2.AdRecordDaoImpl;
import app.data.local2.AdvertiseDao;
import app.data.local2.AdvertiseDaoImpl;
import app.data.local2.ExitDao;
import app.data.local2.ExitDaoImpl;
import app.data.local2.HugeAdvertiseDao;
import app.data.local2.MarqueeDao;
import app.data.local2.MarqueeDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class GameDatabase_Impl extends GameDatabase {
  /**
   * Each DAO field is volatile so that the unlocked read in its getter sees a fully built object
   * once another thread has stored it.
   */
  public volatile MarqueeDao marqueeDao;

  public volatile AdvertiseDao advertiseDao;

  public volatile HugeAdvertiseDao hugeAdvertiseDao;

  public volatile ExitDao exitDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1. The first hash passed after the delegate must equal
    // the identity_hash stored in room_master_table, or Room will not open the file as this
    // schema.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // app_id is the only primary key column, so each table holds at most one row per app id;
        // the NOT NULL flags here must match the notNull values checked in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MarqueeRecord` (`app_id` TEXT NOT NULL, `last_time` INTEGER NOT NULL, PRIMARY KEY(`app_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AdvertiseRecord` (`app_id` TEXT NOT NULL, `last_time` INTEGER NOT NULL, PRIMARY KEY(`app_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HugeAdvertiseRecord` (`app_id` TEXT NOT NULL, `last_time` INTEGER NOT NULL, `is_ignore` INTEGER NOT NULL, PRIMARY KEY(`app_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ExitRecord` (`app_id` TEXT NOT NULL, `last_time` INTEGER NOT NULL, PRIMARY KEY(`app_id`))");
        // room_master_table keeps one row, with id 42, that carries the schema identity hash;
        // INSERT OR REPLACE keeps it to that single row if this runs again.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '30d1bbee71a30ffc4baacc360b0ed646')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `MarqueeRecord`");
        _db.execSQL("DROP TABLE IF EXISTS `AdvertiseRecord`");
        _db.execSQL("DROP TABLE IF EXISTS `HugeAdvertiseRecord`");
        _db.execSQL("DROP TABLE IF EXISTS `ExitRecord`");
        // mCallbacks is checked for null because it can be unset; the tables are already dropped
        // when each callback's onDestructiveMigration runs.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set before the callbacks run, so a callback's
        // onOpen can already query through this database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS content-sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each table is checked the same way: build the expected TableInfo, read the real one with
        // TableInfo.read, and on the first mismatch return a failure that shows both. In each
        // Column, true means NOT NULL and the number is the column's place in the primary key, 1
        // for app_id and 0 for columns outside the key.
        final HashMap<String, TableInfo.Column> _columnsMarqueeRecord = new HashMap<String, TableInfo.Column>(2);
        _columnsMarqueeRecord.put("app_id", new TableInfo.Column("app_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMarqueeRecord.put("last_time", new TableInfo.Column("last_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMarqueeRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMarqueeRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMarqueeRecord = new TableInfo("MarqueeRecord", _columnsMarqueeRecord, _foreignKeysMarqueeRecord, _indicesMarqueeRecord);
        final TableInfo _existingMarqueeRecord = TableInfo.read(_db, "MarqueeRecord");
        if (! _infoMarqueeRecord.equals(_existingMarqueeRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "MarqueeRecord(com.mivarex.gamesdkapp.db.MarqueeRecord).\n"
                  + " Expected:\n" + _infoMarqueeRecord + "\n"
                  + " Found:\n" + _existingMarqueeRecord);
        }
        final HashMap<String, TableInfo.Column> _columnsAdvertiseRecord = new HashMap<String, TableInfo.Column>(2);
        _columnsAdvertiseRecord.put("app_id", new TableInfo.Column("app_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAdvertiseRecord.put("last_time", new TableInfo.Column("last_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAdvertiseRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAdvertiseRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAdvertiseRecord = new TableInfo("AdvertiseRecord", _columnsAdvertiseRecord, _foreignKeysAdvertiseRecord, _indicesAdvertiseRecord);
        final TableInfo _existingAdvertiseRecord = TableInfo.read(_db, "AdvertiseRecord");
        if (! _infoAdvertiseRecord.equals(_existingAdvertiseRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "AdvertiseRecord(com.mivarex.gamesdkapp.db.AdvertiseRecord).\n"
                  + " Expected:\n" + _infoAdvertiseRecord + "\n"
                  + " Found:\n" + _existingAdvertiseRecord);
        }
        // This table expects three columns, so changing is_ignore here without matching
        // createAllTables makes validation fail on open.
        final HashMap<String, TableInfo.Column> _columnsHugeAdvertiseRecord = new HashMap<String, TableInfo.Column>(3);
        _columnsHugeAdvertiseRecord.put("app_id", new TableInfo.Column("app_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHugeAdvertiseRecord.put("last_time", new TableInfo.Column("last_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHugeAdvertiseRecord.put("is_ignore", new TableInfo.Column("is_ignore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHugeAdvertiseRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHugeAdvertiseRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHugeAdvertiseRecord = new TableInfo("HugeAdvertiseRecord", _columnsHugeAdvertiseRecord, _foreignKeysHugeAdvertiseRecord, _indicesHugeAdvertiseRecord);
        final TableInfo _existingHugeAdvertiseRecord = TableInfo.read(_db, "HugeAdvertiseRecord");
        if (! _infoHugeAdvertiseRecord.equals(_existingHugeAdvertiseRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "HugeAdvertiseRecord(com.mivarex.gamesdkapp.db.HugeAdvertiseRecord).\n"
                  + " Expected:\n" + _infoHugeAdvertiseRecord + "\n"
                  + " Found:\n" + _existingHugeAdvertiseRecord);
        }
        final HashMap<String, TableInfo.Column> _columnsExitRecord = new HashMap<String, TableInfo.Column>(2);
        _columnsExitRecord.put("app_id", new TableInfo.Column("app_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExitRecord.put("last_time", new TableInfo.Column("last_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExitRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExitRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoExitRecord = new TableInfo("ExitRecord", _columnsExitRecord, _foreignKeysExitRecord, _indicesExitRecord);
        final TableInfo _existingExitRecord = TableInfo.read(_db, "ExitRecord");
        if (! _infoExitRecord.equals(_existingExitRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "ExitRecord(com.mivarex.gamesdkapp.db.ExitRecord).\n"
                  + " Expected:\n" + _infoExitRecord + "\n"
                  + " Found:\n" + _existingExitRecord);
        }
        // Reached only when all four tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "30d1bbee71a30ffc4baacc360b0ed646", "efef46d83823076e438de127484aac80");
    // The helper opens the file named by configuration.name with the callback above; the factory
    // in configuration chooses the SQLite implementation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views, so both maps stay empty and only the four named tables are
    // observed.
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "MarqueeRecord","AdvertiseRecord","HugeAdvertiseRecord","ExitRecord");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The deletes share one transaction, so if any statement fails, none of the four tables is
      // emptied.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `MarqueeRecord`");
      _db.execSQL("DELETE FROM `AdvertiseRecord`");
      _db.execSQL("DELETE FROM `HugeAdvertiseRecord`");
      _db.execSQL("DELETE FROM `ExitRecord`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The FULL checkpoint writes the WAL contents back into the main file before VACUUM shrinks
      // it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller already had an outer transaction
      // open, endTransaction leaves it open and the VACUUM is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public MarqueeDao getOrderDao() {
    // Double-checked locking: the unlocked check covers the usual case, and the second check under
    // the lock stops two threads from each building a MarqueeDaoImpl. getOrderDao is the getter
    // that hands out the MarqueeDao.
    if (marqueeDao != null) {
      return marqueeDao;
    } else {
      synchronized(this) {
        if(marqueeDao == null) {
          marqueeDao = new MarqueeDaoImpl(this);
        }
        return marqueeDao;
      }
    }
  }

  @Override
  public AdvertiseDao getGameDao() {
    // Same pattern; getGameDao hands out the AdvertiseDao.
    if (advertiseDao != null) {
      return advertiseDao;
    } else {
      synchronized(this) {
        if(advertiseDao == null) {
          advertiseDao = new AdvertiseDaoImpl(this);
        }
        return advertiseDao;
      }
    }
  }

  @Override
  public ExitDao getDownloadDao() {
    // Same pattern; getDownloadDao hands out the ExitDao.
    if (exitDao != null) {
      return exitDao;
    } else {
      synchronized(this) {
        if(exitDao == null) {
          exitDao = new ExitDaoImpl(this);
        }
        return exitDao;
      }
    }
  }

  @Override
  public HugeAdvertiseDao getAccountDao() {
    // Same pattern; getAccountDao hands out the HugeAdvertiseDao, built as an AdRecordDaoImpl.
    if (hugeAdvertiseDao != null) {
      return hugeAdvertiseDao;
    } else {
      synchronized(this) {
        if(hugeAdvertiseDao == null) {
          hugeAdvertiseDao = new AdRecordDaoImpl(this);
        }
        return hugeAdvertiseDao;
      }
    }
  }
}
