/*
 * Stores and reads NormalizedEntry rows of the `normalized` table through Room, with each
 * operation exposed as a Kotlin suspend function that passes a Callable to CoroutinesRoom.execute.
 * Writes (insert, delete, truncate) run inside a database transaction and use statements set up
 * once in the constructor and reused on every call. Reads acquire a pooled RoomSQLiteQuery and
 * bind its arguments before execute is called, then turn cursor rows into NormalizedEntry objects
 * inside the callable. Each entry is built from the columns sixteen to twenty through its
 * constructor, and id and one to fifteen are then filled in through setters. All methods share the
 * single RoomDatabase given to the constructor.
 */
package org.mitetix.stockscan.data.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.mitetix.stockscan.data.model.NormalizedEntry;

/**
 * Implements NormalizedEntryDao against one RoomDatabase; instances hold no per-call state, so
 * concurrent calls share only the reusable statements held in the fields below.
 */
@SuppressWarnings("unchecked")
public final class NormalizedEntryDao_Impl implements NormalizedEntryDao {
  /**
   * Database that every query, transaction and reusable statement in this class runs against; it
   * is fixed at construction and never replaced.
   */
  private final RoomDatabase __db;

  /**
   * Reusable INSERT OR REPLACE statement for whole entities, built once and then bound again for
   * each insert call.
   */
  private final EntityInsertionAdapter<NormalizedEntry> __insertionAdapterOfNormalizedEntry;

  /**
   * Reusable DELETE-by-id statement; only the id of the entity passed in affects which row goes.
   */
  private final EntityDeletionOrUpdateAdapter<NormalizedEntry> __deletionAdapterOfNormalizedEntry;

