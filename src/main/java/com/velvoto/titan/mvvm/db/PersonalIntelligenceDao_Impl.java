/*
 * Stores and reads PersonalIntelligenceEntity rows in personal_intelligence_table, always filtered
 * by the pair (myUserId, funType) and sometimes also by user_id, through one RoomDatabase. insert
 * upserts a whole batch in one transaction, and clearItem and clearMyTypeItem delete by the same
 * key combinations that the readers filter on. queryItem and queryMyTypeItem return paging
 * factories whose pages come back in ascending indexInResponse order. The two next-index methods
 * return one past the highest stored indexInResponse for the same filters, so a caller can number
 * a new batch to follow what is already stored. One converter instance turns the match and stat
 * objects into strings on write and back into objects on read.
 */
package com.velvoto.titan.mvvm.db;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velvoto.titan.mvvm.entity.PersonalIntelligenceConvert;
import com.velvoto.titan.mvvm.entity.PersonalIntelligenceEntity;
import com.velvoto.titan.mvvm.entity.PersonalIntelligenceMatch;
import com.velvoto.titan.mvvm.entity.PersonalIntelligenceStat;

import java.util.ArrayList;
import java.util.List;

/**
 * Every method works against the single __db given to the constructor. The upsert adapter and the
 * two delete statements are built once and reused across calls, while each read method builds its
 * own query.
 */
@SuppressWarnings("unchecked")
public final class PersonalIntelligenceDao_Impl implements PersonalIntelligenceDao {
  private final RoomDatabase __db;

  /**
   * Holds the upsert statement. Its bind step must fill all 27 placeholders in exactly the column
   * order written in createQuery.
   */
  private final EntityInsertionAdapter __insertionAdapterOfPersonalIntelligenceEntity;

  /**
   * A single converter is shared by the insert binding and both row readers, so match and stat are
   * written and read back with the same string form.
   */
  private final PersonalIntelligenceConvert __personalIntelligenceConvert = new PersonalIntelligenceConvert();

