/*
 * Writes, clears and reads RequestUrl rows in the request_url table through Room. Each nested bean
 * of the entity becomes a string column via RequestUrlConverter on insert and is rebuilt from that
 * string on read, so the converter's store...ToString and storeStringTo... methods must stay
 * inverse to each other. insert and clearItem each run inside their own transaction. queryItem
 * hands back a lazy Maybe that runs its SELECT only when subscribed and yields at most the first
 * row.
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

import com.velvoto.titan.bean.RequestUrl;
import com.velvoto.titan.mvvm.entity.RequestUrlConverter;

import io.reactivex.Maybe;

import java.util.concurrent.Callable;

public final class RequestUrlDao_Impl implements RequestUrlDao {
  private final RoomDatabase __db;

  /**
   * Prepared INSERT OR REPLACE writer whose bind step fills the twelve placeholders from one
   * RequestUrl.
   */
  private final EntityInsertionAdapter __insertionAdapterOfRequestUrl;

  /**
   * Reusable DELETE statement that Room hands out through acquire and takes back through release,
   * so each clearItem must release what it acquires.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearItem;

  /**
   * One converter instance serves both the insert binding and the query mapping, so the same
   * string format is used in both directions.
   */
  private final RequestUrlConverter __requestUrlConverter = new RequestUrlConverter();

  public RequestUrlDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRequestUrl = new EntityInsertionAdapter<RequestUrl>(__db) {
      @Override
      public String createQuery() {
        // The column list order fixes the bind indexes: time is 1, os is 2, and so on up to app at
        // 12, so adding or reordering a column means shifting every index in bind. With OR
        // REPLACE, a row that collides with an existing key replaces it instead of failing.
        return "INSERT OR REPLACE INTO `request_url`(`time`,`os`,`www`,`log`,`res`,`chat`,`pay`,`school`,`data`,`pkg`,`other`,`app`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RequestUrl value) {
        // time is a primitive long, so it is always bound and never NULL.
        stmt.bindLong(1, value.getTime());
        final String _tmp;
        _tmp = __requestUrlConverter.storeOsBeanToString(value.getOs());
        // A null string from the converter is stored as SQL NULL, and the same null check repeats
        // for every bean column below.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __requestUrlConverter.storeWwwBeanToString(value.getWww());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __requestUrlConverter.storeLogBeanToString(value.getLog());
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __requestUrlConverter.storeResBeanToString(value.getRes());
        if (_tmp_3 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __requestUrlConverter.storeChatBeanToString(value.getChat());
        if (_tmp_4 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_4);
        }
        final String _tmp_5;
        _tmp_5 = __requestUrlConverter.storePayBeanToString(value.getPay());
        if (_tmp_5 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = __requestUrlConverter.storeSchoolBeanToString(value.getSchool());
        if (_tmp_6 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = __requestUrlConverter.storeDataBeanToString(value.getData());
        if (_tmp_7 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_7);
        }
        final String _tmp_8;
        _tmp_8 = __requestUrlConverter.storePkgBeanToString(value.getPkg());
        if (_tmp_8 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_8);
        }
        final String _tmp_9;
        _tmp_9 = __requestUrlConverter.storeOtherBeanToString(value.getOther());
        if (_tmp_9 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_9);
        }
        final String _tmp_10;
        _tmp_10 = __requestUrlConverter.storeAppBeanToString(value.getApp());
        if (_tmp_10 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_10);
        }
      }
    };
    this.__preparedStmtOfClearItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row is removed.
        final String _query = "DELETE FROM request_url";
        return _query;
      }
    };
  }

  @Override
  public void insert(RequestUrl requestUrl) {
    // Room throws here if this is called from inside a suspending transaction on this thread,
    // since a blocking transaction cannot be mixed into it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Only setTransactionSuccessful commits the write. If insert or bind throws, endTransaction
      // in finally rolls it back.
      __insertionAdapterOfRequestUrl.insert(requestUrl);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearItem() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction so that finally can always release it, even when the delete
    // throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearItem.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearItem.release(_stmt);
    }
  }

  @Override
  public Maybe<RequestUrl> queryItem() {
    final String _sql = "SELECT * FROM request_url";
    // Zero bind arguments, since the SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Nothing touches the database until subscription, and the query then runs on whatever
    // scheduler the subscriber uses. A null return from call makes the Maybe complete empty
    // instead of emitting.
    return Maybe.fromCallable(new Callable<RequestUrl>() {
      @Override
      public RequestUrl call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false);
        try {
          // Each index is looked up by name and throws IllegalArgumentException if the column is
          // absent, which surfaces as an error on the Maybe rather than as a wrong value.
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfOs = CursorUtil.getColumnIndexOrThrow(_cursor, "os");
          final int _cursorIndexOfWww = CursorUtil.getColumnIndexOrThrow(_cursor, "www");
          final int _cursorIndexOfLog = CursorUtil.getColumnIndexOrThrow(_cursor, "log");
          final int _cursorIndexOfRes = CursorUtil.getColumnIndexOrThrow(_cursor, "res");
          final int _cursorIndexOfChat = CursorUtil.getColumnIndexOrThrow(_cursor, "chat");
          final int _cursorIndexOfPay = CursorUtil.getColumnIndexOrThrow(_cursor, "pay");
          final int _cursorIndexOfSchool = CursorUtil.getColumnIndexOrThrow(_cursor, "school");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          final int _cursorIndexOfPkg = CursorUtil.getColumnIndexOrThrow(_cursor, "pkg");
          final int _cursorIndexOfOther = CursorUtil.getColumnIndexOrThrow(_cursor, "other");
          final int _cursorIndexOfApp = CursorUtil.getColumnIndexOrThrow(_cursor, "app");
          final RequestUrl _result;
          // Only the first row is read. With no ORDER BY, SQLite decides which row comes first, so
          // if the table holds two rows with different keys it is unspecified which one is
          // returned.
          if(_cursor.moveToFirst()) {
            _result = new RequestUrl();
            final long _tmpTime;
            _tmpTime = _cursor.getLong(_cursorIndexOfTime);
            _result.setTime(_tmpTime);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfOs);
            final RequestUrl.OsBean _tmp_1;
            // A NULL column gives a null string from getString, which is passed to the converter
            // as is; the same pattern repeats for each bean below.
            _tmp_1 = __requestUrlConverter.storeStringToOsBean(_tmp);
            _result.setOs(_tmp_1);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfWww);
            final RequestUrl.WwwBean _tmp_3;
            _tmp_3 = __requestUrlConverter.storeStringToWwwBean(_tmp_2);
            _result.setWww(_tmp_3);
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfLog);
            final RequestUrl.LogBean _tmp_5;
            _tmp_5 = __requestUrlConverter.storeStringToLogBean(_tmp_4);
            _result.setLog(_tmp_5);
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfRes);
            final RequestUrl.ResBean _tmp_7;
            _tmp_7 = __requestUrlConverter.storeStringToResBean(_tmp_6);
            _result.setRes(_tmp_7);
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfChat);
            final RequestUrl.ChatBean _tmp_9;
            _tmp_9 = __requestUrlConverter.storeStringToChatBean(_tmp_8);
            _result.setChat(_tmp_9);
            final String _tmp_10;
            _tmp_10 = _cursor.getString(_cursorIndexOfPay);
            final RequestUrl.PayBean _tmp_11;
            _tmp_11 = __requestUrlConverter.storeStringToPayBean(_tmp_10);
            _result.setPay(_tmp_11);
            final String _tmp_12;
            _tmp_12 = _cursor.getString(_cursorIndexOfSchool);
            final RequestUrl.SchoolBean _tmp_13;
            _tmp_13 = __requestUrlConverter.storeStringToSchoolBean(_tmp_12);
            _result.setSchool(_tmp_13);
            final String _tmp_14;
            _tmp_14 = _cursor.getString(_cursorIndexOfData);
            final RequestUrl.DataBean _tmp_15;
            _tmp_15 = __requestUrlConverter.storeStringToDataBean(_tmp_14);
            _result.setData(_tmp_15);
            final String _tmp_16;
            _tmp_16 = _cursor.getString(_cursorIndexOfPkg);
            final RequestUrl.PkgBean _tmp_17;
            _tmp_17 = __requestUrlConverter.storeStringToPkgBean(_tmp_16);
            _result.setPkg(_tmp_17);
            final String _tmp_18;
            _tmp_18 = _cursor.getString(_cursorIndexOfOther);
            final RequestUrl.OtherBean _tmp_19;
            _tmp_19 = __requestUrlConverter.storeStringToOtherBean(_tmp_18);
            _result.setOther(_tmp_19);
            final String _tmp_20;
            _tmp_20 = _cursor.getString(_cursorIndexOfApp);
            final RequestUrl.AppBean _tmp_21;
            _tmp_21 = __requestUrlConverter.storeStringToAppBean(_tmp_20);
            _result.setApp(_tmp_21);
          } else {
            // An empty table yields null here, which makes the Maybe complete empty.
            _result = null;
          }
          return _result;
        } finally {
          // Closed in finally so that a converter exception does not leak the cursor.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object is returned to Room's pool only when the Callable itself is finalized,
        // so the same Maybe can be subscribed repeatedly with one statement.
        _statement.release();
      }
    });
  }
}
