/*
 * Keeps token records in the oss_token table and reads them back by myUserId. insert writes one
 * entity with insert-or-replace inside a transaction, and clearItem deletes every row of the table
 * regardless of user. queryItem returns a Maybe whose query runs only on subscription and yields
 * at most one entity.
 */
package com.velvoto.titan.mvvm.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velvoto.titan.mvvm.entity.OssTokenEntity;

import io.reactivex.Maybe;

import java.util.concurrent.Callable;

public final class OSSTokenDao_Impl implements OSSTokenDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter __insertionAdapterOfOssTokenEntity;

    /**
     * Shared delete statement; acquire and release must be paired around each use.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearItem;

    public OSSTokenDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfOssTokenEntity = new EntityInsertionAdapter<OssTokenEntity>(__db) {
            public String createQuery() {
                // These seven columns, in this order, give the bind indexes 1 to 7. A row
                // colliding on a key or unique constraint replaces the stored one instead of
                // failing.
                return "INSERT OR REPLACE INTO `oss_token`(`myUserId`,`request_id`,`msg`,`expire`,`access_key`,`access_secret`,`token`) VALUES (?,?,?,?,?,?,?)";
            }

            // Each string column binds NULL when its getter returns null, while expire is a
            // primitive long and is always bound.
            public void bind(SupportSQLiteStatement stmt, OssTokenEntity value) {
                if (value.getMyUserId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getMyUserId());
                }
                if (value.getRequest_id() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getRequest_id());
                }
                if (value.getMsg() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getMsg());
                }
                stmt.bindLong(4, value.getExpire());
                if (value.getAccess_key() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getAccess_key());
                }
                if (value.getAccess_secret() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getAccess_secret());
                }
                if (value.getToken() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getToken());
                }
            }
        };
        this.__preparedStmtOfClearItem = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                return "DELETE FROM oss_token";
            }
        };
    }

    /**
     * The single insert runs in its own transaction and is committed only if the adapter does not
     * throw.
     */
    @Override
    public void insert(OssTokenEntity ossTokenEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfOssTokenEntity.insert(ossTokenEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Empties the whole table, every user's rows included, not only one user's token.
     */
    @Override
    public void clearItem() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfClearItem.acquire();
        this.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfClearItem.release(_stmt);
        }
    }

    /**
     * Binds the statement now but defers the query to subscription, and each subscription reruns
     * the callable against the current table. A null myUserId binds NULL, which myUserId=? never
     * matches, so the Maybe completes empty.
     */
    @Override
    public Maybe<OssTokenEntity> queryItem(String myUserId) {
        final String _sql = "SELECT * FROM oss_token WHERE myUserId=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        if (myUserId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, myUserId);
        }
        // Maybe.fromCallable treats a null return as completion without a value, so a missing row
        // ends the Maybe empty instead of emitting null.
        return Maybe.fromCallable(new Callable<OssTokenEntity>() {
            public OssTokenEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false);
                try {
                    final int _cursorIndexOfMyUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "myUserId");
                    final int _cursorIndexOfRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "request_id");
                    final int _cursorIndexOfMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "msg");
                    final int _cursorIndexOfExpire = CursorUtil.getColumnIndexOrThrow(_cursor, "expire");
                    final int _cursorIndexOfAccessKey = CursorUtil.getColumnIndexOrThrow(_cursor, "access_key");
                    final int _cursorIndexOfAccessSecret = CursorUtil.getColumnIndexOrThrow(_cursor, "access_secret");
                    final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
                    final OssTokenEntity _result;
                    // Only the first row is read and any other matching rows are ignored. The
                    // query has no ORDER BY, so which row comes first is not fixed.
                    if (_cursor.moveToFirst()) {
                        final String _tmpRequest_id;
                        _tmpRequest_id = _cursor.getString(_cursorIndexOfRequestId);
                        final String _tmpMsg;
                        _tmpMsg = _cursor.getString(_cursorIndexOfMsg);
                        final long _tmpExpire;
                        _tmpExpire = _cursor.getLong(_cursorIndexOfExpire);
                        final String _tmpAccess_key;
                        _tmpAccess_key = _cursor.getString(_cursorIndexOfAccessKey);
                        final String _tmpAccess_secret;
                        _tmpAccess_secret = _cursor.getString(_cursorIndexOfAccessSecret);
                        final String _tmpToken;
                        _tmpToken = _cursor.getString(_cursorIndexOfToken);
                        _result = new OssTokenEntity(_tmpRequest_id, _tmpMsg, _tmpExpire, _tmpAccess_key, _tmpAccess_secret, _tmpToken);
                        // myUserId is not a constructor argument, so it is set after construction.
                        _result.setMyUserId(_cursor.getString(_cursorIndexOfMyUserId));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The statement is released only when this callable is garbage collected, not after
            // each query, so the Maybe can be subscribed to more than once with the same bound
            // argument.
            protected void finalize() {
                _statement.release();
            }
        });
    }

}
