/*
 * Reads and writes BabyArticle rows of baby_articles through a RoomDatabase. The constructor
 * builds the insert adapter and the shared delete statement once, and every call reuses them.
 * getArticles returns LiveData that queries the whole table again whenever baby_articles changes.
 * setArticles, addArticle and clearArticles each write inside their own transaction on the calling
 * thread. The date converter is used in both directions, so the value bind writes is the one
 * getArticles reads back.
 */
package app.promotions.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cz.pelvalin.mobile.rossmann.club.database.converters.UnsignedTypeConverter;
import cz.pelvalin.mobile.rossmann.club.models.BabyArticle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Store for the `baby_articles` table. The unlock date is kept as epoch days, opened as 0/1.
 */
public final class BabyArticlesRepositoryImpl implements BabyArticlesRepository {
  private final RoomDatabase database;

  private final UnsignedTypeConverter dateConverter = new UnsignedTypeConverter();

  private final EntityInsertionAdapter<BabyArticle> insertionAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public BabyArticlesRepositoryImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<BabyArticle>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that conflicts with a stored row on a unique or primary key
        // replaces that row instead of failing the insert.
        return "INSERT OR REPLACE INTO `baby_articles` (`title`,`image_url`,`perex`,`unlocked_date`,`unlocked_from`,`url`,`opened`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BabyArticle entity) {
        // Positions 1 to 7 follow the column order in createQuery. Only image_url and url are
        // bound as NULL when absent.
        stmt.bindString(1, entity.getTitle());
        if (entity.getImageUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, entity.getImageUrl());
        }
        stmt.bindString(3, entity.getPerex());
        stmt.bindLong(4, dateConverter.fromUInt(entity.getUnlockedDate()));
        stmt.bindString(5, entity.getUnlockedFrom());
        if (entity.getUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, entity.getUrl());
        }
        // opened is stored as 1 or 0, and any non-zero value is read back as true.
        stmt.bindLong(7, entity.getOpened() ? 1 : 0);
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM baby_articles";
      }
    };
  }

  @Override
  public LiveData<List<BabyArticle>> getArticles() {
    // The query takes no arguments. It is released in finalize, not after each run, because the
    // LiveData runs it again on every invalidation.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM baby_articles", 0);
    // false runs the callable outside a transaction. A fresh list is emitted each time
    // baby_articles is written.
    return database.getInvalidationTracker().createLiveData(new String[]{"baby_articles"}, false, new Callable<List<BabyArticle>>() {
      @Override
      public List<BabyArticle> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _title = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _image = CursorUtil.getColumnIndexOrThrow(_cursor, "image_url");
          final int _perex = CursorUtil.getColumnIndexOrThrow(_cursor, "perex");
          final int _date = CursorUtil.getColumnIndexOrThrow(_cursor, "unlocked_date");
          final int _from = CursorUtil.getColumnIndexOrThrow(_cursor, "unlocked_from");
          final int _url = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _opened = CursorUtil.getColumnIndexOrThrow(_cursor, "opened");
          // An empty table gives an empty list, not null.
          final List<BabyArticle> _result = new ArrayList<BabyArticle>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(new BabyArticle(_cursor.getString(_title), _cursor.getString(_image), _cursor.getString(_perex),
                dateConverter.toUInt(_cursor.getLong(_date)), _cursor.getString(_from), _cursor.getString(_url),
                _cursor.getInt(_opened) != 0));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void setArticles(List<BabyArticle> list) {
    // Rejects use inside a suspending Room transaction. The list is then inserted in one
    // transaction, so either all of its rows are written or none are.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(list);
      database.setTransactionSuccessful();
    } finally {
      // endTransaction commits only when setTransactionSuccessful was reached. An exception from
      // insert rolls back every row of the list.
      database.endTransaction();
    }
  }

  @Override
  public void addArticle(BabyArticle article) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(article);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void clearArticles() {
    database.assertNotSuspendingTransaction();
    // The statement is taken before the transaction and handed back in finally, so the next call
    // can reuse it even after a failed delete.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
