/*
 * Stores, removes, clears and reads rows of the `imported` table for ImportedEntryDao on a shared
 * RoomDatabase, with each operation run as a suspending call through CoroutinesRoom.execute and
 * its Continuation. The constructor prepares three reusable statement holders on that database,
 * and the write methods use them inside an explicit transaction. The read methods build their
 * query, attach a cancellation signal and map cursor rows onto a new ImportedEntry: a nullable
 * integer id plus fifteen nullable string columns named one to fifteen. find uses a fixed id
 * lookup whose columns must all be present, while findByBarcode runs a query supplied by the
 * caller and maps it with a converter that skips any column the result lacks.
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
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.mitetix.stockscan.data.model.ImportedEntry;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ImportedEntryDao_Impl implements ImportedEntryDao {
  // Every adapter, shared statement, query and transaction below runs against this one database,
  // so the write methods can wrap adapter calls in beginTransaction and endTransaction on it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ImportedEntry> __insertionAdapterOfImportedEntry;

  private final EntityDeletionOrUpdateAdapter<ImportedEntry> __deletionAdapterOfImportedEntry;

  // Holds one compiled statement that is handed out by acquire and returned by release, so
  // repeated truncate calls can reuse it instead of compiling it again each time.
  private final SharedSQLiteStatement __preparedStmtOfTruncate;

  public ImportedEntryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds every field of an entry to the insert statement below; with INSERT OR REPLACE, a row
    // that conflicts on a unique or primary key constraint is deleted and replaced instead of
    // making the insert fail.
    this.__insertionAdapterOfImportedEntry = new EntityInsertionAdapter<ImportedEntry>(__db) {
      @Override
      public String createQuery() {
        // The sixteen column names and sixteen placeholders must stay in the same order as the
        // bind indices in bind(); adding a column means adding a name, a placeholder and a bind
        // call together.
        return "INSERT OR REPLACE INTO `imported` (`id`,`one`,`two`,`three`,`four`,`five`,`six`,`seven`,`eight`,`nine`,`ten`,`eleven`,`twelve`,`thirteen`,`fourteen`,`fifteen`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImportedEntry value) {
        // Bind indices start at 1: index 1 takes id, and each string field goes at its number plus
        // one, so getFive lands at index 6 and getFifteen at 16. A null field is bound as SQL NULL
        // instead of being passed to bindLong or bindString.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getOne() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOne());
        }
        if (value.getTwo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTwo());
        }
        if (value.getThree() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getThree());
        }
        if (value.getFour() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFour());
        }
        if (value.getFive() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFive());
        }
        if (value.getSix() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSix());
        }
        if (value.getSeven() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSeven());
        }
        if (value.getEight() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getEight());
        }
        if (value.getNine() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getNine());
        }
        if (value.getTen() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTen());
        }
        if (value.getEleven() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getEleven());
        }
        if (value.getTwelve() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTwelve());
        }
        if (value.getThirteen() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getThirteen());
        }
        if (value.getFourteen() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFourteen());
        }
        if (value.getFifteen() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getFifteen());
        }
      }
    };
    // Deletes by id alone and ignores the fifteen string fields, so any entry object with the
    // right id removes the stored row.
    this.__deletionAdapterOfImportedEntry = new EntityDeletionOrUpdateAdapter<ImportedEntry>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `imported` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ImportedEntry value) {
        // When id is null the statement becomes `id = NULL`, which in SQL is never true, so that
        // delete matches no rows.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
      }
    };
    // Has no WHERE clause and no placeholders, so one execution removes every row in `imported`.
    this.__preparedStmtOfTruncate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM imported";
        return _query;
      }
    };
  }

  // The true flag marks the work as a transaction for CoroutinesRoom. Inside,
  // setTransactionSuccessful is reached only if insert returns normally. If insert throws,
  // endTransaction runs without it and the insert is rolled back.
  @Override
  public Object insert(final ImportedEntry entity, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Uses the OR REPLACE statement, so inserting an entry whose id already exists
          // overwrites that row instead of adding a second one.
          __insertionAdapterOfImportedEntry.insert(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final ImportedEntry entity, final Continuation<? super Unit> continuation) {
    // Follows the same commit-or-roll-back pattern as insert, but through the delete adapter.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle reports how many rows it removed, but that count is dropped here. A missing id
          // therefore completes normally, and the caller cannot tell whether a row was deleted.
          __deletionAdapterOfImportedEntry.handle(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object truncate(final Continuation<? super Unit> continuation) {
    // Acquires the shared statement before opening the transaction. The finally block then ends
    // the transaction first and returns the statement last, so the statement is released even when
    // the delete throws.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfTruncate.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete runs the unconditional DELETE; on an empty table it simply affects
          // zero rows.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfTruncate.release(_stmt);
        }
      }
    }, continuation);
  }

  // Acquires a pooled query with one argument slot and binds the id before handing work to the
  // executor. The cursor and that query are released only inside call(), so the query must not be
  // reused after this method returns. For example, find(7) runs SELECT * FROM imported WHERE id=7
  // and resolves to the first matching row or to null.
  @Override
  public Object find(final int id, final Continuation<? super ImportedEntry> continuation) {
    final String _sql = "SELECT * FROM imported WHERE id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // False means no transaction is opened for this read. The cancellation signal lets the running
    // query be stopped if the coroutine is cancelled.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ImportedEntry>() {
      @Override
      public ImportedEntry call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow fails at once if the SELECT * result lacks any of the sixteen
          // expected columns, unlike the tolerant lookup used by findByBarcode.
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
          final ImportedEntry _result;
          // Only the first row is mapped; when no row has the id, moveToFirst is false and the
          // result is null.
          if(_cursor.moveToFirst()) {
            _result = new ImportedEntry();
            final Integer _tmpId;
            // An id column holding NULL is kept as a null Integer rather than being read as 0 by
            // getInt.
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
            _result = null;
          }
          return _result;
        } finally {
          // Closes the cursor and then returns the pooled query on every path, including when
          // mapping throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Counts all rows in `imported` and reads the single value from column 0 of the first row; an
  // empty table yields 0.
  @Override
  public Object noOfRecords(final Continuation<? super Integer> continuation) {
    final String _sql = "SELECT COUNT(*) FROM imported";
    // Declares zero argument slots because the COUNT query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // A missing row or a NULL value in column 0 is reported as a null Integer instead of a
          // number.
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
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

  // Runs whatever query the caller built, already bound, so nothing is bound here. The query
  // belongs to the caller, and only the cursor is closed in finally; the statement is never
  // released here, unlike in find and noOfRecords.
  @Override
  public Object findByBarcode(final SupportSQLiteQuery query,
      final Continuation<? super ImportedEntry> continuation) {
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ImportedEntry>() {
      @Override
      public ImportedEntry call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, query, false, null);
        try {
          final ImportedEntry _result;
          // Only the first row of the caller's query is mapped, and an empty result resolves to
          // null.
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_orgMitetixStockscanDataModelImportedEntry(_cursor);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }, continuation);
  }

  // Returns an empty list, meaning the mapping here needs no custom type converters: every column
  // is bound and read as a plain long, int or string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Maps the cursor's current row onto a new ImportedEntry. It looks up each column by name with
  // getColumnIndex, which returns -1 for a column the result does not contain. For example, a
  // query selecting only id and three sets just those two fields and leaves the other fourteen at
  // whatever values a new ImportedEntry holds.
  private ImportedEntry __entityCursorConverter_orgMitetixStockscanDataModelImportedEntry(
      final Cursor cursor) {
    final ImportedEntry entity;
    final int _cursorIndexOfId = CursorUtil.getColumnIndex(cursor, "id");
    final int _cursorIndexOfOne = CursorUtil.getColumnIndex(cursor, "one");
    final int _cursorIndexOfTwo = CursorUtil.getColumnIndex(cursor, "two");
    final int _cursorIndexOfThree = CursorUtil.getColumnIndex(cursor, "three");
    final int _cursorIndexOfFour = CursorUtil.getColumnIndex(cursor, "four");
    final int _cursorIndexOfFive = CursorUtil.getColumnIndex(cursor, "five");
    final int _cursorIndexOfSix = CursorUtil.getColumnIndex(cursor, "six");
    final int _cursorIndexOfSeven = CursorUtil.getColumnIndex(cursor, "seven");
    final int _cursorIndexOfEight = CursorUtil.getColumnIndex(cursor, "eight");
    final int _cursorIndexOfNine = CursorUtil.getColumnIndex(cursor, "nine");
    final int _cursorIndexOfTen = CursorUtil.getColumnIndex(cursor, "ten");
    final int _cursorIndexOfEleven = CursorUtil.getColumnIndex(cursor, "eleven");
    final int _cursorIndexOfTwelve = CursorUtil.getColumnIndex(cursor, "twelve");
    final int _cursorIndexOfThirteen = CursorUtil.getColumnIndex(cursor, "thirteen");
    final int _cursorIndexOfFourteen = CursorUtil.getColumnIndex(cursor, "fourteen");
    final int _cursorIndexOfFifteen = CursorUtil.getColumnIndex(cursor, "fifteen");
    // The entity is created before any column check, so even a result with none of the sixteen
    // columns still produces a non-null entry whose fields are all unset.
    entity = new ImportedEntry();
    // Each field is guarded by its own -1 check, so a missing column is skipped instead of causing
    // a read at an invalid index. A column that is present but holds NULL is still assigned null.
    if (_cursorIndexOfId != -1) {
      final Integer _tmpId;
      if (cursor.isNull(_cursorIndexOfId)) {
        _tmpId = null;
      } else {
        _tmpId = cursor.getInt(_cursorIndexOfId);
      }
      entity.setId(_tmpId);
    }
    if (_cursorIndexOfOne != -1) {
      final String _tmpOne;
      if (cursor.isNull(_cursorIndexOfOne)) {
        _tmpOne = null;
      } else {
        _tmpOne = cursor.getString(_cursorIndexOfOne);
      }
      entity.setOne(_tmpOne);
    }
    if (_cursorIndexOfTwo != -1) {
      final String _tmpTwo;
      if (cursor.isNull(_cursorIndexOfTwo)) {
        _tmpTwo = null;
      } else {
        _tmpTwo = cursor.getString(_cursorIndexOfTwo);
      }
      entity.setTwo(_tmpTwo);
    }
    if (_cursorIndexOfThree != -1) {
      final String _tmpThree;
      if (cursor.isNull(_cursorIndexOfThree)) {
        _tmpThree = null;
      } else {
        _tmpThree = cursor.getString(_cursorIndexOfThree);
      }
      entity.setThree(_tmpThree);
    }
    if (_cursorIndexOfFour != -1) {
      final String _tmpFour;
      if (cursor.isNull(_cursorIndexOfFour)) {
        _tmpFour = null;
      } else {
        _tmpFour = cursor.getString(_cursorIndexOfFour);
      }
      entity.setFour(_tmpFour);
    }
    if (_cursorIndexOfFive != -1) {
      final String _tmpFive;
      if (cursor.isNull(_cursorIndexOfFive)) {
        _tmpFive = null;
      } else {
        _tmpFive = cursor.getString(_cursorIndexOfFive);
      }
      entity.setFive(_tmpFive);
    }
    if (_cursorIndexOfSix != -1) {
      final String _tmpSix;
      if (cursor.isNull(_cursorIndexOfSix)) {
        _tmpSix = null;
      } else {
        _tmpSix = cursor.getString(_cursorIndexOfSix);
      }
      entity.setSix(_tmpSix);
    }
    if (_cursorIndexOfSeven != -1) {
      final String _tmpSeven;
      if (cursor.isNull(_cursorIndexOfSeven)) {
        _tmpSeven = null;
      } else {
        _tmpSeven = cursor.getString(_cursorIndexOfSeven);
      }
      entity.setSeven(_tmpSeven);
    }
    if (_cursorIndexOfEight != -1) {
      final String _tmpEight;
      if (cursor.isNull(_cursorIndexOfEight)) {
        _tmpEight = null;
      } else {
        _tmpEight = cursor.getString(_cursorIndexOfEight);
      }
      entity.setEight(_tmpEight);
    }
    if (_cursorIndexOfNine != -1) {
      final String _tmpNine;
      if (cursor.isNull(_cursorIndexOfNine)) {
        _tmpNine = null;
      } else {
        _tmpNine = cursor.getString(_cursorIndexOfNine);
      }
      entity.setNine(_tmpNine);
    }
    if (_cursorIndexOfTen != -1) {
      final String _tmpTen;
      if (cursor.isNull(_cursorIndexOfTen)) {
        _tmpTen = null;
      } else {
        _tmpTen = cursor.getString(_cursorIndexOfTen);
      }
      entity.setTen(_tmpTen);
    }
    if (_cursorIndexOfEleven != -1) {
      final String _tmpEleven;
      if (cursor.isNull(_cursorIndexOfEleven)) {
        _tmpEleven = null;
      } else {
        _tmpEleven = cursor.getString(_cursorIndexOfEleven);
      }
      entity.setEleven(_tmpEleven);
    }
    if (_cursorIndexOfTwelve != -1) {
      final String _tmpTwelve;
      if (cursor.isNull(_cursorIndexOfTwelve)) {
        _tmpTwelve = null;
      } else {
        _tmpTwelve = cursor.getString(_cursorIndexOfTwelve);
      }
      entity.setTwelve(_tmpTwelve);
    }
    if (_cursorIndexOfThirteen != -1) {
      final String _tmpThirteen;
      if (cursor.isNull(_cursorIndexOfThirteen)) {
        _tmpThirteen = null;
      } else {
        _tmpThirteen = cursor.getString(_cursorIndexOfThirteen);
      }
      entity.setThirteen(_tmpThirteen);
    }
    if (_cursorIndexOfFourteen != -1) {
      final String _tmpFourteen;
      if (cursor.isNull(_cursorIndexOfFourteen)) {
        _tmpFourteen = null;
      } else {
        _tmpFourteen = cursor.getString(_cursorIndexOfFourteen);
      }
      entity.setFourteen(_tmpFourteen);
    }
    if (_cursorIndexOfFifteen != -1) {
      final String _tmpFifteen;
      if (cursor.isNull(_cursorIndexOfFifteen)) {
        _tmpFifteen = null;
      } else {
        _tmpFifteen = cursor.getString(_cursorIndexOfFifteen);
      }
      entity.setFifteen(_tmpFifteen);
    }
    // The caller has already positioned the cursor with moveToFirst; this converter reads only the
    // current row and never moves the cursor.
    return entity;
  }
}