  /**
   * Reusable compiled delete for (myUserId, funType). clearItem acquires it and must release it
   * after each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearItem;

  /**
   * Reusable compiled delete for (myUserId, funType, user_id), used the same way by
   * clearMyTypeItem.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearMyTypeItem;

  public PersonalIntelligenceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPersonalIntelligenceEntity = new EntityInsertionAdapter<PersonalIntelligenceEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a new row that clashes with a stored row on a unique or primary key
        // replaces that row instead of failing. A repeated insert with the same key therefore
        // overwrites the stored row.
        return "INSERT OR REPLACE INTO `personal_intelligence_table`(`indexInResponse`,`funType`,`myUserId`,`amount`,`betWin`,`content`,`create_date`,`icon`,`id`,`info_type`,`level_code`,`level_id`,`level_name`,`match`,`match_begined`,`match_id`,`match_type`,`modify_date`,`new_member_type_id`,`nick_name`,`paid`,`paid_count`,`title`,`user_id`,`lose_refund`,`stat`,`key`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PersonalIntelligenceEntity value) {
        // Placeholder numbers follow the column list above one to one, from indexInResponse at 1
        // to key at 27. Adding or moving a column means renumbering every bind after it.
        stmt.bindLong(1, value.getIndexInResponse());
        if (value.getFunType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFunType());
        }
        if (value.getMyUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getMyUserId());
        }
        stmt.bindLong(4, value.getAmount());
        final Integer _tmp;
        // betWin is a nullable Boolean, so it keeps three states: null binds NULL, true binds 1
        // and false binds 0. The readers turn NULL back into null.
        _tmp = value.getBetWin() == null ? null : (value.getBetWin() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        if (value.getContent() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContent());
        }
        stmt.bindLong(7, value.getCreate_date());
        if (value.getIcon() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIcon());
        }
        stmt.bindLong(9, value.getId());
        stmt.bindLong(10, value.getInfo_type());
        if (value.getLevel_code() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLevel_code());
        }
        stmt.bindLong(12, value.getLevel_id());
        if (value.getLevel_name() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLevel_name());
        }
        final String _tmp_1;
        // The converter's string form of the match object goes into column 14. A null string
        // stores NULL.
        _tmp_1 = __personalIntelligenceConvert.storeMatchToString(value.getMatch());
        if (_tmp_1 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_1);
        }
        final int _tmp_2;
        // match_begined, paid and lose_refund are plain booleans, so they always bind 1 or 0 and
        // never NULL.
        _tmp_2 = value.getMatch_begined() ? 1 : 0;
        stmt.bindLong(15, _tmp_2);
        stmt.bindLong(16, value.getMatch_id());
        stmt.bindLong(17, value.getMatch_type());
        stmt.bindLong(18, value.getModify_date());
        stmt.bindLong(19, value.getNew_member_type_id());
        if (value.getNick_name() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getNick_name());
        }
        final int _tmp_3;
        _tmp_3 = value.getPaid() ? 1 : 0;
        stmt.bindLong(21, _tmp_3);
        stmt.bindLong(22, value.getPaid_count());
        if (value.getTitle() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getTitle());
        }
        stmt.bindLong(24, value.getUser_id());
        final int _tmp_4;
        _tmp_4 = value.getLose_refund() ? 1 : 0;
        stmt.bindLong(25, _tmp_4);
        final String _tmp_5;
        // stat is stored as the converter's string in column 26, with NULL when the converter
        // returns null.
        _tmp_5 = __personalIntelligenceConvert.storeStatToString(value.getStat());
        if (_tmp_5 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_5);
        }
        // key is bound last, as a long, to fill placeholder 27.
        stmt.bindLong(27, value.getKey());
      }
    };
    this.__preparedStmtOfClearItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM personal_intelligence_table WHERE myUserId = ? AND funType = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearMyTypeItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM personal_intelligence_table WHERE myUserId = ? AND funType = ? AND user_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<PersonalIntelligenceEntity> entities) {
    // Room's guard against running this blocking call from within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole list, so the batch is stored all or nothing. An empty list
    // commits without writing anything.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPersonalIntelligenceEntity.insert(entities);
      // This line is reached only when every row was inserted. If any insert throws,
      // endTransaction in finally rolls back all earlier rows of this call.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearItem(final String myUserId, final String funType) {
    __db.assertNotSuspendingTransaction();
    // acquire returns the shared compiled statement, or a fresh one if another caller holds it. It
    // must always go back through release below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearItem.acquire();
    int _argIndex = 1;
    // A null argument binds NULL, and because myUserId = NULL is never true in SQL, a null for
    // either argument deletes no rows.
    if (myUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, myUserId);
    }
    _argIndex = 2;
    if (funType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, funType);
    }
    // Binding happens before the transaction opens, and only the delete itself runs inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // release sits in finally after endTransaction, so the statement is returned even when the
      // delete throws.
      __preparedStmtOfClearItem.release(_stmt);
    }
  }

  /**
   * Parameters arrive as (myUserId, userId, funType) but are bound in the SQL's order: myUserId at
   * 1, funType at 2 and userId at 3. Binding them in parameter order would match the wrong rows.
   */
  @Override
  public void clearMyTypeItem(final String myUserId, final String userId, final String funType) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearMyTypeItem.acquire();
    int _argIndex = 1;
    if (myUserId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, myUserId);
    }
    _argIndex = 2;
    if (funType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, funType);
    }
    _argIndex = 3;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of deleted rows, which is discarded here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearMyTypeItem.release(_stmt);
    }
  }

  /**
   * Binds the three filters once, at call time, into one RoomSQLiteQuery that every DataSource
   * made by the returned factory reuses. Rows come back in ascending indexInResponse, the
   * numbering produced by getMyTypeNextIndexInReceivedEvents. A null filter matches no rows, so it
   * gives an empty result.
   */
  @Override
  public DataSource.Factory<Integer, PersonalIntelligenceEntity> queryMyTypeItem(
      final String myUserId, final String userId, final String funType) {
    final String _sql = "SELECT * FROM personal_intelligence_table WHERE myUserId = ? AND funType = ? AND user_id = ? ORDER BY indexInResponse ASC";
    // Takes a pooled query sized for exactly three arguments, matching the three placeholders in
    // _sql.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (myUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, myUserId);
    }
    _argIndex = 2;
    if (funType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, funType);
    }
    _argIndex = 3;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    return new DataSource.Factory<Integer, PersonalIntelligenceEntity>() {
      @Override
      public LimitOffsetDataSource<PersonalIntelligenceEntity> create() {
        // false means the count and page queries are not wrapped in a transaction. The table name
        // lets the source be invalidated when personal_intelligence_table changes, after which
        // paging asks this factory for a new source.
        return new LimitOffsetDataSource<PersonalIntelligenceEntity>(__db, _statement, false, "personal_intelligence_table") {
          @Override
          protected List<PersonalIntelligenceEntity> convertRows(Cursor cursor) {
            // Column positions are looked up by name once per page rather than per row, so the
            // code does not depend on the column order that SELECT * returns. A missing column
            // makes getColumnIndexOrThrow throw.
            final int _cursorIndexOfIndexInResponse = CursorUtil.getColumnIndexOrThrow(cursor, "indexInResponse");
            final int _cursorIndexOfFunType = CursorUtil.getColumnIndexOrThrow(cursor, "funType");
            final int _cursorIndexOfMyUserId = CursorUtil.getColumnIndexOrThrow(cursor, "myUserId");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
            final int _cursorIndexOfBetWin = CursorUtil.getColumnIndexOrThrow(cursor, "betWin");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(cursor, "create_date");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfInfoType = CursorUtil.getColumnIndexOrThrow(cursor, "info_type");
            final int _cursorIndexOfLevelCode = CursorUtil.getColumnIndexOrThrow(cursor, "level_code");
            final int _cursorIndexOfLevelId = CursorUtil.getColumnIndexOrThrow(cursor, "level_id");
            final int _cursorIndexOfLevelName = CursorUtil.getColumnIndexOrThrow(cursor, "level_name");
            final int _cursorIndexOfMatch = CursorUtil.getColumnIndexOrThrow(cursor, "match");
            final int _cursorIndexOfMatchBegined = CursorUtil.getColumnIndexOrThrow(cursor, "match_begined");
            final int _cursorIndexOfMatchId = CursorUtil.getColumnIndexOrThrow(cursor, "match_id");
            final int _cursorIndexOfMatchType = CursorUtil.getColumnIndexOrThrow(cursor, "match_type");
            final int _cursorIndexOfModifyDate = CursorUtil.getColumnIndexOrThrow(cursor, "modify_date");
            final int _cursorIndexOfNewMemberTypeId = CursorUtil.getColumnIndexOrThrow(cursor, "new_member_type_id");
            final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(cursor, "nick_name");
            final int _cursorIndexOfPaid = CursorUtil.getColumnIndexOrThrow(cursor, "paid");
            final int _cursorIndexOfPaidCount = CursorUtil.getColumnIndexOrThrow(cursor, "paid_count");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
            final int _cursorIndexOfLoseRefund = CursorUtil.getColumnIndexOrThrow(cursor, "lose_refund");
            final int _cursorIndexOfStat = CursorUtil.getColumnIndexOrThrow(cursor, "stat");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(cursor, "key");
            // The list is sized to the cursor's row count, which here is at most one page because
            // the data source runs this on its limited query.
            final List<PersonalIntelligenceEntity> _result = new ArrayList<PersonalIntelligenceEntity>(cursor.getCount());
            while (cursor.moveToNext()) {
              final PersonalIntelligenceEntity _item;
              final int _tmpAmount;
              _tmpAmount = cursor.getInt(_cursorIndexOfAmount);
              final Boolean _tmpBetWin;
              final Integer _tmp;
              // A NULL betWin has to be caught with isNull first, because getInt would otherwise
              // read it as 0 and it would become false instead of null.
              if (cursor.isNull(_cursorIndexOfBetWin)) {
                _tmp = null;
              } else {
                _tmp = cursor.getInt(_cursorIndexOfBetWin);
              }
              _tmpBetWin = _tmp == null ? null : _tmp != 0;
              final String _tmpContent;
              _tmpContent = cursor.getString(_cursorIndexOfContent);
              final long _tmpCreate_date;
              _tmpCreate_date = cursor.getLong(_cursorIndexOfCreateDate);
              final String _tmpIcon;
              _tmpIcon = cursor.getString(_cursorIndexOfIcon);
              final int _tmpId;
              _tmpId = cursor.getInt(_cursorIndexOfId);
              final int _tmpInfo_type;
              _tmpInfo_type = cursor.getInt(_cursorIndexOfInfoType);
              final String _tmpLevel_code;
              _tmpLevel_code = cursor.getString(_cursorIndexOfLevelCode);
              final int _tmpLevel_id;
              _tmpLevel_id = cursor.getInt(_cursorIndexOfLevelId);
              final String _tmpLevel_name;
              _tmpLevel_name = cursor.getString(_cursorIndexOfLevelName);
              final String _tmp_1;
              _tmp_1 = cursor.getString(_cursorIndexOfMatch);
              final PersonalIntelligenceMatch _tmpMatch;
              _tmpMatch = __personalIntelligenceConvert.storeStringToMatch(_tmp_1);
              final boolean _tmpMatch_begined;
              final int _tmp_2;
              _tmp_2 = cursor.getInt(_cursorIndexOfMatchBegined);
              // Any non-zero stored value reads as true, so 1 and 2 both become true and only 0
              // becomes false.
              _tmpMatch_begined = _tmp_2 != 0;
              final int _tmpMatch_id;
              _tmpMatch_id = cursor.getInt(_cursorIndexOfMatchId);
              final int _tmpMatch_type;
              _tmpMatch_type = cursor.getInt(_cursorIndexOfMatchType);
              final long _tmpModify_date;
              _tmpModify_date = cursor.getLong(_cursorIndexOfModifyDate);
              final int _tmpNew_member_type_id;
              _tmpNew_member_type_id = cursor.getInt(_cursorIndexOfNewMemberTypeId);
              final String _tmpNick_name;
              _tmpNick_name = cursor.getString(_cursorIndexOfNickName);
              final boolean _tmpPaid;
              final int _tmp_3;
              _tmp_3 = cursor.getInt(_cursorIndexOfPaid);
              _tmpPaid = _tmp_3 != 0;
              final int _tmpPaid_count;
              _tmpPaid_count = cursor.getInt(_cursorIndexOfPaidCount);
              final String _tmpTitle;
              _tmpTitle = cursor.getString(_cursorIndexOfTitle);
              final int _tmpUser_id;
              _tmpUser_id = cursor.getInt(_cursorIndexOfUserId);
              final boolean _tmpLose_refund;
              final int _tmp_4;
              _tmp_4 = cursor.getInt(_cursorIndexOfLoseRefund);
              _tmpLose_refund = _tmp_4 != 0;
              final String _tmp_5;
              _tmp_5 = cursor.getString(_cursorIndexOfStat);
              final PersonalIntelligenceStat _tmpStat;
              _tmpStat = __personalIntelligenceConvert.storeStringToStat(_tmp_5);
              final long _tmpKey;
              _tmpKey = cursor.getLong(_cursorIndexOfKey);
              // The constructor takes the other 24 columns in exactly this order. indexInResponse,
              // funType and myUserId are not constructor arguments, so they are filled through
              // setters right after.
              _item = new PersonalIntelligenceEntity(_tmpAmount,_tmpBetWin,_tmpContent,_tmpCreate_date,_tmpIcon,_tmpId,_tmpInfo_type,_tmpLevel_code,_tmpLevel_id,_tmpLevel_name,_tmpMatch,_tmpMatch_begined,_tmpMatch_id,_tmpMatch_type,_tmpModify_date,_tmpNew_member_type_id,_tmpNick_name,_tmpPaid,_tmpPaid_count,_tmpTitle,_tmpUser_id,_tmpLose_refund,_tmpStat,_tmpKey);
              _item.setIndexInResponse(cursor.getInt(_cursorIndexOfIndexInResponse));
              _item.setFunType(cursor.getString(_cursorIndexOfFunType));
              _item.setMyUserId(cursor.getString(_cursorIndexOfMyUserId));
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Works like queryMyTypeItem without the user_id filter, so pages span all user_id values under
   * the (myUserId, funType) pair. Its row conversion repeats the one above field for field, so a
   * change to the entity or the table must be made in both readers.
   */
  @Override
  public DataSource.Factory<Integer, PersonalIntelligenceEntity> queryItem(final String myUserId,
      final String funType) {
    final String _sql = "SELECT * FROM personal_intelligence_table WHERE myUserId = ? AND funType = ? ORDER BY indexInResponse ASC";
    // Pooled query sized for the two placeholders. It is bound here once and shared by every
    // source the factory creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (myUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, myUserId);
    }
    _argIndex = 2;
    if (funType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, funType);
    }
    return new DataSource.Factory<Integer, PersonalIntelligenceEntity>() {
      @Override
      public LimitOffsetDataSource<PersonalIntelligenceEntity> create() {
        return new LimitOffsetDataSource<PersonalIntelligenceEntity>(__db, _statement, false, "personal_intelligence_table") {
          @Override
          protected List<PersonalIntelligenceEntity> convertRows(Cursor cursor) {
            // Same by-name column lookup as the other reader. Both must stay in step with the
            // insert column list.
            final int _cursorIndexOfIndexInResponse = CursorUtil.getColumnIndexOrThrow(cursor, "indexInResponse");
            final int _cursorIndexOfFunType = CursorUtil.getColumnIndexOrThrow(cursor, "funType");
            final int _cursorIndexOfMyUserId = CursorUtil.getColumnIndexOrThrow(cursor, "myUserId");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
            final int _cursorIndexOfBetWin = CursorUtil.getColumnIndexOrThrow(cursor, "betWin");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(cursor, "create_date");
            final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfInfoType = CursorUtil.getColumnIndexOrThrow(cursor, "info_type");
            final int _cursorIndexOfLevelCode = CursorUtil.getColumnIndexOrThrow(cursor, "level_code");
            final int _cursorIndexOfLevelId = CursorUtil.getColumnIndexOrThrow(cursor, "level_id");
            final int _cursorIndexOfLevelName = CursorUtil.getColumnIndexOrThrow(cursor, "level_name");
            final int _cursorIndexOfMatch = CursorUtil.getColumnIndexOrThrow(cursor, "match");
            final int _cursorIndexOfMatchBegined = CursorUtil.getColumnIndexOrThrow(cursor, "match_begined");
            final int _cursorIndexOfMatchId = CursorUtil.getColumnIndexOrThrow(cursor, "match_id");
            final int _cursorIndexOfMatchType = CursorUtil.getColumnIndexOrThrow(cursor, "match_type");
            final int _cursorIndexOfModifyDate = CursorUtil.getColumnIndexOrThrow(cursor, "modify_date");
            final int _cursorIndexOfNewMemberTypeId = CursorUtil.getColumnIndexOrThrow(cursor, "new_member_type_id");
            final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(cursor, "nick_name");
            final int _cursorIndexOfPaid = CursorUtil.getColumnIndexOrThrow(cursor, "paid");
            final int _cursorIndexOfPaidCount = CursorUtil.getColumnIndexOrThrow(cursor, "paid_count");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
            final int _cursorIndexOfLoseRefund = CursorUtil.getColumnIndexOrThrow(cursor, "lose_refund");
            final int _cursorIndexOfStat = CursorUtil.getColumnIndexOrThrow(cursor, "stat");
            final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(cursor, "key");
            final List<PersonalIntelligenceEntity> _result = new ArrayList<PersonalIntelligenceEntity>(cursor.getCount());
            while (cursor.moveToNext()) {
              final PersonalIntelligenceEntity _item;
              final int _tmpAmount;
              _tmpAmount = cursor.getInt(_cursorIndexOfAmount);
              final Boolean _tmpBetWin;
              final Integer _tmp;
              // betWin again goes through isNull so that a stored NULL stays null rather than
              // becoming false.
              if (cursor.isNull(_cursorIndexOfBetWin)) {
                _tmp = null;
              } else {
                _tmp = cursor.getInt(_cursorIndexOfBetWin);
              }
              _tmpBetWin = _tmp == null ? null : _tmp != 0;
              final String _tmpContent;
              _tmpContent = cursor.getString(_cursorIndexOfContent);
              final long _tmpCreate_date;
              _tmpCreate_date = cursor.getLong(_cursorIndexOfCreateDate);
              final String _tmpIcon;
              _tmpIcon = cursor.getString(_cursorIndexOfIcon);
              final int _tmpId;
              _tmpId = cursor.getInt(_cursorIndexOfId);
              final int _tmpInfo_type;
              _tmpInfo_type = cursor.getInt(_cursorIndexOfInfoType);
              final String _tmpLevel_code;
              _tmpLevel_code = cursor.getString(_cursorIndexOfLevelCode);
              final int _tmpLevel_id;
              _tmpLevel_id = cursor.getInt(_cursorIndexOfLevelId);
              final String _tmpLevel_name;
              _tmpLevel_name = cursor.getString(_cursorIndexOfLevelName);
              final String _tmp_1;
              _tmp_1 = cursor.getString(_cursorIndexOfMatch);
              final PersonalIntelligenceMatch _tmpMatch;
              _tmpMatch = __personalIntelligenceConvert.storeStringToMatch(_tmp_1);
              final boolean _tmpMatch_begined;
              final int _tmp_2;
              _tmp_2 = cursor.getInt(_cursorIndexOfMatchBegined);
              _tmpMatch_begined = _tmp_2 != 0;
              final int _tmpMatch_id;
              _tmpMatch_id = cursor.getInt(_cursorIndexOfMatchId);
              final int _tmpMatch_type;
              _tmpMatch_type = cursor.getInt(_cursorIndexOfMatchType);
              final long _tmpModify_date;
              _tmpModify_date = cursor.getLong(_cursorIndexOfModifyDate);
              final int _tmpNew_member_type_id;
              _tmpNew_member_type_id = cursor.getInt(_cursorIndexOfNewMemberTypeId);
              final String _tmpNick_name;
              _tmpNick_name = cursor.getString(_cursorIndexOfNickName);
              final boolean _tmpPaid;
              final int _tmp_3;
              _tmp_3 = cursor.getInt(_cursorIndexOfPaid);
              _tmpPaid = _tmp_3 != 0;
              final int _tmpPaid_count;
              _tmpPaid_count = cursor.getInt(_cursorIndexOfPaidCount);
              final String _tmpTitle;
              _tmpTitle = cursor.getString(_cursorIndexOfTitle);
              final int _tmpUser_id;
              _tmpUser_id = cursor.getInt(_cursorIndexOfUserId);
              final boolean _tmpLose_refund;
              final int _tmp_4;
              _tmp_4 = cursor.getInt(_cursorIndexOfLoseRefund);
              _tmpLose_refund = _tmp_4 != 0;
              final String _tmp_5;
              _tmp_5 = cursor.getString(_cursorIndexOfStat);
              final PersonalIntelligenceStat _tmpStat;
              _tmpStat = __personalIntelligenceConvert.storeStringToStat(_tmp_5);
              final long _tmpKey;
              _tmpKey = cursor.getLong(_cursorIndexOfKey);
              // Same constructor order as in queryMyTypeItem, with the three remaining columns set
              // through setters afterwards.
              _item = new PersonalIntelligenceEntity(_tmpAmount,_tmpBetWin,_tmpContent,_tmpCreate_date,_tmpIcon,_tmpId,_tmpInfo_type,_tmpLevel_code,_tmpLevel_id,_tmpLevel_name,_tmpMatch,_tmpMatch_begined,_tmpMatch_id,_tmpMatch_type,_tmpModify_date,_tmpNew_member_type_id,_tmpNick_name,_tmpPaid,_tmpPaid_count,_tmpTitle,_tmpUser_id,_tmpLose_refund,_tmpStat,_tmpKey);
              _item.setIndexInResponse(cursor.getInt(_cursorIndexOfIndexInResponse));
              _item.setFunType(cursor.getString(_cursorIndexOfFunType));
              _item.setMyUserId(cursor.getString(_cursorIndexOfMyUserId));
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Returns the indexInResponse for the next stored row of this pair. With stored indexes 0, 1 and
   * 2, MAX is 2 and the result is 3. With no matching rows MAX is NULL and NULL + 1 stays NULL,
   * and getInt reads that NULL as 0, so numbering starts at 0.
   */
  @Override
  public int getNextIndexInReceivedEvents(final String myUserId, final String funType) {
    final String _sql = "SELECT MAX(indexInResponse) + 1 FROM personal_intelligence_table WHERE funType = ? AND myUserId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // The SQL names funType before myUserId, so the binding order is the reverse of the parameter
    // order.
    int _argIndex = 1;
    if (funType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, funType);
    }
    _argIndex = 2;
    if (myUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, myUserId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      // An aggregate without GROUP BY yields exactly one row, so moveToFirst normally succeeds.
      // The 0 fallback covers a cursor with no row.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released on every path, including when getInt
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same as getNextIndexInReceivedEvents narrowed to one user_id, so each user_id under a
   * (myUserId, funType) pair has its own numbering. For example, if user_id 7 holds indexes 0 to 4
   * while another user_id holds 0 to 9, this returns 5 for user_id 7.
   */
  @Override
  public int getMyTypeNextIndexInReceivedEvents(final String myUserId, final String userId,
      final String funType) {
    final String _sql = "SELECT MAX(indexInResponse) + 1 FROM personal_intelligence_table WHERE funType = ? AND myUserId = ? AND user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Binding follows the SQL order, funType then myUserId then userId. This differs both from the
    // parameter order and from the order that clearMyTypeItem and queryMyTypeItem use.
    int _argIndex = 1;
    if (funType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, funType);
    }
    _argIndex = 2;
    if (myUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, myUserId);
    }
    _argIndex = 3;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Binding finishes before the guard and the query, and the cursor it opens is closed in
    // finally below.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
