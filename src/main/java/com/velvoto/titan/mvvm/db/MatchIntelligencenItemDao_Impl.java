/*
 * Stores match intelligence items in the match_intelligence_item table and reads them back through
 * Room. The constructor prepares an insert-or-replace adapter and a reusable delete statement
 * keyed on match and type. The adapter maps each entity's 24 fields to columns, turning the stat
 * object into a string and booleans into 0 or 1. Writes run inside a transaction and hand shared
 * statements back afterwards. Reads come back either as a paging factory that orders one match's
 * items of one type by indexInResponse, or as the next free indexInResponse for a match.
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

import com.velvoto.titan.mvvm.entity.MatchIntelligenceConvert;
import com.velvoto.titan.mvvm.entity.MatchIntelligenceEntity;
import com.velvoto.titan.mvvm.entity.MatchIntelligenceStat;

import java.util.ArrayList;
import java.util.List;

public final class MatchIntelligencenItemDao_Impl implements MatchIntelligencenItemDao {
    /**
     * Every statement and transaction runs against this database, and the paging source also uses
     * it to watch the table for changes.
     */
    private final RoomDatabase __db;

    /**
     * Built once in the constructor and reused by every insert call; it pairs the INSERT OR
     * REPLACE text with the bind mapping below.
     */
    private final EntityInsertionAdapter __insertionAdapterOfMatchIntelligenceEntity;

    /**
     * One converter instance serves both directions: it writes stat when binding and rebuilds stat
     * when reading a row.
     */
    private final MatchIntelligenceConvert __matchIntelligenceConvert = new MatchIntelligenceConvert();

    /**
     * Delete statement shared across calls; each use must acquire it and then release it, so the
     * compiled statement can be handed out again.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearItemFotMatchId;

    public MatchIntelligencenItemDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMatchIntelligenceEntity = new EntityInsertionAdapter<MatchIntelligenceEntity>(__db) {
            public String createQuery() {
                // OR REPLACE makes an incoming row that collides with a stored one on a primary
                // key or unique constraint replace it, instead of failing the batch. The order of
                // this column list fixes the bind indexes 1 to 24 used in bind, so the two must
                // change together.
                return "INSERT OR REPLACE INTO `match_intelligence_item`(`indexInResponse`,`type`,`myUserId`,`amount`,`content`,`create_date`,`icon`,`id`,`info_type`,`match_id`,`match_type`,`modify_date`,`betWin`,`paid`,`new_member_type_id`,`nick_name`,`title`,`user_id`,`lose_refund`,`level_code`,`tag_recent`,`tag_high`,`stat`,`p_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills one placeholder per column in the column-list order. Nullable strings bind
            // NULL when absent, numeric fields bind as integers, and paid and lose_refund are
            // primitive booleans stored as 1 or 0.
            public void bind(SupportSQLiteStatement stmt, MatchIntelligenceEntity value) {
                stmt.bindLong(1, (long) value.getIndexInResponse());
                if (value.getType() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getType());
                }
                if (value.getMyUserId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getMyUserId());
                }
                stmt.bindLong(4, (long) value.getAmount());
                if (value.getContent() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getContent());
                }
                stmt.bindLong(6, value.getCreate_date());
                if (value.getIcon() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getIcon());
                }
                stmt.bindLong(8, (long) value.getId());
                stmt.bindLong(9, (long) value.getInfo_type());
                stmt.bindLong(10, (long) value.getMatch_id());
                stmt.bindLong(11, (long) value.getMatch_type());
                stmt.bindLong(12, value.getModify_date());
                // betWin is a nullable Boolean, so three states survive: null becomes SQL NULL,
                // true becomes 1 and false becomes 0. A lost bet binds 0 at index 13, and an
                // unknown result binds NULL.
                Integer _tmp;
                if (value.getBetWin() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getBetWin() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindLong(13, (long) _tmp);
                }
                stmt.bindLong(14, value.getPaid() ? 1L : 0L);
                stmt.bindLong(15, (long) value.getNew_member_type_id());
                if (value.getNick_name() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getNick_name());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, value.getTitle());
                }
                stmt.bindLong(18, (long) value.getUser_id());
                stmt.bindLong(19, value.getLose_refund() ? 1L : 0L);
                if (value.getLevel_code() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getLevel_code());
                }
                if (value.getTag_recent() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getTag_recent());
                }
                if (value.getTag_high() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindString(22, value.getTag_high());
                }
                // The converter packs the stat object into one string column, and a null result
                // binds NULL. queryItem passes that column back through storeStringToStat.
                String _tmp_1 = __matchIntelligenceConvert.storeStatToString(value.getStat());
                if (_tmp_1 == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindString(23, _tmp_1);
                }
                // p_id is bound and read back as a long, while id and match_id travel as int.
                stmt.bindLong(24, value.getP_id());
            }
        };
        this.__preparedStmtOfClearItemFotMatchId = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                // Rows are removed only when both match_id and type match, so other types for the
                // same match are kept.
                return "DELETE FROM match_intelligence_item WHERE match_id = ? AND type = ?";
            }
        };
    }

    /**
     * Writes the whole list in one transaction. If any row throws, endTransaction runs without
     * setTransactionSuccessful, and every row of the call is rolled back. An empty list commits a
     * transaction that writes nothing.
     */
    @Override
    public void insert(List<MatchIntelligenceEntity> matchIntelligenceEntities) {
        // Room's guard against calling this blocking method from inside a suspending transaction;
        // it runs before the transaction opens.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfMatchIntelligenceEntity.insert(matchIntelligenceEntities);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Removes every item of one match and type. A null type binds NULL, and type = NULL is never
     * true in SQL, so such a call deletes nothing.
     */
    @Override
    public void clearItemFotMatchId(int matchId, String type) {
        this.__db.assertNotSuspendingTransaction();
        // Arguments are bound before the transaction starts. The finally block releases the
        // statement even when the delete throws, so the shared statement is never left held.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfClearItemFotMatchId.acquire();
        _stmt.bindLong(1, (long) matchId);
        if (type == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, type);
        }
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Release follows endTransaction, so the statement goes back only after the delete has
            // been committed or rolled back.
            this.__preparedStmtOfClearItemFotMatchId.release(_stmt);
        }
    }


    /**
     * Returns a paging factory rather than rows; the query runs only when a DataSource built by
     * create loads a page. The statement is bound once here and shared by every DataSource the
     * factory creates, so each one uses the same matchId and type. A null type matches no rows, as
     * in the delete method.
     */
    @Override
    public DataSource.Factory<Integer, MatchIntelligenceEntity> queryItem(int matchId, String type) {
        final String _sql = "SELECT * FROM match_intelligence_item WHERE match_id = ? AND type = ? ORDER BY indexInResponse ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        _statement.bindLong(1, matchId);
        if (type == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, type);
        }
        return new DataSource.Factory<Integer, MatchIntelligenceEntity>() {
            public LimitOffsetDataSource<MatchIntelligenceEntity> create() {
                // LimitOffsetDataSource adds LIMIT and OFFSET per page and watches
                // match_intelligence_item. Any write to that table, such as insert or
                // clearItemFotMatchId, invalidates the source, and paging then calls create for a
                // fresh one. The false argument keeps page queries out of a transaction of their
                // own.
                return new LimitOffsetDataSource<MatchIntelligenceEntity>(__db, _statement, false, "match_intelligence_item") {
                    // Column positions are looked up by name once per page. getColumnIndexOrThrow
                    // throws when a column is absent, so a renamed column fails here at read time.
                    protected List<MatchIntelligenceEntity> convertRows(Cursor cursor) {
                        final int _cursorIndexOfIndexInResponse = CursorUtil.getColumnIndexOrThrow(cursor, "indexInResponse");
                        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                        final int _cursorIndexOfMyUserId = CursorUtil.getColumnIndexOrThrow(cursor, "myUserId");
                        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(cursor, "amount");
                        final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
                        final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(cursor, "create_date");
                        final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        final int _cursorIndexOfInfoType = CursorUtil.getColumnIndexOrThrow(cursor, "info_type");
                        final int _cursorIndexOfMatchId = CursorUtil.getColumnIndexOrThrow(cursor, "match_id");
                        final int _cursorIndexOfMatchType = CursorUtil.getColumnIndexOrThrow(cursor, "match_type");
                        final int _cursorIndexOfModifyDate = CursorUtil.getColumnIndexOrThrow(cursor, "modify_date");
                        final int _cursorIndexOfBetWin = CursorUtil.getColumnIndexOrThrow(cursor, "betWin");
                        final int _cursorIndexOfPaid = CursorUtil.getColumnIndexOrThrow(cursor, "paid");
                        final int _cursorIndexOfNewMemberTypeId = CursorUtil.getColumnIndexOrThrow(cursor, "new_member_type_id");
                        final int _cursorIndexOfNickName = CursorUtil.getColumnIndexOrThrow(cursor, "nick_name");
                        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
                        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
                        final int _cursorIndexOfLoseRefund = CursorUtil.getColumnIndexOrThrow(cursor, "lose_refund");
                        final int _cursorIndexOfLevelCode = CursorUtil.getColumnIndexOrThrow(cursor, "level_code");
                        final int _cursorIndexOfTagRecent = CursorUtil.getColumnIndexOrThrow(cursor, "tag_recent");
                        final int _cursorIndexOfTagHigh = CursorUtil.getColumnIndexOrThrow(cursor, "tag_high");
                        final int _cursorIndexOfStat = CursorUtil.getColumnIndexOrThrow(cursor, "stat");
                        final int _cursorIndexOfPId = CursorUtil.getColumnIndexOrThrow(cursor, "p_id");
                        final List<MatchIntelligenceEntity> _result = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            final MatchIntelligenceEntity _item;
                            final int _tmpAmount;
                            _tmpAmount = cursor.getInt(_cursorIndexOfAmount);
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
                            final int _tmpMatch_id;
                            _tmpMatch_id = cursor.getInt(_cursorIndexOfMatchId);
                            final int _tmpMatch_type;
                            _tmpMatch_type = cursor.getInt(_cursorIndexOfMatchType);
                            final long _tmpModify_date;
                            _tmpModify_date = cursor.getLong(_cursorIndexOfModifyDate);
                            final Boolean _tmpBetWin;
                            final Integer _tmp;
                            // Reverses the bind mapping: NULL gives a null betWin, 0 gives false,
                            // and any other value gives true, so a stored 2 would also read as
                            // true.
                            if (cursor.isNull(_cursorIndexOfBetWin)) {
                                _tmp = null;
                            } else {
                                _tmp = cursor.getInt(_cursorIndexOfBetWin);
                            }
                            if (_tmp == null) {
                                _tmpBetWin = null;
                            } else {
                                _tmpBetWin = _tmp != 0;
                            }
                            final boolean _tmpPaid;
                            final int _tmp_1;
                            _tmp_1 = cursor.getInt(_cursorIndexOfPaid);
                            _tmpPaid = _tmp_1 != 0;
                            final int _tmpNew_member_type_id;
                            _tmpNew_member_type_id = cursor.getInt(_cursorIndexOfNewMemberTypeId);
                            final String _tmpNick_name;
                            _tmpNick_name = cursor.getString(_cursorIndexOfNickName);
                            final String _tmpTitle;
                            _tmpTitle = cursor.getString(_cursorIndexOfTitle);
                            final int _tmpUser_id;
                            _tmpUser_id = cursor.getInt(_cursorIndexOfUserId);
                            final boolean _tmpLose_refund;
                            final int _tmp_2;
                            _tmp_2 = cursor.getInt(_cursorIndexOfLoseRefund);
                            _tmpLose_refund = _tmp_2 != 0;
                            final String _tmpLevel_code;
                            _tmpLevel_code = cursor.getString(_cursorIndexOfLevelCode);
                            final String _tmpTag_recent;
                            _tmpTag_recent = cursor.getString(_cursorIndexOfTagRecent);
                            final String _tmpTag_high;
                            _tmpTag_high = cursor.getString(_cursorIndexOfTagHigh);
                            final MatchIntelligenceStat _tmpStat;
                            final String _tmp_3;
                            _tmp_3 = cursor.getString(_cursorIndexOfStat);
                            // The stored string, possibly null, goes to the converter to rebuild
                            // the stat object.
                            _tmpStat = __matchIntelligenceConvert.storeStringToStat(_tmp_3);
                            final long _tmpP_id;
                            _tmpP_id = cursor.getLong(_cursorIndexOfPId);
                            // The constructor takes 21 of the 24 columns. indexInResponse, type
                            // and myUserId are not parameters, so they are set afterwards through
                            // setters.
                            _item = new MatchIntelligenceEntity(_tmpAmount, _tmpContent, _tmpCreate_date, _tmpIcon, _tmpId, _tmpInfo_type, _tmpMatch_id, _tmpMatch_type, _tmpModify_date, _tmpBetWin, _tmpPaid, _tmpNew_member_type_id, _tmpNick_name, _tmpTitle, _tmpUser_id, _tmpLose_refund, _tmpLevel_code, _tmpTag_recent, _tmpTag_high, _tmpStat, _tmpP_id);
                            _item.setIndexInResponse(cursor.getInt(_cursorIndexOfIndexInResponse));
                            _item.setType(cursor.getString(_cursorIndexOfType));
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
     * Returns one past the highest indexInResponse stored for the match, counted across all types
     * because only match_id is filtered. For a match holding indexes 0 to 4 the result is 5. With
     * no rows for the match, MAX gives NULL and NULL + 1 stays NULL. The aggregate still yields
     * one row, so the value then comes from getInt on that NULL, and the else branch only covers a
     * cursor with no rows.
     */
    @Override
    public int getNextIndexInReceivedEvents(int matchId) {
        final String _sql = "SELECT MAX(indexInResponse) + 1 FROM match_intelligence_item WHERE match_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, matchId);
        this.__db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.__db, _statement, false);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            // On every path, including a throwing getInt, the cursor is closed and the pooled
            // statement released, so it can be reused.
            _cursor.close();
            _statement.release();
        }
    }

}