  /**
   * Reusable statement that empties the table; truncate must acquire it before use and release it
   * afterwards so that later calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfTruncate;

  /**
   * Builds the three reusable statements up front; none of them touches the database until a DAO
   * method runs.
   */
  public NormalizedEntryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Column list and binding order must stay in step: the n-th name in the INSERT matches bind
    // index n, so sixteen is 1, id is 6 and fifteen is 21.
    this.__insertionAdapterOfNormalizedEntry = new EntityInsertionAdapter<NormalizedEntry>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that breaks a primary key or unique constraint is deleted and
        // this entity written in its place, instead of the insert failing.
        return "INSERT OR REPLACE INTO `normalized` (`sixteen`,`seventeen`,`eighteen`,`nineteen`,`twenty`,`id`,`one`,`two`,`three`,`four`,`five`,`six`,`seven`,`eight`,`nine`,`ten`,`eleven`,`twelve`,`thirteen`,`fourteen`,`fifteen`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NormalizedEntry value) {
        // Every nullable getter is checked first because bindString needs a non-null value; a null
        // field is stored as SQL NULL rather than as text.
        if (value.getSixteen() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSixteen());
        }
        if (value.getSeventeen() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSeventeen());
        }
        if (value.getEighteen() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEighteen());
        }
        if (value.getNineteen() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNineteen());
        }
        if (value.getTwenty() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTwenty());
        }
        // id is the only numeric column written here; the boxed Integer from getId is widened to
        // long for bindLong, and a null id binds NULL to the id column.
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getId());
        }
        // Columns one to fifteen follow at indices 7 to 21, after id, in the same order they
        // appear in the INSERT column list above.
        if (value.getOne() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOne());
        }
        if (value.getTwo() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTwo());
        }
        if (value.getThree() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getThree());
        }
        if (value.getFour() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFour());
        }
        if (value.getFive() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFive());
        }
        if (value.getSix() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSix());
        }
        if (value.getSeven() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getSeven());
        }
        if (value.getEight() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getEight());
        }
        if (value.getNine() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getNine());
        }
        if (value.getTen() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTen());
        }
        if (value.getEleven() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getEleven());
        }
        if (value.getTwelve() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getTwelve());
        }
        if (value.getThirteen() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getThirteen());
        }
        if (value.getFourteen() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getFourteen());
        }
        if (value.getFifteen() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getFifteen());
        }
      }
    };
    // Deletion needs only the key, so the other twenty fields of the entity are ignored when the
    // row is chosen.
    this.__deletionAdapterOfNormalizedEntry = new EntityDeletionOrUpdateAdapter<NormalizedEntry>(__db) {
      @Override
      public String createQuery() {
        // Matching uses equality on id, so at most the rows carrying that id are removed and
        // nothing else in the table changes.
        return "DELETE FROM `normalized` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NormalizedEntry value) {
        // A null id binds NULL, and in SQL `id = NULL` is never true, so deleting an entity whose
        // id is null removes no rows.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // Holds one compiled DELETE with no arguments; SharedSQLiteStatement hands the same compiled
    // statement out again after release.
    this.__preparedStmtOfTruncate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause every row of `normalized` is removed, while the table itself stays
        // in place.
        final String _query = "DELETE FROM normalized";
        return _query;
      }
    };
  }

  /**
   * Object return plus a trailing Continuation is how a Kotlin suspend function looks from Java:
   * the caller gets either Unit or a suspension marker and is resumed through the continuation.
   */
  @Override
  public Object insert(final NormalizedEntry entity,
      final Continuation<? super Unit> continuation) {
    // The true flag asks CoroutinesRoom to run the callable in a transaction context, suspending
    // the caller until the write has finished.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The explicit transaction makes the insert commit as a unit; if insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the write back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfNormalizedEntry.insert(entity);
          // Must come after the write and before endTransaction; moving it earlier would commit
          // even when the insert fails partway.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs on success and on exception, so the transaction is closed on both paths and a
          // failed insert leaves no open transaction behind.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Removes the row whose id equals entity.getId(); an id with no matching row, or a null id,
   * completes normally with nothing deleted.
   */
  @Override
  public Object delete(final NormalizedEntry entity,
      final Continuation<? super Unit> continuation) {
    // Same transactional CoroutinesRoom path as insert, so a delete and an insert from different
    // coroutines do not interleave inside one transaction.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle binds the id, runs the DELETE and returns the number of rows removed; that
          // count is dropped here, so callers cannot tell whether anything matched.
          __deletionAdapterOfNormalizedEntry.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Clears the whole table in one transaction; afterwards findAll returns an empty list and
   * noOfRecords returns 0.
   */
  @Override
  public Object truncate(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is taken before the transaction begins and is released only in the finally
        // block, so it stays reserved for the whole of this call.
        final SupportSQLiteStatement _stmt = __preparedStmtOfTruncate.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns how many rows were removed, which is discarded; the method
          // only signals completion with Unit.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release follows endTransaction so the shared statement is given back even when the
          // delete throws; skipping it would stop later calls from reusing it.
          __preparedStmtOfTruncate.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Looks up one row by primary key value and resolves to the mapped entry, or to null when no row
   * has that id.
   */
  @Override
  public Object find(final int id, final Continuation<? super NormalizedEntry> continuation) {
    final String _sql = "SELECT * FROM normalized WHERE id=?";
    // Takes a pooled query with room for one argument; it is bound here, before execute, and
    // returned to the pool in the callable's finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int id is widened to long for binding, e.g. find(42) binds 42L and selects the row whose
    // id is 42.
    _statement.bindLong(_argIndex, id);
    // Passing this signal to execute lets cancelling the calling coroutine cancel the pending
    // read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag means the read does not open a transaction of its own, unlike the three write
    // methods.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<NormalizedEntry>() {
      @Override
      public NormalizedEntry call() throws Exception {
        // The query runs only when the callable does, so the cursor lives entirely inside this try
        // block.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up by name once per query; a missing column throws here,
          // before any row is read, instead of yielding wrong values.
          final int _cursorIndexOfSixteen = CursorUtil.getColumnIndexOrThrow(_cursor, "sixteen");
          final int _cursorIndexOfSeventeen = CursorUtil.getColumnIndexOrThrow(_cursor, "seventeen");
          final int _cursorIndexOfEighteen = CursorUtil.getColumnIndexOrThrow(_cursor, "eighteen");
          final int _cursorIndexOfNineteen = CursorUtil.getColumnIndexOrThrow(_cursor, "nineteen");
          final int _cursorIndexOfTwenty = CursorUtil.getColumnIndexOrThrow(_cursor, "twenty");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOne = CursorUtil.getColumnIndexOrThrow(_cursor, "one");
          final int _cursorIndexOfTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "two");
          final int _cursorIndexOfThree = CursorUtil.getColumnIndexOrThrow(_cursor, "three");
          final int _cursorIndexOfFour = CursorUtil.getColumnIndexOrThrow(_cursor, "four");
          final int _cursorIndexOfFive = CursorUtil.getColumnIndexOrThrow(_cursor, "five");
          final int _cursorIndexOfSix = CursorUtil.getColumnIndexOrThrow(_cursor, "six");
          final int _cursorIndexOfSeven = CursorUtil.getColumnIndexOrThrow(_cursor, "seven");
          final int _cursorIndexOfEight = CursorUtil.getColumnIndexOrThrow(_cursor, "eight");
          final int _cursorIndexOfNine = CursorUtil.getColumnIndexOrThrow(_cursor, "nine");
          final int _cursorIndexOfTen = CursorUtil.getColumnIndexOrThrow(_cursor, "ten");
          final int _cursorIndexOfEleven = CursorUtil.getColumnIndexOrThrow(_cursor, "eleven");
          final int _cursorIndexOfTwelve = CursorUtil.getColumnIndexOrThrow(_cursor, "twelve");
          final int _cursorIndexOfThirteen = CursorUtil.getColumnIndexOrThrow(_cursor, "thirteen");
          final int _cursorIndexOfFourteen = CursorUtil.getColumnIndexOrThrow(_cursor, "fourteen");
          final int _cursorIndexOfFifteen = CursorUtil.getColumnIndexOrThrow(_cursor, "fifteen");
          // Stays null unless the cursor has a row; it is assigned exactly once on either branch.
          final NormalizedEntry _result;
          // Only the first row is read; an empty result skips all mapping and returns null.
          if(_cursor.moveToFirst()) {
            final String _tmpSixteen;
            if (_cursor.isNull(_cursorIndexOfSixteen)) {
              _tmpSixteen = null;
            } else {
              _tmpSixteen = _cursor.getString(_cursorIndexOfSixteen);
            }
            final String _tmpSeventeen;
            if (_cursor.isNull(_cursorIndexOfSeventeen)) {
              _tmpSeventeen = null;
            } else {
              _tmpSeventeen = _cursor.getString(_cursorIndexOfSeventeen);
            }
            final String _tmpEighteen;
            if (_cursor.isNull(_cursorIndexOfEighteen)) {
              _tmpEighteen = null;
            } else {
              _tmpEighteen = _cursor.getString(_cursorIndexOfEighteen);
            }
            final String _tmpNineteen;
            if (_cursor.isNull(_cursorIndexOfNineteen)) {
              _tmpNineteen = null;
            } else {
              _tmpNineteen = _cursor.getString(_cursorIndexOfNineteen);
            }
            final String _tmpTwenty;
            if (_cursor.isNull(_cursorIndexOfTwenty)) {
              _tmpTwenty = null;
            } else {
              _tmpTwenty = _cursor.getString(_cursorIndexOfTwenty);
            }
            // Constructor arguments are the five columns sixteen to twenty in that order; swapping
            // them would silently store values in the wrong fields.
            _result = new NormalizedEntry(_tmpSixteen,_tmpSeventeen,_tmpEighteen,_tmpNineteen,_tmpTwenty);
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              // getInt reads id as a 32-bit value, which matches the Integer type that setId
              // takes.
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            // id and the columns one to fifteen are filled in through setters after construction,
            // each set to null when its column is NULL.
            _result.setId(_tmpId);
            final String _tmpOne;
            if (_cursor.isNull(_cursorIndexOfOne)) {
              _tmpOne = null;
            } else {
              _tmpOne = _cursor.getString(_cursorIndexOfOne);
            }
            _result.setOne(_tmpOne);
            final String _tmpTwo;
            if (_cursor.isNull(_cursorIndexOfTwo)) {
              _tmpTwo = null;
            } else {
              _tmpTwo = _cursor.getString(_cursorIndexOfTwo);
            }
            _result.setTwo(_tmpTwo);
            final String _tmpThree;
            if (_cursor.isNull(_cursorIndexOfThree)) {
              _tmpThree = null;
            } else {
              _tmpThree = _cursor.getString(_cursorIndexOfThree);
            }
            _result.setThree(_tmpThree);
            final String _tmpFour;
            if (_cursor.isNull(_cursorIndexOfFour)) {
              _tmpFour = null;
            } else {
              _tmpFour = _cursor.getString(_cursorIndexOfFour);
            }
            _result.setFour(_tmpFour);
            final String _tmpFive;
            if (_cursor.isNull(_cursorIndexOfFive)) {
              _tmpFive = null;
            } else {
              _tmpFive = _cursor.getString(_cursorIndexOfFive);
            }
            _result.setFive(_tmpFive);
            final String _tmpSix;
            if (_cursor.isNull(_cursorIndexOfSix)) {
              _tmpSix = null;
            } else {
              _tmpSix = _cursor.getString(_cursorIndexOfSix);
            }
            _result.setSix(_tmpSix);
            final String _tmpSeven;
            if (_cursor.isNull(_cursorIndexOfSeven)) {
              _tmpSeven = null;
            } else {
              _tmpSeven = _cursor.getString(_cursorIndexOfSeven);
            }
            _result.setSeven(_tmpSeven);
            final String _tmpEight;
            if (_cursor.isNull(_cursorIndexOfEight)) {
              _tmpEight = null;
            } else {
              _tmpEight = _cursor.getString(_cursorIndexOfEight);
            }
            _result.setEight(_tmpEight);
            final String _tmpNine;
            if (_cursor.isNull(_cursorIndexOfNine)) {
              _tmpNine = null;
            } else {
              _tmpNine = _cursor.getString(_cursorIndexOfNine);
            }
            _result.setNine(_tmpNine);
            final String _tmpTen;
            if (_cursor.isNull(_cursorIndexOfTen)) {
              _tmpTen = null;
            } else {
              _tmpTen = _cursor.getString(_cursorIndexOfTen);
            }
            _result.setTen(_tmpTen);
            final String _tmpEleven;
            if (_cursor.isNull(_cursorIndexOfEleven)) {
              _tmpEleven = null;
            } else {
              _tmpEleven = _cursor.getString(_cursorIndexOfEleven);
            }
            _result.setEleven(_tmpEleven);
            final String _tmpTwelve;
            if (_cursor.isNull(_cursorIndexOfTwelve)) {
              _tmpTwelve = null;
            } else {
              _tmpTwelve = _cursor.getString(_cursorIndexOfTwelve);
            }
            _result.setTwelve(_tmpTwelve);
            final String _tmpThirteen;
            if (_cursor.isNull(_cursorIndexOfThirteen)) {
              _tmpThirteen = null;
            } else {
              _tmpThirteen = _cursor.getString(_cursorIndexOfThirteen);
            }
            _result.setThirteen(_tmpThirteen);
            final String _tmpFourteen;
            if (_cursor.isNull(_cursorIndexOfFourteen)) {
              _tmpFourteen = null;
            } else {
              _tmpFourteen = _cursor.getString(_cursorIndexOfFourteen);
            }
            _result.setFourteen(_tmpFourteen);
            final String _tmpFifteen;
            if (_cursor.isNull(_cursorIndexOfFifteen)) {
              _tmpFifteen = null;
            } else {
              _tmpFifteen = _cursor.getString(_cursorIndexOfFifteen);
            }
            _result.setFifteen(_tmpFifteen);
          } else {
            // No row matched, so the suspend call resumes with null instead of throwing.
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query happen on success and on failure, so
          // neither leaks when mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Counts the rows in `normalized` and resolves to that number as an Integer.
   */
  @Override
  public Object noOfRecords(final Continuation<? super Integer> continuation) {
    // COUNT(*) returns exactly one row even for an empty table, so an empty table gives 0 rather
    // than null.
    final String _sql = "SELECT COUNT(*) FROM normalized";
    // Zero arguments are reserved because the COUNT query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // With COUNT(*) the cursor has one row, so this branch takes the count from column 0;
          // the else branch is reached only if the cursor comes back empty.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // Column 0 is read by position because COUNT(*) is the only column in the result.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Returns every entry in the table sorted by ascending id; an empty table gives an empty list,
   * never null.
   */
  @Override
  public Object findAll(final Continuation<? super List<NormalizedEntry>> continuation) {
    // ORDER BY id makes the list order stable between calls; without it SQLite may return rows in
    // any order.
    final String _sql = "SELECT * FROM normalized ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<NormalizedEntry>>() {
      @Override
      public List<NormalizedEntry> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSixteen = CursorUtil.getColumnIndexOrThrow(_cursor, "sixteen");
          final int _cursorIndexOfSeventeen = CursorUtil.getColumnIndexOrThrow(_cursor, "seventeen");
          final int _cursorIndexOfEighteen = CursorUtil.getColumnIndexOrThrow(_cursor, "eighteen");
          final int _cursorIndexOfNineteen = CursorUtil.getColumnIndexOrThrow(_cursor, "nineteen");
          final int _cursorIndexOfTwenty = CursorUtil.getColumnIndexOrThrow(_cursor, "twenty");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOne = CursorUtil.getColumnIndexOrThrow(_cursor, "one");
          final int _cursorIndexOfTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "two");
          final int _cursorIndexOfThree = CursorUtil.getColumnIndexOrThrow(_cursor, "three");
          final int _cursorIndexOfFour = CursorUtil.getColumnIndexOrThrow(_cursor, "four");
          final int _cursorIndexOfFive = CursorUtil.getColumnIndexOrThrow(_cursor, "five");
          final int _cursorIndexOfSix = CursorUtil.getColumnIndexOrThrow(_cursor, "six");
          final int _cursorIndexOfSeven = CursorUtil.getColumnIndexOrThrow(_cursor, "seven");
          final int _cursorIndexOfEight = CursorUtil.getColumnIndexOrThrow(_cursor, "eight");
          final int _cursorIndexOfNine = CursorUtil.getColumnIndexOrThrow(_cursor, "nine");
          final int _cursorIndexOfTen = CursorUtil.getColumnIndexOrThrow(_cursor, "ten");
          final int _cursorIndexOfEleven = CursorUtil.getColumnIndexOrThrow(_cursor, "eleven");
          final int _cursorIndexOfTwelve = CursorUtil.getColumnIndexOrThrow(_cursor, "twelve");
          final int _cursorIndexOfThirteen = CursorUtil.getColumnIndexOrThrow(_cursor, "thirteen");
          final int _cursorIndexOfFourteen = CursorUtil.getColumnIndexOrThrow(_cursor, "fourteen");
          final int _cursorIndexOfFifteen = CursorUtil.getColumnIndexOrThrow(_cursor, "fifteen");
          // The list is sized from getCount up front, e.g. 250 rows gives capacity 250, so add
          // never has to grow it during the loop.
          final List<NormalizedEntry> _result = new ArrayList<NormalizedEntry>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext reaches row one on the first
          // pass and returns false at the end, or at once for an empty table.
          while(_cursor.moveToNext()) {
            final NormalizedEntry _item;
            final String _tmpSixteen;
            if (_cursor.isNull(_cursorIndexOfSixteen)) {
              _tmpSixteen = null;
            } else {
              _tmpSixteen = _cursor.getString(_cursorIndexOfSixteen);
            }
            final String _tmpSeventeen;
            if (_cursor.isNull(_cursorIndexOfSeventeen)) {
              _tmpSeventeen = null;
            } else {
              _tmpSeventeen = _cursor.getString(_cursorIndexOfSeventeen);
            }
            final String _tmpEighteen;
            if (_cursor.isNull(_cursorIndexOfEighteen)) {
              _tmpEighteen = null;
            } else {
              _tmpEighteen = _cursor.getString(_cursorIndexOfEighteen);
            }
            final String _tmpNineteen;
            if (_cursor.isNull(_cursorIndexOfNineteen)) {
              _tmpNineteen = null;
            } else {
              _tmpNineteen = _cursor.getString(_cursorIndexOfNineteen);
            }
            final String _tmpTwenty;
            if (_cursor.isNull(_cursorIndexOfTwenty)) {
              _tmpTwenty = null;
            } else {
              _tmpTwenty = _cursor.getString(_cursorIndexOfTwenty);
            }
            // Each row gets a new NormalizedEntry, built the same way as in find: constructor for
            // sixteen to twenty, setters for the rest.
            _item = new NormalizedEntry(_tmpSixteen,_tmpSeventeen,_tmpEighteen,_tmpNineteen,_tmpTwenty);
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpOne;
            if (_cursor.isNull(_cursorIndexOfOne)) {
              _tmpOne = null;
            } else {
              _tmpOne = _cursor.getString(_cursorIndexOfOne);
            }
            _item.setOne(_tmpOne);
            final String _tmpTwo;
            if (_cursor.isNull(_cursorIndexOfTwo)) {
              _tmpTwo = null;
            } else {
              _tmpTwo = _cursor.getString(_cursorIndexOfTwo);
            }
            _item.setTwo(_tmpTwo);
            final String _tmpThree;
            if (_cursor.isNull(_cursorIndexOfThree)) {
              _tmpThree = null;
            } else {
              _tmpThree = _cursor.getString(_cursorIndexOfThree);
            }
            _item.setThree(_tmpThree);
            final String _tmpFour;
            if (_cursor.isNull(_cursorIndexOfFour)) {
              _tmpFour = null;
            } else {
              _tmpFour = _cursor.getString(_cursorIndexOfFour);
            }
            _item.setFour(_tmpFour);
            final String _tmpFive;
            if (_cursor.isNull(_cursorIndexOfFive)) {
              _tmpFive = null;
            } else {
              _tmpFive = _cursor.getString(_cursorIndexOfFive);
            }
            _item.setFive(_tmpFive);
            final String _tmpSix;
            if (_cursor.isNull(_cursorIndexOfSix)) {
              _tmpSix = null;
            } else {
              _tmpSix = _cursor.getString(_cursorIndexOfSix);
            }
            _item.setSix(_tmpSix);
            final String _tmpSeven;
            if (_cursor.isNull(_cursorIndexOfSeven)) {
              _tmpSeven = null;
            } else {
              _tmpSeven = _cursor.getString(_cursorIndexOfSeven);
            }
            _item.setSeven(_tmpSeven);
            final String _tmpEight;
            if (_cursor.isNull(_cursorIndexOfEight)) {
              _tmpEight = null;
            } else {
              _tmpEight = _cursor.getString(_cursorIndexOfEight);
            }
            _item.setEight(_tmpEight);
            final String _tmpNine;
            if (_cursor.isNull(_cursorIndexOfNine)) {
              _tmpNine = null;
            } else {
              _tmpNine = _cursor.getString(_cursorIndexOfNine);
            }
            _item.setNine(_tmpNine);
            final String _tmpTen;
            if (_cursor.isNull(_cursorIndexOfTen)) {
              _tmpTen = null;
            } else {
              _tmpTen = _cursor.getString(_cursorIndexOfTen);
            }
            _item.setTen(_tmpTen);
            final String _tmpEleven;
            if (_cursor.isNull(_cursorIndexOfEleven)) {
              _tmpEleven = null;
            } else {
              _tmpEleven = _cursor.getString(_cursorIndexOfEleven);
            }
            _item.setEleven(_tmpEleven);
            final String _tmpTwelve;
            if (_cursor.isNull(_cursorIndexOfTwelve)) {
              _tmpTwelve = null;
            } else {
              _tmpTwelve = _cursor.getString(_cursorIndexOfTwelve);
            }
            _item.setTwelve(_tmpTwelve);
            final String _tmpThirteen;
            if (_cursor.isNull(_cursorIndexOfThirteen)) {
              _tmpThirteen = null;
            } else {
              _tmpThirteen = _cursor.getString(_cursorIndexOfThirteen);
            }
            _item.setThirteen(_tmpThirteen);
            final String _tmpFourteen;
            if (_cursor.isNull(_cursorIndexOfFourteen)) {
              _tmpFourteen = null;
            } else {
              _tmpFourteen = _cursor.getString(_cursorIndexOfFourteen);
            }
            _item.setFourteen(_tmpFourteen);
            final String _tmpFifteen;
            if (_cursor.isNull(_cursorIndexOfFifteen)) {
              _tmpFifteen = null;
            } else {
              _tmpFifteen = _cursor.getString(_cursorIndexOfFifteen);
            }
            _item.setFifteen(_tmpFifteen);
            // Entries are appended in cursor order, so the list keeps the ascending-id order of
            // the query.
            _result.add(_item);
          }
          // Returns the full list at once; every row has been read into memory before the cursor
          // is closed.
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Finds the entry whose sixteen column equals the given nfc value and resolves to it, or to null
   * when none matches.
   */
  @Override
  public Object findByNfc(final String nfc, final Continuation<? super NormalizedEntry> continuation) {
    // Filtering is on the sixteen column, the first constructor argument of NormalizedEntry,
    // rather than on id.
    final String _sql = "SELECT * FROM normalized where sixteen=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null nfc binds NULL, and `sixteen = NULL` is never true in SQL, so findByNfc(null)
    // resolves to null even when rows have a NULL sixteen.
    if (nfc == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nfc);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<NormalizedEntry>() {
      @Override
      public NormalizedEntry call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSixteen = CursorUtil.getColumnIndexOrThrow(_cursor, "sixteen");
          final int _cursorIndexOfSeventeen = CursorUtil.getColumnIndexOrThrow(_cursor, "seventeen");
          final int _cursorIndexOfEighteen = CursorUtil.getColumnIndexOrThrow(_cursor, "eighteen");
          final int _cursorIndexOfNineteen = CursorUtil.getColumnIndexOrThrow(_cursor, "nineteen");
          final int _cursorIndexOfTwenty = CursorUtil.getColumnIndexOrThrow(_cursor, "twenty");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOne = CursorUtil.getColumnIndexOrThrow(_cursor, "one");
          final int _cursorIndexOfTwo = CursorUtil.getColumnIndexOrThrow(_cursor, "two");
          final int _cursorIndexOfThree = CursorUtil.getColumnIndexOrThrow(_cursor, "three");
          final int _cursorIndexOfFour = CursorUtil.getColumnIndexOrThrow(_cursor, "four");
          final int _cursorIndexOfFive = CursorUtil.getColumnIndexOrThrow(_cursor, "five");
          final int _cursorIndexOfSix = CursorUtil.getColumnIndexOrThrow(_cursor, "six");
          final int _cursorIndexOfSeven = CursorUtil.getColumnIndexOrThrow(_cursor, "seven");
          final int _cursorIndexOfEight = CursorUtil.getColumnIndexOrThrow(_cursor, "eight");
          final int _cursorIndexOfNine = CursorUtil.getColumnIndexOrThrow(_cursor, "nine");
          final int _cursorIndexOfTen = CursorUtil.getColumnIndexOrThrow(_cursor, "ten");
          final int _cursorIndexOfEleven = CursorUtil.getColumnIndexOrThrow(_cursor, "eleven");
          final int _cursorIndexOfTwelve = CursorUtil.getColumnIndexOrThrow(_cursor, "twelve");
          final int _cursorIndexOfThirteen = CursorUtil.getColumnIndexOrThrow(_cursor, "thirteen");
          final int _cursorIndexOfFourteen = CursorUtil.getColumnIndexOrThrow(_cursor, "fourteen");
          final int _cursorIndexOfFifteen = CursorUtil.getColumnIndexOrThrow(_cursor, "fifteen");
          final NormalizedEntry _result;
          // If several rows share the same sixteen value, only the first one the cursor yields is
          // returned; with no ORDER BY, which one that is is not fixed.
          if(_cursor.moveToFirst()) {
            final String _tmpSixteen;
            if (_cursor.isNull(_cursorIndexOfSixteen)) {
              _tmpSixteen = null;
            } else {
              _tmpSixteen = _cursor.getString(_cursorIndexOfSixteen);
            }
            final String _tmpSeventeen;
            if (_cursor.isNull(_cursorIndexOfSeventeen)) {
              _tmpSeventeen = null;
            } else {
              _tmpSeventeen = _cursor.getString(_cursorIndexOfSeventeen);
            }
            final String _tmpEighteen;
            if (_cursor.isNull(_cursorIndexOfEighteen)) {
              _tmpEighteen = null;
            } else {
              _tmpEighteen = _cursor.getString(_cursorIndexOfEighteen);
            }
            final String _tmpNineteen;
            if (_cursor.isNull(_cursorIndexOfNineteen)) {
              _tmpNineteen = null;
            } else {
              _tmpNineteen = _cursor.getString(_cursorIndexOfNineteen);
            }
            final String _tmpTwenty;
            if (_cursor.isNull(_cursorIndexOfTwenty)) {
              _tmpTwenty = null;
            } else {
              _tmpTwenty = _cursor.getString(_cursorIndexOfTwenty);
            }
            // Same mapping as find and findAll, so any change to the columns or the constructor
            // has to be made in all three methods.
            _result = new NormalizedEntry(_tmpSixteen,_tmpSeventeen,_tmpEighteen,_tmpNineteen,_tmpTwenty);
            final Integer _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final String _tmpOne;
            if (_cursor.isNull(_cursorIndexOfOne)) {
              _tmpOne = null;
            } else {
              _tmpOne = _cursor.getString(_cursorIndexOfOne);
            }
            _result.setOne(_tmpOne);
            final String _tmpTwo;
            if (_cursor.isNull(_cursorIndexOfTwo)) {
              _tmpTwo = null;
            } else {
              _tmpTwo = _cursor.getString(_cursorIndexOfTwo);
            }
            _result.setTwo(_tmpTwo);
            final String _tmpThree;
            if (_cursor.isNull(_cursorIndexOfThree)) {
              _tmpThree = null;
            } else {
              _tmpThree = _cursor.getString(_cursorIndexOfThree);
            }
            _result.setThree(_tmpThree);
            final String _tmpFour;
            if (_cursor.isNull(_cursorIndexOfFour)) {
              _tmpFour = null;
            } else {
              _tmpFour = _cursor.getString(_cursorIndexOfFour);
            }
            _result.setFour(_tmpFour);
            final String _tmpFive;
            if (_cursor.isNull(_cursorIndexOfFive)) {
              _tmpFive = null;
            } else {
              _tmpFive = _cursor.getString(_cursorIndexOfFive);
            }
            _result.setFive(_tmpFive);
            final String _tmpSix;
            if (_cursor.isNull(_cursorIndexOfSix)) {
              _tmpSix = null;
            } else {
              _tmpSix = _cursor.getString(_cursorIndexOfSix);
            }
            _result.setSix(_tmpSix);
            final String _tmpSeven;
            if (_cursor.isNull(_cursorIndexOfSeven)) {
              _tmpSeven = null;
            } else {
              _tmpSeven = _cursor.getString(_cursorIndexOfSeven);
            }
            _result.setSeven(_tmpSeven);
            final String _tmpEight;
            if (_cursor.isNull(_cursorIndexOfEight)) {
              _tmpEight = null;
            } else {
              _tmpEight = _cursor.getString(_cursorIndexOfEight);
            }
            _result.setEight(_tmpEight);
            final String _tmpNine;
            if (_cursor.isNull(_cursorIndexOfNine)) {
              _tmpNine = null;
            } else {
              _tmpNine = _cursor.getString(_cursorIndexOfNine);
            }
            _result.setNine(_tmpNine);
            final String _tmpTen;
            if (_cursor.isNull(_cursorIndexOfTen)) {
              _tmpTen = null;
            } else {
              _tmpTen = _cursor.getString(_cursorIndexOfTen);
            }
            _result.setTen(_tmpTen);
            final String _tmpEleven;
            if (_cursor.isNull(_cursorIndexOfEleven)) {
              _tmpEleven = null;
            } else {
              _tmpEleven = _cursor.getString(_cursorIndexOfEleven);
            }
            _result.setEleven(_tmpEleven);
            final String _tmpTwelve;
            if (_cursor.isNull(_cursorIndexOfTwelve)) {
              _tmpTwelve = null;
            } else {
              _tmpTwelve = _cursor.getString(_cursorIndexOfTwelve);
            }
            _result.setTwelve(_tmpTwelve);
            final String _tmpThirteen;
            if (_cursor.isNull(_cursorIndexOfThirteen)) {
              _tmpThirteen = null;
            } else {
              _tmpThirteen = _cursor.getString(_cursorIndexOfThirteen);
            }
            _result.setThirteen(_tmpThirteen);
            final String _tmpFourteen;
            if (_cursor.isNull(_cursorIndexOfFourteen)) {
              _tmpFourteen = null;
            } else {
              _tmpFourteen = _cursor.getString(_cursorIndexOfFourteen);
            }
            _result.setFourteen(_tmpFourteen);
            final String _tmpFifteen;
            if (_cursor.isNull(_cursorIndexOfFifteen)) {
              _tmpFifteen = null;
            } else {
              _tmpFifteen = _cursor.getString(_cursorIndexOfFifteen);
            }
            _result.setFifteen(_tmpFifteen);
          } else {
            // An unmatched nfc gives null here, so callers must handle a missing entry.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the pooled query goes back, so the pool never holds a
          // query that an open cursor still uses.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Reports that this DAO needs no type converters; every column maps straight to a String or an
   * Integer, so the list is empty.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
