/*
 * Stores and reads follower rows of fans_table through a Room database. The constructor builds
 * reusable insert, update and delete statements once, and the DAO methods run them, each write
 * inside its own transaction that commits only if the statement finishes without throwing. Rows
 * are scoped by the pair myUserId and followed_user_id, or user_id for the single-row lookup.
 * queryItem pages them in indexInResponse order, and getNextIndexInReceivedEvents supplies the
 * next index so that order can continue. Reads rebuild each FansEntity from cursor columns looked
 * up by name.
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

import com.velvoto.titan.mvvm.entity.FansEntity;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FansDao_Impl implements FansDao {
  // Database handle used to open transactions, run queries and back every adapter and statement
  // below.
  private final RoomDatabase __db;

  // Writes entities with INSERT OR REPLACE, so a row that clashes on a primary or unique key
  // replaces the stored row instead of failing the insert.
  private final EntityInsertionAdapter __insertionAdapterOfFansEntity;

  // Updates one stored row per entity, selected by its key column.
  private final EntityDeletionOrUpdateAdapter __updateAdapterOfFansEntity;

  // Delete statement compiled once and reused across clearItem calls through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfClearItem;

  public FansDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binding positions 1 to 20 follow the column order written in createQuery; reordering either
    // side without the other would write values into the wrong columns.
    this.__insertionAdapterOfFansEntity = new EntityInsertionAdapter<FansEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `fans_table`(`indexInResponse`,`myUserId`,`create_date`,`fans`,`followed_him`,`followed_me`,`followed_user_id`,`followed_mutual`,`icon`,`id`,`is_follow`,`is_special`,`level_code`,`level_id`,`level_name`,`modify_date`,`new_member_type_id`,`nick_name`,`user_id`,`key`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FansEntity value) {
        // Primitive fields bind directly; each nullable reference field is checked first and
        // written as SQL NULL when absent.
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
        // followed_mutual is an Integer, so the null check comes before the bind; passing null to
        // bindLong would unbox it and throw NullPointerException.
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
        // Booleans are stored as integers: is_follow true binds 1 and false binds 0, and reads
        // turn them back by a nonzero test.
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
    // Update binding repeats the insert binding for positions 1 to 20 and adds the key for the
    // WHERE clause at position 21.
    this.__updateAdapterOfFansEntity = new EntityDeletionOrUpdateAdapter<FansEntity>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint conflict fail this statement and undo its own changes with
        // an exception, which then makes update skip setTransactionSuccessful and roll back.
        return "UPDATE OR ABORT `fans_table` SET `indexInResponse` = ?,`myUserId` = ?,`create_date` = ?,`fans` = ?,`followed_him` = ?,`followed_me` = ?,`followed_user_id` = ?,`followed_mutual` = ?,`icon` = ?,`id` = ?,`is_follow` = ?,`is_special` = ?,`level_code` = ?,`level_id` = ?,`level_name` = ?,`modify_date` = ?,`new_member_type_id` = ?,`nick_name` = ?,`user_id` = ?,`key` = ? WHERE `key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FansEntity value) {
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
        // Position 21 is the WHERE key, so the row is found by the entity's current key; an entity
        // whose key matches no row changes nothing and raises no error.
        stmt.bindLong(21, value.getKey());
      }
    };
    this.__preparedStmtOfClearItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row for one owner and followed user pair, the same scope queryItem reads
        // and getNextIndexInReceivedEvents counts from.
        final String _query = "DELETE FROM fans_table WHERE myUserId = ? AND followed_user_id = ?";
        return _query;
      }
    };
  }

  // The whole list is written in one transaction: if any row throws, endTransaction rolls back all
  // earlier rows too. An empty list commits with no change.
  @Override
  public void insert(List<FansEntity> entities) {
    // Checks the calling context before any blocking database work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFansEntity.insert(entities);
      // Reached only when every insert succeeded; endTransaction in the finally block then
      // commits, and without this call it rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(FansEntity fansEntity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds and runs the update for this one entity; the affected row count it returns is
      // not passed on to the caller.
      __updateAdapterOfFansEntity.handle(fansEntity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearItem(String myUserId, String followedUserId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is released only in the finally block after endTransaction, so it is
    // handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearItem.acquire();
    int _argIndex = 1;
    // A null argument binds SQL NULL, and a comparison with NULL is never true in SQL, so a null
    // myUserId or followedUserId deletes no rows.
    if (myUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, myUserId);
    }
    _argIndex = 2;
    if (followedUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, followedUserId);
    }
    __db.beginTransaction();
    try {
      // The number of deleted rows is not returned; the caller gets no signal whether anything
      // matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearItem.release(_stmt);
    }
  }

  // Arguments are bound once, and the returned factory reuses that bound query for every data
  // source it creates.
  @Override
  public DataSource.Factory<Integer, FansEntity> queryItem(String myUserId, String followedUserId) {
    // Ordering by indexInResponse keeps rows in the order they were numbered when inserted, so
    // pages load in a stable sequence. Null arguments match no rows, as in clearItem.
    final String _sql = "SELECT * FROM fans_table WHERE myUserId = ? AND followed_user_id = ? ORDER BY indexInResponse ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (myUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, myUserId);
    }
    _argIndex = 2;
    if (followedUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, followedUserId);
    }
    return new DataSource.Factory<Integer, FansEntity>() {
      @Override
      public LimitOffsetDataSource<FansEntity> create() {
        // Each source pages the query with LIMIT and OFFSET and watches fans_table, so a write to
        // that table invalidates it and the paging library asks the factory for a fresh source.
        // The false flag means page loads are not wrapped in a transaction.
        return new LimitOffsetDataSource<FansEntity>(__db, _statement, false, "fans_table") {
          @Override
          protected List<FansEntity> convertRows(Cursor cursor) {
            // Columns are found by name rather than position, so SELECT * column order does not
            // matter; a missing column throws instead of reading the wrong value.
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
            // The list is sized to the page's row count, so adding rows does not grow it.
            final List<FansEntity> _result = new ArrayList<FansEntity>(cursor.getCount());
            while (cursor.moveToNext()) {
              final FansEntity _item;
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
              final Integer _tmpFollowed_mutual;
              // The null check keeps a stored NULL as a null Integer instead of reading it as a
              // number.
              if (cursor.isNull(_cursorIndexOfFollowedMutual)) {
                _tmpFollowed_mutual = null;
              } else {
                _tmpFollowed_mutual = cursor.getInt(_cursorIndexOfFollowedMutual);
              }
              final String _tmpIcon;
              _tmpIcon = cursor.getString(_cursorIndexOfIcon);
              final int _tmpId;
              _tmpId = cursor.getInt(_cursorIndexOfId);
              final boolean _tmpIs_follow;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfIsFollow);
              // Any nonzero stored value counts as true, not only 1.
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
              // The constructor takes 18 values; indexInResponse and myUserId are not among them
              // and are set through setters right after.
              _item = new FansEntity(_tmpCreate_date,_tmpFans,_tmpFollowed_him,_tmpFollowed_me,_tmpFollowed_user_id,_tmpFollowed_mutual,_tmpIcon,_tmpId,_tmpIs_follow,_tmpIs_special,_tmpLevel_code,_tmpLevel_id,_tmpLevel_name,_tmpModify_date,_tmpNew_member_type_id,_tmpNick_name,_tmpUser_id,_tmpKey);
              _item.setIndexInResponse(cursor.getInt(_cursorIndexOfIndexInResponse));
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

  // Returns one past the highest indexInResponse for the pair; for example, rows indexed 0, 1 and
  // 2 give 3. With no matching rows MAX is SQL NULL, and NULL plus 1 stays NULL, so the value
  // comes from how the cursor reads a NULL.
  @Override
  public int getNextIndexInReceivedEvents(String myUserId, String followedUserId) {
    final String _sql = "SELECT MAX(indexInResponse) + 1 FROM fans_table WHERE myUserId = ? AND followed_user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (myUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, myUserId);
    }
    _argIndex = 2;
    if (followedUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, followedUserId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the calling thread and returns a cursor that must be closed by this
    // method.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      // An aggregate query without GROUP BY yields one row even when nothing matches, so this
      // branch is normally taken and the else branch returning 0 covers a cursor with no rows.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the shared pool in finally, so both happen
      // even if reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up one row by owner and user_id, not followed_user_id. LIMIT 1 picks an arbitrary match
  // when several exist, since no ORDER BY is given.
  @Override
  public Maybe<FansEntity> queryFristItem(String myUserId, String userId) {
    final String _sql = "SELECT * FROM fans_table WHERE myUserId = ? AND user_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (myUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, myUserId);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The query runs only when the Maybe is subscribed, and again on each subscription; it emits
    // the entity, or completes without a value when call returns null.
    return Maybe.fromCallable(new Callable<FansEntity>() {
      @Override
      public FansEntity call() throws Exception {
        // Each run opens its own cursor on the subscribing thread, so the caller chooses the
        // scheduler.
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
          final FansEntity _result;
          // No matching row leaves moveToFirst false, giving a null result and an empty Maybe
          // rather than an error.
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
            _result = new FansEntity(_tmpCreate_date,_tmpFans,_tmpFollowed_him,_tmpFollowed_me,_tmpFollowed_user_id,_tmpFollowed_mutual,_tmpIcon,_tmpId,_tmpIs_follow,_tmpIs_special,_tmpLevel_code,_tmpLevel_id,_tmpLevel_name,_tmpModify_date,_tmpNew_member_type_id,_tmpNick_name,_tmpUser_id,_tmpKey);
            // indexInResponse and myUserId are filled after construction, matching how the paged
            // reader builds entities.
            _result.setIndexInResponse(_cursor.getInt(_cursorIndexOfIndexInResponse));
            final String _tmpMyUserId;
            _tmpMyUserId = _cursor.getString(_cursorIndexOfMyUserId);
            _result.setMyUserId(_tmpMyUserId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run; the bound statement must survive for later
          // subscriptions.
          _cursor.close();
        }
      }

      // The statement is released to the pool only when this callable is garbage collected,
      // because any subscription may still run the query until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
