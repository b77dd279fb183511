/*
 * Opens the app's Room-backed SQLite store, defines its six tables, and hands out one DAO object
 * per table. createOpenHelper wires a RoomOpenHelper delegate that creates, drops and checks the
 * tables, while createInvalidationTracker registers the same six table names for change
 * notification and clearAllTables empties them. The table list is repeated in createAllTables,
 * dropAllTables, validateMigration, createInvalidationTracker and clearAllTables, so a table added
 * to one of them has to be added to all five. Each DAO getter builds its implementation on the
 * first call and then returns that same instance, using a volatile field and a lock on this
 * database object.
 */
package com.velvoto.titan.mvvm.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete MyDataBase that the rest of the app reaches through the abstract DAO getters. The
 * schema strings here must agree with the entity classes named in the validateMigration error
 * messages, because Room checks them against each other when the file is opened after a version
 * change.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MyDataBase_Impl extends MyDataBase {
  // Each DAO field stays null until its getter is first called. It is volatile so a thread that
  // reads it outside the lock sees a fully built object.
  private volatile RequestUrlDao _requestUrlDao;

  private volatile MatchIntelligencenItemDao _matchIntelligencenItemDao;

  private volatile OSSTokenDao _oSSTokenDao;

  private volatile PersonalIntelligenceDao _personalIntelligenceDao;

  private volatile FansDao _fansDao;

  // Like the other five DAO fields, written only inside synchronized(this) in its getter and never
  // reset.
  private volatile FollowDao _followDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate is given 4 as the schema version. The first string passed after the delegate
    // must equal the hash that createAllTables writes into room_master_table. On open,
    // RoomOpenHelper compares the stored hash with it and refuses a file whose hash matches
    // neither of the two strings.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // request_url uses time as its only primary key. Two rows with the same time value
        // therefore collide, and every column other than time may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `request_url` (`time` INTEGER NOT NULL, `os` TEXT, `www` TEXT, `log` TEXT, `res` TEXT, `chat` TEXT, `pay` TEXT, `school` TEXT, `data` TEXT, `pkg` TEXT, `other` TEXT, `app` TEXT, PRIMARY KEY(`time`))");
        // The key is p_id, not id, so two rows may share an id if their p_id differs. Only betWin,
        // tag_recent and tag_high accept null here.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `match_intelligence_item` (`indexInResponse` INTEGER NOT NULL, `type` TEXT NOT NULL, `myUserId` TEXT NOT NULL, `amount` INTEGER NOT NULL, `content` TEXT NOT NULL, `create_date` INTEGER NOT NULL, `icon` TEXT NOT NULL, `id` INTEGER NOT NULL, `info_type` INTEGER NOT NULL, `match_id` INTEGER NOT NULL, `match_type` INTEGER NOT NULL, `modify_date` INTEGER NOT NULL, `betWin` INTEGER, `paid` INTEGER NOT NULL, `new_member_type_id` INTEGER NOT NULL, `nick_name` TEXT NOT NULL, `title` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `lose_refund` INTEGER NOT NULL, `level_code` TEXT NOT NULL, `tag_recent` TEXT, `tag_high` TEXT, `stat` TEXT NOT NULL, `p_id` INTEGER NOT NULL, PRIMARY KEY(`p_id`))");
        // oss_token is keyed by the request_id text. myUserId is an ordinary column, not part of
        // the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `oss_token` (`myUserId` TEXT NOT NULL, `request_id` TEXT NOT NULL, `msg` TEXT NOT NULL, `expire` INTEGER NOT NULL, `access_key` TEXT NOT NULL, `access_secret` TEXT NOT NULL, `token` TEXT NOT NULL, PRIMARY KEY(`request_id`))");
        // personal_intelligence_table is keyed by the integer column key. betWin is its only
        // nullable column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `personal_intelligence_table` (`indexInResponse` INTEGER NOT NULL, `funType` TEXT NOT NULL, `myUserId` TEXT NOT NULL, `amount` INTEGER NOT NULL, `betWin` INTEGER, `content` TEXT NOT NULL, `create_date` INTEGER NOT NULL, `icon` TEXT NOT NULL, `id` INTEGER NOT NULL, `info_type` INTEGER NOT NULL, `level_code` TEXT NOT NULL, `level_id` INTEGER NOT NULL, `level_name` TEXT NOT NULL, `match` TEXT NOT NULL, `match_begined` INTEGER NOT NULL, `match_id` INTEGER NOT NULL, `match_type` INTEGER NOT NULL, `modify_date` INTEGER NOT NULL, `new_member_type_id` INTEGER NOT NULL, `nick_name` TEXT NOT NULL, `paid` INTEGER NOT NULL, `paid_count` INTEGER NOT NULL, `title` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `lose_refund` INTEGER NOT NULL, `stat` TEXT NOT NULL, `key` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // fans_table and follow_table have identical column lists and the same key column, but
        // they are separate tables, each with its own DAO.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `fans_table` (`indexInResponse` INTEGER NOT NULL, `myUserId` TEXT NOT NULL, `create_date` INTEGER NOT NULL, `fans` INTEGER NOT NULL, `followed_him` INTEGER NOT NULL, `followed_me` INTEGER NOT NULL, `followed_user_id` INTEGER NOT NULL, `followed_mutual` INTEGER, `icon` TEXT NOT NULL, `id` INTEGER NOT NULL, `is_follow` INTEGER NOT NULL, `is_special` INTEGER NOT NULL, `level_code` TEXT, `level_id` INTEGER NOT NULL, `level_name` TEXT, `modify_date` INTEGER NOT NULL, `new_member_type_id` INTEGER NOT NULL, `nick_name` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `key` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `follow_table` (`indexInResponse` INTEGER NOT NULL, `myUserId` TEXT NOT NULL, `create_date` INTEGER NOT NULL, `fans` INTEGER NOT NULL, `followed_him` INTEGER NOT NULL, `followed_me` INTEGER NOT NULL, `followed_user_id` INTEGER NOT NULL, `followed_mutual` INTEGER, `icon` TEXT NOT NULL, `id` INTEGER NOT NULL, `is_follow` INTEGER NOT NULL, `is_special` INTEGER NOT NULL, `level_code` TEXT, `level_id` INTEGER NOT NULL, `level_name` TEXT, `modify_date` INTEGER NOT NULL, `new_member_type_id` INTEGER NOT NULL, `nick_name` TEXT NOT NULL, `user_id` INTEGER NOT NULL, `key` INTEGER NOT NULL, PRIMARY KEY(`key`))");
        // room_master_table holds a single row with id 42. INSERT OR REPLACE overwrites that row
        // instead of adding a second one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must stay identical to the first string passed to RoomOpenHelper below; if
        // they differ, the next open fails the identity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"53416d1d2ed910f996aa9cca1d0ee8ef\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // room_master_table is left in place. On a destructive schema reset, Room calls this
        // method and then createAllTables, which rewrites the hash row.
        _db.execSQL("DROP TABLE IF EXISTS `request_url`");
        _db.execSQL("DROP TABLE IF EXISTS `match_intelligence_item`");
        _db.execSQL("DROP TABLE IF EXISTS `oss_token`");
        _db.execSQL("DROP TABLE IF EXISTS `personal_intelligence_table`");
        _db.execSQL("DROP TABLE IF EXISTS `fans_table`");
        _db.execSQL("DROP TABLE IF EXISTS `follow_table`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callback was added on the database builder. Otherwise each
        // callback runs in the order it was added, after the tables exist.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set and the invalidation tracker prepared before the user callbacks run, so
        // a callback that queries or observes the database finds it ready.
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
        // Runs before any migration step. It removes triggers whose names Room reserves for FTS
        // content sync; none of the six tables here are FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Called after migrations have run. For each table, it builds the expected schema, reads
        // the real one from the file, and throws on the first table that differs. In
        // TableInfo.Column(name, type, notNull, pk), pk is the column's position in the primary
        // key, with 0 meaning not part of it. So "time", "INTEGER", true, 1 describes the first
        // and only key column.
        final HashMap<String, TableInfo.Column> _columnsRequestUrl = new HashMap<String, TableInfo.Column>(12);
        _columnsRequestUrl.put("time", new TableInfo.Column("time", "INTEGER", true, 1));
        _columnsRequestUrl.put("os", new TableInfo.Column("os", "TEXT", false, 0));
        _columnsRequestUrl.put("www", new TableInfo.Column("www", "TEXT", false, 0));
        _columnsRequestUrl.put("log", new TableInfo.Column("log", "TEXT", false, 0));
        _columnsRequestUrl.put("res", new TableInfo.Column("res", "TEXT", false, 0));
        _columnsRequestUrl.put("chat", new TableInfo.Column("chat", "TEXT", false, 0));
        _columnsRequestUrl.put("pay", new TableInfo.Column("pay", "TEXT", false, 0));
        _columnsRequestUrl.put("school", new TableInfo.Column("school", "TEXT", false, 0));
        _columnsRequestUrl.put("data", new TableInfo.Column("data", "TEXT", false, 0));
        _columnsRequestUrl.put("pkg", new TableInfo.Column("pkg", "TEXT", false, 0));
        _columnsRequestUrl.put("other", new TableInfo.Column("other", "TEXT", false, 0));
        _columnsRequestUrl.put("app", new TableInfo.Column("app", "TEXT", false, 0));
        // No foreign keys or indices are declared for any table, so the expected sets are empty.
        // An index added to the file by a migration would therefore fail the comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysRequestUrl = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRequestUrl = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRequestUrl = new TableInfo("request_url", _columnsRequestUrl, _foreignKeysRequestUrl, _indicesRequestUrl);
        final TableInfo _existingRequestUrl = TableInfo.read(_db, "request_url");
        // The comparison covers the table name, columns, foreign keys and indices. A table missing
        // from the file is read with no columns and fails here, and the message prints both the
        // expected and the found schema.
        if (! _infoRequestUrl.equals(_existingRequestUrl)) {
          throw new IllegalStateException("Migration didn't properly handle request_url(com.velvoto.titan.bean.RequestUrl).\n"
                  + " Expected:\n" + _infoRequestUrl + "\n"
                  + " Found:\n" + _existingRequestUrl);
        }
        // The capacity of 24 matches the 24 columns put below, and p_id is the single key column.
        final HashMap<String, TableInfo.Column> _columnsMatchIntelligenceItem = new HashMap<String, TableInfo.Column>(24);
        _columnsMatchIntelligenceItem.put("indexInResponse", new TableInfo.Column("indexInResponse", "INTEGER", true, 0));
        _columnsMatchIntelligenceItem.put("type", new TableInfo.Column("type", "TEXT", true, 0));
        _columnsMatchIntelligenceItem.put("myUserId", new TableInfo.Column("myUserId", "TEXT", true, 0));
        _columnsMatchIntelligenceItem.put("amount", new TableInfo.Column("amount", "INTEGER", true, 0));
        _columnsMatchIntelligenceItem.put("content", new TableInfo.Column("content", "TEXT", true, 0));
        _columnsMatchIntelligenceItem.put("create_date", new TableInfo.Column("create_date", "INTEGER", true, 0));
        _columnsMatchIntelligenceItem.put("icon", new TableInfo.Column("icon", "TEXT", true, 0));
        _columnsMatchIntelligenceItem.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsMatchIntelligenceItem.put("info_type", new TableInfo.Column("info_type", "INTEGER", true, 0));
        _columnsMatchIntelligenceItem.put("match_id", new TableInfo.Column("match_id", "INTEGER", true, 0));
        _columnsMatchIntelligenceItem.put("match_type", new TableInfo.Column("match_type", "INTEGER", true, 0));
        _columnsMatchIntelligenceItem.put("modify_date", new TableInfo.Column("modify_date", "INTEGER", true, 0));
        _columnsMatchIntelligenceItem.put("betWin", new TableInfo.Column("betWin", "INTEGER", false, 0));
        _columnsMatchIntelligenceItem.put("paid", new TableInfo.Column("paid", "INTEGER", true, 0));
        _columnsMatchIntelligenceItem.put("new_member_type_id", new TableInfo.Column("new_member_type_id", "INTEGER", true, 0));
        _columnsMatchIntelligenceItem.put("nick_name", new TableInfo.Column("nick_name", "TEXT", true, 0));
        _columnsMatchIntelligenceItem.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsMatchIntelligenceItem.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0));
        _columnsMatchIntelligenceItem.put("lose_refund", new TableInfo.Column("lose_refund", "INTEGER", true, 0));
        _columnsMatchIntelligenceItem.put("level_code", new TableInfo.Column("level_code", "TEXT", true, 0));
        _columnsMatchIntelligenceItem.put("tag_recent", new TableInfo.Column("tag_recent", "TEXT", false, 0));
        _columnsMatchIntelligenceItem.put("tag_high", new TableInfo.Column("tag_high", "TEXT", false, 0));
        _columnsMatchIntelligenceItem.put("stat", new TableInfo.Column("stat", "TEXT", true, 0));
        _columnsMatchIntelligenceItem.put("p_id", new TableInfo.Column("p_id", "INTEGER", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMatchIntelligenceItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMatchIntelligenceItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMatchIntelligenceItem = new TableInfo("match_intelligence_item", _columnsMatchIntelligenceItem, _foreignKeysMatchIntelligenceItem, _indicesMatchIntelligenceItem);
        final TableInfo _existingMatchIntelligenceItem = TableInfo.read(_db, "match_intelligence_item");
        if (! _infoMatchIntelligenceItem.equals(_existingMatchIntelligenceItem)) {
          throw new IllegalStateException("Migration didn't properly handle match_intelligence_item(com.velvoto.titan.mvvm.entity.MatchIntelligenceEntity).\n"
                  + " Expected:\n" + _infoMatchIntelligenceItem + "\n"
                  + " Found:\n" + _existingMatchIntelligenceItem);
        }
        // The oss_token check expects seven non-null columns with request_id at key position 1.
        final HashMap<String, TableInfo.Column> _columnsOssToken = new HashMap<String, TableInfo.Column>(7);
        _columnsOssToken.put("myUserId", new TableInfo.Column("myUserId", "TEXT", true, 0));
        _columnsOssToken.put("request_id", new TableInfo.Column("request_id", "TEXT", true, 1));
        _columnsOssToken.put("msg", new TableInfo.Column("msg", "TEXT", true, 0));
        _columnsOssToken.put("expire", new TableInfo.Column("expire", "INTEGER", true, 0));
        _columnsOssToken.put("access_key", new TableInfo.Column("access_key", "TEXT", true, 0));
        _columnsOssToken.put("access_secret", new TableInfo.Column("access_secret", "TEXT", true, 0));
        _columnsOssToken.put("token", new TableInfo.Column("token", "TEXT", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOssToken = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOssToken = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOssToken = new TableInfo("oss_token", _columnsOssToken, _foreignKeysOssToken, _indicesOssToken);
        final TableInfo _existingOssToken = TableInfo.read(_db, "oss_token");
        if (! _infoOssToken.equals(_existingOssToken)) {
          throw new IllegalStateException("Migration didn't properly handle oss_token(com.velvoto.titan.mvvm.entity.OssTokenEntity).\n"
                  + " Expected:\n" + _infoOssToken + "\n"
                  + " Found:\n" + _existingOssToken);
        }
        // The capacity is 27, one slot per column. "match" is a TEXT column here, while match_id
        // and match_begined are integers.
        final HashMap<String, TableInfo.Column> _columnsPersonalIntelligenceTable = new HashMap<String, TableInfo.Column>(27);
        _columnsPersonalIntelligenceTable.put("indexInResponse", new TableInfo.Column("indexInResponse", "INTEGER", true, 0));
        _columnsPersonalIntelligenceTable.put("funType", new TableInfo.Column("funType", "TEXT", true, 0));
        _columnsPersonalIntelligenceTable.put("myUserId", new TableInfo.Column("myUserId", "TEXT", true, 0));
        _columnsPersonalIntelligenceTable.put("amount", new TableInfo.Column("amount", "INTEGER", true, 0));
        _columnsPersonalIntelligenceTable.put("betWin", new TableInfo.Column("betWin", "INTEGER", false, 0));
        _columnsPersonalIntelligenceTable.put("content", new TableInfo.Column("content", "TEXT", true, 0));
        _columnsPersonalIntelligenceTable.put("create_date", new TableInfo.Column("create_date", "INTEGER", true, 0));
        _columnsPersonalIntelligenceTable.put("icon", new TableInfo.Column("icon", "TEXT", true, 0));
        _columnsPersonalIntelligenceTable.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsPersonalIntelligenceTable.put("info_type", new TableInfo.Column("info_type", "INTEGER", true, 0));
        _columnsPersonalIntelligenceTable.put("level_code", new TableInfo.Column("level_code", "TEXT", true, 0));
        _columnsPersonalIntelligenceTable.put("level_id", new TableInfo.Column("level_id", "INTEGER", true, 0));
        _columnsPersonalIntelligenceTable.put("level_name", new TableInfo.Column("level_name", "TEXT", true, 0));
        _columnsPersonalIntelligenceTable.put("match", new TableInfo.Column("match", "TEXT", true, 0));
        _columnsPersonalIntelligenceTable.put("match_begined", new TableInfo.Column("match_begined", "INTEGER", true, 0));
        _columnsPersonalIntelligenceTable.put("match_id", new TableInfo.Column("match_id", "INTEGER", true, 0));
        _columnsPersonalIntelligenceTable.put("match_type", new TableInfo.Column("match_type", "INTEGER", true, 0));
        _columnsPersonalIntelligenceTable.put("modify_date", new TableInfo.Column("modify_date", "INTEGER", true, 0));
        _columnsPersonalIntelligenceTable.put("new_member_type_id", new TableInfo.Column("new_member_type_id", "INTEGER", true, 0));
        _columnsPersonalIntelligenceTable.put("nick_name", new TableInfo.Column("nick_name", "TEXT", true, 0));
        _columnsPersonalIntelligenceTable.put("paid", new TableInfo.Column("paid", "INTEGER", true, 0));
        _columnsPersonalIntelligenceTable.put("paid_count", new TableInfo.Column("paid_count", "INTEGER", true, 0));
        _columnsPersonalIntelligenceTable.put("title", new TableInfo.Column("title", "TEXT", true, 0));
        _columnsPersonalIntelligenceTable.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0));
        _columnsPersonalIntelligenceTable.put("lose_refund", new TableInfo.Column("lose_refund", "INTEGER", true, 0));
        _columnsPersonalIntelligenceTable.put("stat", new TableInfo.Column("stat", "TEXT", true, 0));
        _columnsPersonalIntelligenceTable.put("key", new TableInfo.Column("key", "INTEGER", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPersonalIntelligenceTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPersonalIntelligenceTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPersonalIntelligenceTable = new TableInfo("personal_intelligence_table", _columnsPersonalIntelligenceTable, _foreignKeysPersonalIntelligenceTable, _indicesPersonalIntelligenceTable);
        final TableInfo _existingPersonalIntelligenceTable = TableInfo.read(_db, "personal_intelligence_table");
        if (! _infoPersonalIntelligenceTable.equals(_existingPersonalIntelligenceTable)) {
          throw new IllegalStateException("Migration didn't properly handle personal_intelligence_table(com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity).\n"
                  + " Expected:\n" + _infoPersonalIntelligenceTable + "\n"
                  + " Found:\n" + _existingPersonalIntelligenceTable);
        }
        // fans_table expects level_code, level_name and followed_mutual to be nullable and every
        // other column to be non-null, with key at key position 1.
        final HashMap<String, TableInfo.Column> _columnsFansTable = new HashMap<String, TableInfo.Column>(20);
        _columnsFansTable.put("indexInResponse", new TableInfo.Column("indexInResponse", "INTEGER", true, 0));
        _columnsFansTable.put("myUserId", new TableInfo.Column("myUserId", "TEXT", true, 0));
        _columnsFansTable.put("create_date", new TableInfo.Column("create_date", "INTEGER", true, 0));
        _columnsFansTable.put("fans", new TableInfo.Column("fans", "INTEGER", true, 0));
        _columnsFansTable.put("followed_him", new TableInfo.Column("followed_him", "INTEGER", true, 0));
        _columnsFansTable.put("followed_me", new TableInfo.Column("followed_me", "INTEGER", true, 0));
        _columnsFansTable.put("followed_user_id", new TableInfo.Column("followed_user_id", "INTEGER", true, 0));
        _columnsFansTable.put("followed_mutual", new TableInfo.Column("followed_mutual", "INTEGER", false, 0));
        _columnsFansTable.put("icon", new TableInfo.Column("icon", "TEXT", true, 0));
        _columnsFansTable.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsFansTable.put("is_follow", new TableInfo.Column("is_follow", "INTEGER", true, 0));
        _columnsFansTable.put("is_special", new TableInfo.Column("is_special", "INTEGER", true, 0));
        _columnsFansTable.put("level_code", new TableInfo.Column("level_code", "TEXT", false, 0));
        _columnsFansTable.put("level_id", new TableInfo.Column("level_id", "INTEGER", true, 0));
        _columnsFansTable.put("level_name", new TableInfo.Column("level_name", "TEXT", false, 0));
        _columnsFansTable.put("modify_date", new TableInfo.Column("modify_date", "INTEGER", true, 0));
        _columnsFansTable.put("new_member_type_id", new TableInfo.Column("new_member_type_id", "INTEGER", true, 0));
        _columnsFansTable.put("nick_name", new TableInfo.Column("nick_name", "TEXT", true, 0));
        _columnsFansTable.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0));
        _columnsFansTable.put("key", new TableInfo.Column("key", "INTEGER", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFansTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFansTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFansTable = new TableInfo("fans_table", _columnsFansTable, _foreignKeysFansTable, _indicesFansTable);
        final TableInfo _existingFansTable = TableInfo.read(_db, "fans_table");
        if (! _infoFansTable.equals(_existingFansTable)) {
          throw new IllegalStateException("Migration didn't properly handle fans_table(com.velvoto.titan.mvvm.entity.FansEntity).\n"
                  + " Expected:\n" + _infoFansTable + "\n"
                  + " Found:\n" + _existingFansTable);
        }
        // The check repeats the fans_table shape for follow_table. Changing a column in one of
        // these two entities does not change the other's expected schema.
        final HashMap<String, TableInfo.Column> _columnsFollowTable = new HashMap<String, TableInfo.Column>(20);
        _columnsFollowTable.put("indexInResponse", new TableInfo.Column("indexInResponse", "INTEGER", true, 0));
        _columnsFollowTable.put("myUserId", new TableInfo.Column("myUserId", "TEXT", true, 0));
        _columnsFollowTable.put("create_date", new TableInfo.Column("create_date", "INTEGER", true, 0));
        _columnsFollowTable.put("fans", new TableInfo.Column("fans", "INTEGER", true, 0));
        _columnsFollowTable.put("followed_him", new TableInfo.Column("followed_him", "INTEGER", true, 0));
        _columnsFollowTable.put("followed_me", new TableInfo.Column("followed_me", "INTEGER", true, 0));
        _columnsFollowTable.put("followed_user_id", new TableInfo.Column("followed_user_id", "INTEGER", true, 0));
        _columnsFollowTable.put("followed_mutual", new TableInfo.Column("followed_mutual", "INTEGER", false, 0));
        _columnsFollowTable.put("icon", new TableInfo.Column("icon", "TEXT", true, 0));
        _columnsFollowTable.put("id", new TableInfo.Column("id", "INTEGER", true, 0));
        _columnsFollowTable.put("is_follow", new TableInfo.Column("is_follow", "INTEGER", true, 0));
        _columnsFollowTable.put("is_special", new TableInfo.Column("is_special", "INTEGER", true, 0));
        _columnsFollowTable.put("level_code", new TableInfo.Column("level_code", "TEXT", false, 0));
        _columnsFollowTable.put("level_id", new TableInfo.Column("level_id", "INTEGER", true, 0));
        _columnsFollowTable.put("level_name", new TableInfo.Column("level_name", "TEXT", false, 0));
        _columnsFollowTable.put("modify_date", new TableInfo.Column("modify_date", "INTEGER", true, 0));
        _columnsFollowTable.put("new_member_type_id", new TableInfo.Column("new_member_type_id", "INTEGER", true, 0));
        _columnsFollowTable.put("nick_name", new TableInfo.Column("nick_name", "TEXT", true, 0));
        _columnsFollowTable.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0));
        _columnsFollowTable.put("key", new TableInfo.Column("key", "INTEGER", true, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFollowTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFollowTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFollowTable = new TableInfo("follow_table", _columnsFollowTable, _foreignKeysFollowTable, _indicesFollowTable);
        final TableInfo _existingFollowTable = TableInfo.read(_db, "follow_table");
        if (! _infoFollowTable.equals(_existingFollowTable)) {
          throw new IllegalStateException("Migration didn't properly handle follow_table(com.velvoto.titan.mvvm.entity.FollowEntity).\n"
                  + " Expected:\n" + _infoFollowTable + "\n"
                  + " Found:\n" + _existingFollowTable);
        }
      }

      // Nothing is needed after migration, because validateMigration has already checked every
      // table.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "53416d1d2ed910f996aa9cca1d0ee8ef", "165665553240395789a699e360064c20");
    // The file name comes straight from the Room configuration. A null name gives an in-memory
    // database that is not kept after it is closed.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
            .name(configuration.name)
            .callback(_openCallback)
            .build();
    // The factory comes from the configuration, so the builder chooses which SQLite implementation
    // backs the helper. This method only supplies the name and the open callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because no table here is an FTS shadow table and no views are declared.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these six names can be observed. Room's tracker rejects an observer that names any
    // other table, so a new entity's table has to be listed here as well.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "request_url","match_intelligence_item","oss_token","personal_intelligence_table","fans_table","follow_table");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the database builder allowed main-thread
    // queries, because the deletes and VACUUM below can take a long time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All six deletes share one transaction. If any statement throws, the finally block ends the
      // transaction without a success mark, and no table is emptied.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `request_url`");
      _db.execSQL("DELETE FROM `match_intelligence_item`");
      _db.execSQL("DELETE FROM `oss_token`");
      _db.execSQL("DELETE FROM `personal_intelligence_table`");
      _db.execSQL("DELETE FROM `fans_table`");
      _db.execSQL("DELETE FROM `follow_table`");
      // Reached only after all six deletes succeed. Without this call, endTransaction rolls back.
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs even after a failed delete. A full WAL checkpoint moves logged pages back into the
      // main file so the VACUUM that follows can shrink it, and the cursor is closed at once.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction. If the caller had opened an outer transaction, the
      // deletes stay pending in it and the file is not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public RequestUrlDao requestUrlDoa() {
    // Double-checked creation: the unlocked read serves every call after the first. If two threads
    // both see null, the one that gets the lock second finds the field already set and returns the
    // same RequestUrlDao_Impl.
    if (_requestUrlDao != null) {
      return _requestUrlDao;
    } else {
      synchronized(this) {
        // The second null check inside the lock ensures that only one RequestUrlDao_Impl is ever
        // built for this database object.
        if(_requestUrlDao == null) {
          _requestUrlDao = new RequestUrlDao_Impl(this);
        }
        return _requestUrlDao;
      }
    }
  }

  @Override
  public MatchIntelligencenItemDao matchIntelligenceItemDao() {
    // Same lazy, locked creation as requestUrlDoa, so every caller shares one
    // MatchIntelligencenItemDao_Impl.
    if (_matchIntelligencenItemDao != null) {
      return _matchIntelligencenItemDao;
    } else {
      synchronized(this) {
        if(_matchIntelligencenItemDao == null) {
          _matchIntelligencenItemDao = new MatchIntelligencenItemDao_Impl(this);
        }
        return _matchIntelligencenItemDao;
      }
    }
  }

  @Override
  public OSSTokenDao oSSTokenDao() {
    // Builds OSSTokenDao_Impl once under the lock on this. Later calls return the cached field
    // without locking.
    if (_oSSTokenDao != null) {
      return _oSSTokenDao;
    } else {
      synchronized(this) {
        if(_oSSTokenDao == null) {
          _oSSTokenDao = new OSSTokenDao_Impl(this);
        }
        return _oSSTokenDao;
      }
    }
  }

  @Override
  public PersonalIntelligenceDao personalInetlligenceDoa() {
    // The field is read once without the lock and again inside it, so concurrent first calls still
    // produce a single PersonalIntelligenceDao_Impl.
    if (_personalIntelligenceDao != null) {
      return _personalIntelligenceDao;
    } else {
      synchronized(this) {
        if(_personalIntelligenceDao == null) {
          _personalIntelligenceDao = new PersonalIntelligenceDao_Impl(this);
        }
        return _personalIntelligenceDao;
      }
    }
  }

  @Override
  public FansDao fansDoa() {
    // The FansDao instance is created on the first call and reused after that. It is passed this
    // database so its queries run against the same open helper.
    if (_fansDao != null) {
      return _fansDao;
    } else {
      synchronized(this) {
        if(_fansDao == null) {
          _fansDao = new FansDao_Impl(this);
        }
        return _fansDao;
      }
    }
  }

  @Override
  public FollowDao followDoa() {
    // followDoa works like fansDoa, using its own field, so the follow and fans DAOs are separate
    // objects even though their tables have the same shape.
    if (_followDao != null) {
      return _followDao;
    } else {
      synchronized(this) {
        if(_followDao == null) {
          _followDao = new FollowDao_Impl(this);
        }
        return _followDao;
      }
    }
  }
}
