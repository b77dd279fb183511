/*
 * Reads and writes follow_table rows for Room, where each row belongs to a pair of a myUserId
 * string and a user_id string. The constructor builds three statements once: a batch INSERT OR
 * REPLACE, an UPDATE matched on key, and a DELETE by owner pair. insert, update and clearItem each
 * run one of these inside their own transaction on the shared database. The read methods bind the
 * same owner pair into a RoomSQLiteQuery and rebuild FollowEntity objects by column name.
 * queryItem returns pages ordered by indexInResponse, queryFristItem returns at most one row as a
 * Maybe, and getNextIndexInReceivedEvents returns the position after the highest stored
 * indexInResponse.
 */
package com.velvoto.titan.mvvm.db;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velvoto.titan.mvvm.entity.FollowEntity;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class FollowDao_Impl implements FollowDao {
  /**
   * Every statement and query here runs on this database, and each write below begins and ends its
   * own transaction on it.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insert call. Its 20 placeholders follow the
   * column list in createQuery.
   */
  private final EntityInsertionAdapter __insertionAdapterOfFollowEntity;

  /**
   * Built once and reused by update. It binds 21 values: the 20 columns, then the key for the
   * WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfFollowEntity;

  /**
   * Cached DELETE statement. In clearItem, acquire hands it out for one call and release returns
   * it for the next.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearItem;

  public FollowDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFollowEntity = new EntityInsertionAdapter<FollowEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes on a uniqueness constraint is deleted and replaced
        // by the new one, rather than failing the whole batch.
        return "INSERT OR REPLACE INTO `follow_table`(`indexInResponse`,`myUserId`,`create_date`,`fans`,`followed_him`,`followed_me`,`followed_user_id`,`followed_mutual`,`icon`,`id`,`is_follow`,`is_special`,`level_code`,`level_id`,`level_name`,`modify_date`,`new_member_type_id`,`nick_name`,`user_id`,`key`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FollowEntity value) {
        // Bind positions must match the column order in createQuery: position 1 is indexInResponse
        // and position 20 is key. Nullable strings and the Integer followed_mutual are bound as
        // SQL NULL when absent, while primitives are bound directly.
        stmt.bindLong(1, value.getIndexInResponse());
        if (value.getMyUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMyUserId());
        }
        stmt.bindLong(3, value.getCreate_date());
        stmt.bindLong(4, value.getFans());
        stmt.bindLong(5, value.getFollowed_him());
        stmt.bindLong(6, value.getFollowed_me());
        stmt.bindLong(7, value.getFollowed_user_id());
        if (value.getFollowed_mutual() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getFollowed_mutual());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIcon());
        }
        stmt.bindLong(10, value.getId());
        final int _tmp;
        // Booleans are stored as 1 or 0. The readers below turn any non-zero value back into true.
        _tmp = value.is_follow() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        final int _tmp_1;
        _tmp_1 = value.is_special() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        if (value.getLevel_code() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLevel_code());
        }
        stmt.bindLong(14, value.getLevel_id());
        if (value.getLevel_name() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLevel_name());
        }
        stmt.bindLong(16, value.getModify_date());
        stmt.bindLong(17, value.getNew_member_type_id());
        if (value.getNick_name() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getNick_name());
        }
        stmt.bindLong(19, value.getUser_id());
        stmt.bindLong(20, value.getKey());
      }
    };
    this.__updateAdapterOfFollowEntity = new EntityDeletionOrUpdateAdapter<FollowEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint clash abort this statement and throw, so update's
        // transaction ends without being marked successful. The WHERE clause matches by key: if no
        // row has that key, nothing changes and no error is raised.
        return "UPDATE OR ABORT `follow_table` SET `indexInResponse` = ?,`myUserId` = ?,`create_date` = ?,`fans` = ?,`followed_him` = ?,`followed_me` = ?,`followed_user_id` = ?,`followed_mutual` = ?,`icon` = ?,`id` = ?,`is_follow` = ?,`is_special` = ?,`level_code` = ?,`level_id` = ?,`level_name` = ?,`modify_date` = ?,`new_member_type_id` = ?,`nick_name` = ?,`user_id` = ?,`key` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FollowEntity value) {
        stmt.bindLong(1, value.getIndexInResponse());
        if (value.getMyUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getMyUserId());
        }
        stmt.bindLong(3, value.getCreate_date());
        stmt.bindLong(4, value.getFans());
        stmt.bindLong(5, value.getFollowed_him());
        stmt.bindLong(6, value.getFollowed_me());
        stmt.bindLong(7, value.getFollowed_user_id());
        if (value.getFollowed_mutual() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getFollowed_mutual());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIcon());
        }
        stmt.bindLong(10, value.getId());
        final int _tmp;
        _tmp = value.is_follow() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        final int _tmp_1;
        _tmp_1 = value.is_special() ? 1 : 0;
        stmt.bindLong(12, _tmp_1);
        if (value.getLevel_code() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLevel_code());
        }
        stmt.bindLong(14, value.getLevel_id());
        if (value.getLevel_name() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLevel_name());
        }
        stmt.bindLong(16, value.getModify_date());
        stmt.bindLong(17, value.getNew_member_type_id());
        if (value.getNick_name() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getNick_name());
        }
        stmt.bindLong(19, value.getUser_id());
        stmt.bindLong(20, value.getKey());
        // Position 21 is the WHERE placeholder. It takes the same key as position 20, so the key
        // column is rewritten with its own value and the row keeps its identity.
        stmt.bindLong(21, value.getKey());
      }
    };
    this.__preparedStmtOfClearItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Because the comparison uses =, a null argument matches no row, since NULL = NULL is not
        // true in SQL.
        final String _query = "DELETE FROM follow_table WHERE myUserId = ? AND user_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(List<FollowEntity> entities) {
    // All entities in the list go into one transaction. If any insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back the whole batch. An empty
    // list commits nothing.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFollowEntity.insert(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(FollowEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds this one entity and runs the UPDATE. If the key matches no stored row, the
      // call still succeeds and changes nothing.
      __updateAdapterOfFollowEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearItem(String myUserId, String user_id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is bound fresh on each call. Release runs in the finally block, so the
    // statement is returned even when the delete throws and a later call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearItem.acquire();
    int _argIndex = 1;
    if (myUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, myUserId);
    }
    // Both arguments must match for a row to be deleted. For example, myUserId "a" with user_id
    // "b" removes every row stored under that pair and no row of any other pair.
    _argIndex = 2;
    if (user_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, user_id);
    }
    __db.beginTransaction();
    try {
      // The row count returned by the delete is not used, so clearing an owner pair that has no
      // rows is silent.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearItem.release(_stmt);
    }
  }

  /**
   * The bound statement is built once per call and shared by every DataSource the returned factory
   * creates, each reading its pages with LIMIT and OFFSET. Passing follow_table lets a data source
   * be invalidated when that table changes, after which a new one is created and the pages reload
   * in indexInResponse order.
   */
  @Override
  public DataSource.Factory<Integer, FollowEntity> queryItem(String myUserId, String user_id) {
    final String _sql = "SELECT * FROM follow_table WHERE myUserId = ? AND user_id = ? ORDER BY indexInResponse ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (myUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, myUserId);
    }
    _argIndex = 2;
    if (user_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, user_id);
    }
    return new DataSource.Factory<Integer, FollowEntity>() {
      @Override
      public LimitOffsetDataSource<FollowEntity> create() {
        return new LimitOffsetDataSource<FollowEntity>(__db, _statement, false, "follow_table") {
          @Override
          protected List<FollowEntity> convertRows(Cursor cursor) {
            // Columns are looked up by name rather than by position, so the column order of SELECT
            // * does not matter. A missing column throws here, before any row is read.
            final int _cursorIndexOfIndexInResponse = CursorUtil.getColumnIndexOrThrow(cursor, "indexInResponse");
            final int _cursorIndexOfMyUserId = CursorUtil.getColumnIndexOrThrow(cursor, "myUserId");
            final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(cursor, "create_date");
            final int _cursorIndexOfFans = CursorUtil.getColumnIndexOrThrow(cursor, "fans");
            final int _cursorIndexOfFollowedHim = CursorUtil.getColumnIndexOrThrow(cursor, "followed_him");
            final int _cursorIndexOfFollowedMe = CursorUtil.getColumnIndexOrThrow(cursor, "followed_me");
            final int _cursorIndexOfFollowedUserId = CursorUtil.getColumnIndexOrThrow(cursor, "followed_user_id");
            final int _cursorIndexOfFollowedMutual = CursorUtil.getColumnIndexOrThrow(cursor, "followed_mutual");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfIsFollow = CursorUtil.getColumnIndexOrThrow(cursor, "is_follow");
            final int _cursorIndexOfIsSpecial = CursorUtil.getColumnIndexOrThrow(cursor, "is_special");
            final int _cursorIndexOfLevelCode = CursorUtil.getColumnIndexOrThrow(cursor, "level_code");
            final int _cursorIndexOfLevelId = CursorUtil.getColumnIndexOrThrow(cursor, "level_id");
            final int _cursorIndexOfLevelName = CursorUtil.getColumnIndexOrThrow(cursor, "level_name");
            final int _cursorIndexOfModifyDate = CursorUtil.getColumnIndexOrThrow(cursor, "modify_date");
            final int _cursorIndexOfNewMemberTypeId = CursorUtil.getColumnIndexOrThrow(cursor, "new_member_type_id");
            final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(cursor, "nick_name");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(cursor, "key");
            // The list is presized to the cursor's row count, and rows are added in cursor order,
            // which keeps the ascending indexInResponse order of the query.
            final List<FollowEntity> _result = new ArrayList<FollowEntity>(cursor.getCount());
            while(cursor.moveToNext()) {
              final FollowEntity _item;
              final long _tmpCreate_date;
              _tmpCreate_date = cursor.getLong(_cursorIndexOfCreateDate);
              final int _tmpFans;
              _tmpFans = cursor.getInt(_cursorIndexOfFans);
              final int _tmpFollowed_him;
              _tmpFollowed_him = cursor.getInt(_cursorIndexOfFollowedHim);
              final int _tmpFollowed_me;
              _tmpFollowed_me = cursor.getInt(_cursorIndexOfFollowedMe);
              final int _tmpFollowed_user_id;
              _tmpFollowed_user_id = cursor.getInt(_cursorIndexOfFollowedUserId);
              // followed_mutual is the only number read as a nullable Integer, so a NULL survives
              // the round trip. The other ints and longs are read directly.
              final Integer _tmpFollowed_mutual;
              if (cursor.isNull(_cursorIndexOfFollowedMutual)) {
                _tmpFollowed_mutual = null;
              } else {
                _tmpFollowed_mutual = cursor.getInt(_cursorIndexOfFollowedMutual);
              }
              final String _tmpIcon;
              // Text columns come back through getString, so a NULL stored by the binder's
              // bindNull branch is read back as a null field.
              _tmpIcon = cursor.getString(_cursorIndexOfIcon);
              final int _tmpId;
              _tmpId = cursor.getInt(_cursorIndexOfId);
              final boolean _tmpIs_follow;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfIsFollow);
              _tmpIs_follow = _tmp != 0;
              final boolean _tmpIs_special;
              final int _tmp_1;
              _tmp_1 = cursor.getInt(_cursorIndexOfIsSpecial);
              _tmpIs_special = _tmp_1 != 0;
              final String _tmpLevel_code;
              _tmpLevel_code = cursor.getString(_cursorIndexOfLevelCode);
              final int _tmpLevel_id;
              _tmpLevel_id = cursor.getInt(_cursorIndexOfLevelId);
              final String _tmpLevel_name;
              _tmpLevel_name = cursor.getString(_cursorIndexOfLevelName);
              final long _tmpModify_date;
              _tmpModify_date = cursor.getLong(_cursorIndexOfModifyDate);
              final int _tmpNew_member_type_id;
              _tmpNew_member_type_id = cursor.getInt(_cursorIndexOfNewMemberTypeId);
              final String _tmpNick_name;
              _tmpNick_name = cursor.getString(_cursorIndexOfNickName);
              final int _tmpUser_id;
              _tmpUser_id = cursor.getInt(_cursorIndexOfUserId);
              final long _tmpKey;
              _tmpKey = cursor.getLong(_cursorIndexOfKey);
              // The constructor takes 18 values. indexInResponse and myUserId are not among them,
              // so they are read afterwards and set through setters.
              _item = new FollowEntity(_tmpCreate_date,_tmpFans,_tmpFollowed_him,_tmpFollowed_me,_tmpFollowed_user_id,_tmpFollowed_mutual,_tmpIcon,_tmpId,_tmpIs_follow,_tmpIs_special,_tmpLevel_code,_tmpLevel_id,_tmpLevel_name,_tmpModify_date,_tmpNew_member_type_id,_tmpNick_name,_tmpUser_id,_tmpKey);
              final int _tmpIndexInResponse;
              _tmpIndexInResponse = cursor.getInt(_cursorIndexOfIndexInResponse);
              _item.setIndexInResponse(_tmpIndexInResponse);
              final String _tmpMyUserId;
              _tmpMyUserId = cursor.getString(_cursorIndexOfMyUserId);
              _item.setMyUserId(_tmpMyUserId);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public int getNextIndexInReceivedEvents(String myUserId, String user_id) {
    // MAX over the matching rows plus one gives the slot after the highest stored index: stored
    // indexes 0, 1 and 4 give 5. With no matching rows, MAX is NULL and so is NULL + 1, so the
    // value read is whatever getInt yields for NULL rather than a counted index.
    final String _sql = "SELECT MAX(indexInResponse) + 1 FROM follow_table WHERE myUserId = ? AND user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (myUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, myUserId);
    }
    _argIndex = 2;
    if (user_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, user_id);
    }
    // Unlike queryFristItem, this query runs at once on the calling thread and blocks until the
    // single value is read.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      // An aggregate query without GROUP BY returns one row, so the 0 fallback only applies to a
      // cursor that has no rows at all.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released in finally, so both are freed even if
      // reading the value throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Maybe<FollowEntity> queryFristItem(String myUserId, String user_id, String followed_user_id) {
    // LIMIT 1 without ORDER BY means that when several rows match, SQL does not fix which one
    // comes back.
    final String _sql = "SELECT * FROM follow_table WHERE myUserId = ? AND user_id = ? AND followed_user_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (myUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, myUserId);
    }
    _argIndex = 2;
    if (user_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, user_id);
    }
    _argIndex = 3;
    if (followed_user_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, followed_user_id);
    }
    // Nothing is queried until the Maybe is subscribed. The query then runs on the subscribing
    // thread, and it can run again on each new subscription because the bound statement is kept.
    return Maybe.fromCallable(new Callable<FollowEntity>() {
      @Override
      public FollowEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          final int _cursorIndexOfIndexInResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "indexInResponse");
          final int _cursorIndexOfMyUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "myUserId");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "create_date");
          final int _cursorIndexOfFans = CursorUtil.getColumnIndexOrThrow(_cursor, "fans");
          final int _cursorIndexOfFollowedHim = CursorUtil.getColumnIndexOrThrow(_cursor, "followed_him");
          final int _cursorIndexOfFollowedMe = CursorUtil.getColumnIndexOrThrow(_cursor, "followed_me");
          final int _cursorIndexOfFollowedUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "followed_user_id");
          final int _cursorIndexOfFollowedMutual = CursorUtil.getColumnIndexOrThrow(_cursor, "followed_mutual");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsFollow = CursorUtil.getColumnIndexOrThrow(_cursor, "is_follow");
          final int _cursorIndexOfIsSpecial = CursorUtil.getColumnIndexOrThrow(_cursor, "is_special");
          final int _cursorIndexOfLevelCode = CursorUtil.getColumnIndexOrThrow(_cursor, "level_code");
          final int _cursorIndexOfLevelId = CursorUtil.getColumnIndexOrThrow(_cursor, "level_id");
          final int _cursorIndexOfLevelName = CursorUtil.getColumnIndexOrThrow(_cursor, "level_name");
          final int _cursorIndexOfModifyDate = CursorUtil.getColumnIndexOrThrow(_cursor, "modify_date");
          final int _cursorIndexOfNewMemberTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "new_member_type_id");
          final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "nick_name");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final FollowEntity _result;
          // When no row matches, _result stays null, and Maybe.fromCallable turns a null return
          // into an empty completion instead of an error.
          if(_cursor.moveToFirst()) {
            final long _tmpCreate_date;
            _tmpCreate_date = _cursor.getLong(_cursorIndexOfCreateDate);
            final int _tmpFans;
            _tmpFans = _cursor.getInt(_cursorIndexOfFans);
            final int _tmpFollowed_him;
            _tmpFollowed_him = _cursor.getInt(_cursorIndexOfFollowedHim);
            final int _tmpFollowed_me;
            _tmpFollowed_me = _cursor.getInt(_cursorIndexOfFollowedMe);
            final int _tmpFollowed_user_id;
            _tmpFollowed_user_id = _cursor.getInt(_cursorIndexOfFollowedUserId);
            final Integer _tmpFollowed_mutual;
            if (_cursor.isNull(_cursorIndexOfFollowedMutual)) {
              _tmpFollowed_mutual = null;
            } else {
              _tmpFollowed_mutual = _cursor.getInt(_cursorIndexOfFollowedMutual);
            }
            final String _tmpIcon;
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final boolean _tmpIs_follow;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFollow);
            _tmpIs_follow = _tmp != 0;
            final boolean _tmpIs_special;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSpecial);
            _tmpIs_special = _tmp_1 != 0;
            final String _tmpLevel_code;
            _tmpLevel_code = _cursor.getString(_cursorIndexOfLevelCode);
            final int _tmpLevel_id;
            _tmpLevel_id = _cursor.getInt(_cursorIndexOfLevelId);
            final String _tmpLevel_name;
            _tmpLevel_name = _cursor.getString(_cursorIndexOfLevelName);
            final long _tmpModify_date;
            _tmpModify_date = _cursor.getLong(_cursorIndexOfModifyDate);
            final int _tmpNew_member_type_id;
            _tmpNew_member_type_id = _cursor.getInt(_cursorIndexOfNewMemberTypeId);
            final String _tmpNick_name;
            _tmpNick_name = _cursor.getString(_cursorIndexOfNickName);
            final int _tmpUser_id;
            _tmpUser_id = _cursor.getInt(_cursorIndexOfUserId);
            final long _tmpKey;
            _tmpKey = _cursor.getLong(_cursorIndexOfKey);
            _result = new FollowEntity(_tmpCreate_date,_tmpFans,_tmpFollowed_him,_tmpFollowed_me,_tmpFollowed_user_id,_tmpFollowed_mutual,_tmpIcon,_tmpId,_tmpIs_follow,_tmpIs_special,_tmpLevel_code,_tmpLevel_id,_tmpLevel_name,_tmpModify_date,_tmpNew_member_type_id,_tmpNick_name,_tmpUser_id,_tmpKey);
            final int _tmpIndexInResponse;
            _tmpIndexInResponse = _cursor.getInt(_cursorIndexOfIndexInResponse);
            _result.setIndexInResponse(_tmpIndexInResponse);
            final String _tmpMyUserId;
            _tmpMyUserId = _cursor.getString(_cursorIndexOfMyUserId);
            _result.setMyUserId(_tmpMyUserId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per call. The statement stays bound for later subscriptions.
          _cursor.close();
        }
      }

      // The statement is released only when this callable is finalized, not after each call, so
      // repeated subscriptions reuse the same bound arguments.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
