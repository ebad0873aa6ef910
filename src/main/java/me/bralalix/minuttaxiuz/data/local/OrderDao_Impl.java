/*
 * Stores, reads and clears OrderNew rows in order_table of a Room database, and each public method
 * runs its work as a Kotlin suspending call through CoroutinesRoom. The constructor builds two
 * reusable statements over the shared RoomDatabase. One is an insert adapter that binds all 26
 * OrderNew fields into an INSERT OR REPLACE; the other deletes every row. addOrder and deleteOrder
 * wrap their single write in a transaction. getOrder reads at most one row and rebuilds an
 * OrderNew from its columns, returning null when the table is empty.
 */
package me.bralalix.minuttaxiuz.data.local;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import me.bralalix.minuttaxiuz.domain.model.OrderNew;

/**
 * Room implementation of OrderDao over OrderNew's table, order_table, the one OrderDao queries.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OrderDao_Impl implements OrderDao {
  // The one database every method runs against; it is passed to CoroutinesRoom.execute and opens
  // and closes the write transactions.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every addOrder call; insertAndReturnId binds
  // through bind() below and returns the new row's id.
  private final EntityInsertionAdapter<OrderNew> __insertionAdapterOfOrderNew;

  // Lets deleteOrder reuse one compiled DELETE rather than compiling it per call; each acquire
  // must be matched by a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOrder;

  public OrderDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrderNew = new EntityInsertionAdapter<OrderNew>(__db) {
      @Override
      protected void bind(final SupportSQLiteStatement statement, final OrderNew value) {
        // Bind indexes are 1-based and follow the column list in createQuery: 1 is id, 3 is name,
        // 26 is additionalPrice. Reordering either the binds or the column list stores values in
        // the wrong columns without any error.
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getDriverId());
        // Each nullable reference field is tested first and bound as SQL NULL, so a null name is
        // stored as NULL and getOrder reads it back as null.
        if (value.getName() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getName());
        }
        // The start coordinates are primitive doubles, so they are bound with no null branch.
        statement.bindDouble(4, value.getStartLat());
        statement.bindDouble(5, value.getStartLon());
        // finishLat and finishLon are boxed Doubles that may be null, so a row can be stored
        // without a destination; getOrder maps NULL back to null.
        if (value.getFinishLat() == null) {
          statement.bindNull(6);
        } else {
          statement.bindDouble(6, value.getFinishLat());
        }
        if (value.getFinishLon() == null) {
          statement.bindNull(7);
        } else {
          statement.bindDouble(7, value.getFinishLon());
        }
        if (value.getOrderVia() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getOrderVia());
        }
        // Booleans are stored as integers, true as 1 and false as 0; getOrder treats any non-zero
        // value as true.
        final int _tmp = value.isStarted() ? 1 : 0;
        statement.bindLong(9, _tmp);
        if (value.getTariffName() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getTariffName());
        }
        // The four tariff prices and clientId are non-null ints bound as longs, so they are always
        // written, with 0 being an ordinary value.
        statement.bindLong(11, value.getTariffBeginPrice());
        statement.bindLong(12, value.getTariffInCityPrice());
        statement.bindLong(13, value.getTariffOutCityPrice());
        statement.bindLong(14, value.getTariffWaitPrice());
        statement.bindLong(15, value.getClientId());
        if (value.getClientPhoneNumber() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, value.getClientPhoneNumber());
        }
        if (value.getStartAddressName() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, value.getStartAddressName());
        }
        if (value.getFinishAddressName() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, value.getFinishAddressName());
        }
        // inCityMeter, outCityMeter and waitTime are nullable Integers, unlike waitingTime at
        // index 22, which is a plain int and always bound.
        if (value.getInCityMeter() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, value.getInCityMeter());
        }
        if (value.getOutCityMeter() == null) {
          statement.bindNull(20);
        } else {
          statement.bindLong(20, value.getOutCityMeter());
        }
        if (value.getWaitTime() == null) {
          statement.bindNull(21);
        } else {
          statement.bindLong(21, value.getWaitTime());
        }
        statement.bindLong(22, value.getWaitingTime());
        statement.bindLong(23, value.getAdditiveActivity());
        statement.bindLong(24, value.getDecreasedActivity());
        final int _tmp_1 = value.isTaximeter() ? 1 : 0;
        statement.bindLong(25, _tmp_1);
        // additionalPrice uses a get-prefixed getter but is still a boolean, mapped to 1 or 0 like
        // the other two flags.
        final int _tmp_2 = value.getAdditionalPrice() ? 1 : 0;
        statement.bindLong(26, _tmp_2);
      }

      @Override
      protected String createQuery() {
        // OR REPLACE makes a row that would break a uniqueness or primary-key constraint delete
        // the existing row and take its place instead of aborting the insert. The 26 placeholders
        // must stay in step with the 26 bind indexes above.
        return "INSERT OR REPLACE INTO `order_table` (`id`,`driverId`,`name`,`startLat`,`startLon`,`finishLat`,`finishLon`,`orderVia`,`isStarted`,`tariffName`,`tariffBeginPrice`,`tariffInCityPrice`,`tariffOutCityPrice`,`tariffWaitPrice`,`clientId`,`clientPhoneNumber`,`startAddressName`,`finishAddressName`,`inCityMeter`,`outCityMeter`,`waitTime`,`waitingTime`,`additiveActivity`,`decreasedActivity`,`isTaximeter`,`additionalPrice`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }
    };
    this.__preparedStmtOfDeleteOrder = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in order_table is removed, not one chosen order.
        final String _query = "DELETE FROM order_table";
        return _query;
      }
    };
  }

  @Override
  public Object addOrder(final OrderNew order, final Continuation<? super Long> $completion) {
    // The method returns Object because it is a Kotlin suspend function seen from Java: the value
    // is either the result or a suspension marker. The true argument asks CoroutinesRoom to run
    // the callable as a transactional write.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        // If insertAndReturnId throws, setTransactionSuccessful is skipped and endTransaction in
        // the finally block rolls the insert back.
        __db.beginTransaction();
        try {
          // The returned Long is the id of the row just written, including when OR REPLACE
          // replaced an older row.
          final Long _result = __insertionAdapterOfOrderNew.insertAndReturnId(order);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteOrder(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is released in the outer finally block, so it goes back for reuse even if
        // the transaction or the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOrder.acquire();
        try {
          __db.beginTransaction();
          try {
            // The count of deleted rows is discarded; on an empty table this simply deletes zero
            // rows and still succeeds.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            // Unit.INSTANCE is Kotlin's value for a function that returns nothing.
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteOrder.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getOrder(final Continuation<? super OrderNew> $completion) {
    // There is no ORDER BY, so with several rows stored, which one LIMIT 1 returns is not fixed
    // by the query.
    final String _sql = "SELECT * FROM order_table LIMIT 1";
    // The query has no placeholders, so it is acquired with zero bind arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The signal is handed to CoroutinesRoom.execute so that cancelling the calling coroutine can
    // cancel the read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks this as a read that needs no transaction, unlike the two writes.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<OrderNew>() {
      @Override
      public OrderNew call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name once, before the row is read; a column missing
          // from the result makes getColumnIndexOrThrow throw instead of reading the wrong cell.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfDriverId = CursorUtil.getColumnIndexOrThrow(_cursor, "driverId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStartLat = CursorUtil.getColumnIndexOrThrow(_cursor, "startLat");
          final int _cursorIndexOfStartLon = CursorUtil.getColumnIndexOrThrow(_cursor, "startLon");
          final int _cursorIndexOfFinishLat = CursorUtil.getColumnIndexOrThrow(_cursor, "finishLat");
          final int _cursorIndexOfFinishLon = CursorUtil.getColumnIndexOrThrow(_cursor, "finishLon");
          final int _cursorIndexOfOrderVia = CursorUtil.getColumnIndexOrThrow(_cursor, "orderVia");
          final int _cursorIndexOfIsStarted = CursorUtil.getColumnIndexOrThrow(_cursor, "isStarted");
          final int _cursorIndexOfTariffName = CursorUtil.getColumnIndexOrThrow(_cursor, "tariffName");
          final int _cursorIndexOfTariffBeginPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tariffBeginPrice");
          final int _cursorIndexOfTariffInCityPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tariffInCityPrice");
          final int _cursorIndexOfTariffOutCityPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tariffOutCityPrice");
          final int _cursorIndexOfTariffWaitPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "tariffWaitPrice");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "clientId");
          final int _cursorIndexOfClientPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "clientPhoneNumber");
          final int _cursorIndexOfStartAddressName = CursorUtil.getColumnIndexOrThrow(_cursor, "startAddressName");
          final int _cursorIndexOfFinishAddressName = CursorUtil.getColumnIndexOrThrow(_cursor, "finishAddressName");
          final int _cursorIndexOfInCityMeter = CursorUtil.getColumnIndexOrThrow(_cursor, "inCityMeter");
          final int _cursorIndexOfOutCityMeter = CursorUtil.getColumnIndexOrThrow(_cursor, "outCityMeter");
          final int _cursorIndexOfWaitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "waitTime");
          final int _cursorIndexOfWaitingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "waitingTime");
          final int _cursorIndexOfAdditiveActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "additiveActivity");
          final int _cursorIndexOfDecreasedActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "decreasedActivity");
          final int _cursorIndexOfIsTaximeter = CursorUtil.getColumnIndexOrThrow(_cursor, "isTaximeter");
          final int _cursorIndexOfAdditionalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "additionalPrice");
          final OrderNew _result;
          // moveToFirst is false when the table has no rows, which is the only path that returns
          // null.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpDriverId;
            _tmpDriverId = _cursor.getInt(_cursorIndexOfDriverId);
            final String _tmpName;
            // Nullable columns are tested with isNull first because getString, getDouble and
            // getInt return primitives or values, not null. This keeps a stored NULL distinct
            // from, for example, 0 or 0.0.
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final double _tmpStartLat;
            // startLat and startLon map to primitive doubles, so they are read without a null
            // check.
            _tmpStartLat = _cursor.getDouble(_cursorIndexOfStartLat);
            final double _tmpStartLon;
            _tmpStartLon = _cursor.getDouble(_cursorIndexOfStartLon);
            final Double _tmpFinishLat;
            if (_cursor.isNull(_cursorIndexOfFinishLat)) {
              _tmpFinishLat = null;
            } else {
              _tmpFinishLat = _cursor.getDouble(_cursorIndexOfFinishLat);
            }
            final Double _tmpFinishLon;
            if (_cursor.isNull(_cursorIndexOfFinishLon)) {
              _tmpFinishLon = null;
            } else {
              _tmpFinishLon = _cursor.getDouble(_cursorIndexOfFinishLon);
            }
            final String _tmpOrderVia;
            if (_cursor.isNull(_cursorIndexOfOrderVia)) {
              _tmpOrderVia = null;
            } else {
              _tmpOrderVia = _cursor.getString(_cursorIndexOfOrderVia);
            }
            final boolean _tmpIsStarted;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsStarted);
            // Any non-zero integer reads as true; for example, a stored 2 becomes true, not an
            // error.
            _tmpIsStarted = _tmp != 0;
            final String _tmpTariffName;
            if (_cursor.isNull(_cursorIndexOfTariffName)) {
              _tmpTariffName = null;
            } else {
              _tmpTariffName = _cursor.getString(_cursorIndexOfTariffName);
            }
            final int _tmpTariffBeginPrice;
            _tmpTariffBeginPrice = _cursor.getInt(_cursorIndexOfTariffBeginPrice);
            final int _tmpTariffInCityPrice;
            _tmpTariffInCityPrice = _cursor.getInt(_cursorIndexOfTariffInCityPrice);
            final int _tmpTariffOutCityPrice;
            _tmpTariffOutCityPrice = _cursor.getInt(_cursorIndexOfTariffOutCityPrice);
            final int _tmpTariffWaitPrice;
            _tmpTariffWaitPrice = _cursor.getInt(_cursorIndexOfTariffWaitPrice);
            final int _tmpClientId;
            _tmpClientId = _cursor.getInt(_cursorIndexOfClientId);
            final String _tmpClientPhoneNumber;
            if (_cursor.isNull(_cursorIndexOfClientPhoneNumber)) {
              _tmpClientPhoneNumber = null;
            } else {
              _tmpClientPhoneNumber = _cursor.getString(_cursorIndexOfClientPhoneNumber);
            }
            final String _tmpStartAddressName;
            if (_cursor.isNull(_cursorIndexOfStartAddressName)) {
              _tmpStartAddressName = null;
            } else {
              _tmpStartAddressName = _cursor.getString(_cursorIndexOfStartAddressName);
            }
            final String _tmpFinishAddressName;
            if (_cursor.isNull(_cursorIndexOfFinishAddressName)) {
              _tmpFinishAddressName = null;
            } else {
              _tmpFinishAddressName = _cursor.getString(_cursorIndexOfFinishAddressName);
            }
            final Integer _tmpInCityMeter;
            if (_cursor.isNull(_cursorIndexOfInCityMeter)) {
              _tmpInCityMeter = null;
            } else {
              // The value is boxed into Integer so it can keep null; 42 in the cell gives Integer
              // 42, and NULL gives null.
              _tmpInCityMeter = _cursor.getInt(_cursorIndexOfInCityMeter);
            }
            final Integer _tmpOutCityMeter;
            if (_cursor.isNull(_cursorIndexOfOutCityMeter)) {
              _tmpOutCityMeter = null;
            } else {
              _tmpOutCityMeter = _cursor.getInt(_cursorIndexOfOutCityMeter);
            }
            final Integer _tmpWaitTime;
            if (_cursor.isNull(_cursorIndexOfWaitTime)) {
              _tmpWaitTime = null;
            } else {
              _tmpWaitTime = _cursor.getInt(_cursorIndexOfWaitTime);
            }
            final int _tmpWaitingTime;
            _tmpWaitingTime = _cursor.getInt(_cursorIndexOfWaitingTime);
            final int _tmpAdditiveActivity;
            _tmpAdditiveActivity = _cursor.getInt(_cursorIndexOfAdditiveActivity);
            final int _tmpDecreasedActivity;
            _tmpDecreasedActivity = _cursor.getInt(_cursorIndexOfDecreasedActivity);
            final boolean _tmpIsTaximeter;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsTaximeter);
            _tmpIsTaximeter = _tmp_1 != 0;
            final boolean _tmpAdditionalPrice;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfAdditionalPrice);
            _tmpAdditionalPrice = _tmp_2 != 0;
            // Arguments follow OrderNew's constructor order. Several neighbours share a type, such
            // as the four int prices, so swapping two of them would still compile but mix up the
            // values.
            _result = new OrderNew(_tmpId,_tmpDriverId,_tmpName,_tmpStartLat,_tmpStartLon,_tmpFinishLat,_tmpFinishLon,_tmpOrderVia,_tmpIsStarted,_tmpTariffName,_tmpTariffBeginPrice,_tmpTariffInCityPrice,_tmpTariffOutCityPrice,_tmpTariffWaitPrice,_tmpClientId,_tmpClientPhoneNumber,_tmpStartAddressName,_tmpFinishAddressName,_tmpInCityMeter,_tmpOutCityMeter,_tmpWaitTime,_tmpWaitingTime,_tmpAdditiveActivity,_tmpDecreasedActivity,_tmpIsTaximeter,_tmpAdditionalPrice);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released in finally, so both happen even if
          // a read throws. The query is acquired once outside the callable, so it can serve only
          // this one execution.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // The list is empty because every field maps directly to a SQLite type (ints, doubles, strings,
  // boxed numbers and booleans stored as 0 or 1), so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
