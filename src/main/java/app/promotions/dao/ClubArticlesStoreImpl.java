/*
 * Reads and writes Store rows of the stores table through a RoomDatabase. bind flattens each Store
 * into fifteen columns and uses the two converters to turn the opening hours and extra opening
 * hours into strings. getArticles rebuilds Stores from the same columns with the reverse
 * conversions, and its LiveData queries the whole table again whenever stores changes. setArticles
 * and clear write in their own transactions on the calling thread, using the insert adapter and
 * delete statement built once in the constructor.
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

import cz.pelvalin.mobile.rossmann.club.database.converters.DayOpeningHoursTypeConverter;
import cz.pelvalin.mobile.rossmann.club.database.converters.ExtraDayOpeningHoursTypeConverter;
import cz.pelvalin.mobile.rossmann.club.models.Address;
import cz.pelvalin.mobile.rossmann.club.models.Store;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Store for the `stores` table (the layout AppDatabase_Impl creates). Address, GPS and contact are
 * embedded with the address_, gps_ and contact_ column prefixes.
 */
public final class ClubArticlesStoreImpl implements ClubArticlesStore {
  private final RoomDatabase database;

  private final DayOpeningHoursTypeConverter dayConverter = new DayOpeningHoursTypeConverter();

  private final ExtraDayOpeningHoursTypeConverter extraConverter = new ExtraDayOpeningHoursTypeConverter();

  private final EntityInsertionAdapter<Store> insertionAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public ClubArticlesStoreImpl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<Store>(__db) {
      @Override
      public String createQuery() {
        // There are fifteen placeholders, one per listed column. A Store that conflicts with a
        // stored row on a unique or primary key replaces that row.
        return "INSERT OR REPLACE INTO `stores` (`id`,`name`,`note`,`openingHours`,`extraOpeningHours`,`address_zip`,`address_country`,`address_address`,`address_city`,`address_street`,`address_houseNumber`,`gps_lat`,`gps_lon`,`contact_email`,`contact_phone`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Store entity) {
        // Each index is the position of its column in createQuery, so adding a column means
        // renumbering every later index.
        bindString(stmt, 1, entity.getId());
        bindString(stmt, 2, entity.getName());
        bindString(stmt, 3, entity.getNote());
        // The two hour lists are turned into strings by different converter methods. getArticles
        // reads them back with each converter's fromDbString.
        bindString(stmt, 4, dayConverter.fromObject(entity.getOpeningHours()));
        bindString(stmt, 5, extraConverter.toDbString(entity.getExtraOpeningHours()));
        // A null Address stores NULL in all six address_ columns, and getArticles reads that back
        // as a null Address.
        final Address address = entity.getAddress();
        bindString(stmt, 6, address == null ? null : address.getZip());
        bindString(stmt, 7, address == null ? null : address.getCountry());
        bindString(stmt, 8, address == null ? null : address.getAddress());
        bindString(stmt, 9, address == null ? null : address.getCity());
        bindString(stmt, 10, address == null ? null : address.getStreet());
        bindString(stmt, 11, address == null ? null : address.getHouseNumber());
        // GPS goes into two REAL columns and, unlike address and contact, is always read back as
        // an object.
        stmt.bindDouble(12, entity.getGps().getLat());
        stmt.bindDouble(13, entity.getGps().getLon());
        // A null Contact leaves both contact_ columns NULL.
        final Store.Contact contact = entity.getContact();
        bindString(stmt, 14, contact == null ? null : contact.getEmail());
        bindString(stmt, 15, contact == null ? null : contact.getPhone());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM stores";
      }
    };
  }

  /**
   * SQLite statements reject a null bindString value, so a null value is bound as NULL instead.
   */
  private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public LiveData<List<Store>> getArticles() {
    // The query takes no arguments. The statement lives as long as the LiveData and is released in
    // finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM stores", 0);
    // The callable runs outside a transaction and emits a fresh list each time the stores table
    // changes.
    return database.getInvalidationTracker().createLiveData(new String[]{"stores"}, false, new Callable<List<Store>>() {
      @Override
      public List<Store> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _name = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _note = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _hours = CursorUtil.getColumnIndexOrThrow(_cursor, "openingHours");
          final int _extra = CursorUtil.getColumnIndexOrThrow(_cursor, "extraOpeningHours");
          final int _zip = CursorUtil.getColumnIndexOrThrow(_cursor, "address_zip");
          final int _country = CursorUtil.getColumnIndexOrThrow(_cursor, "address_country");
          final int _address = CursorUtil.getColumnIndexOrThrow(_cursor, "address_address");
          final int _city = CursorUtil.getColumnIndexOrThrow(_cursor, "address_city");
          final int _street = CursorUtil.getColumnIndexOrThrow(_cursor, "address_street");
          final int _house = CursorUtil.getColumnIndexOrThrow(_cursor, "address_houseNumber");
          final int _lat = CursorUtil.getColumnIndexOrThrow(_cursor, "gps_lat");
          final int _lon = CursorUtil.getColumnIndexOrThrow(_cursor, "gps_lon");
          final int _email = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_email");
          final int _phone = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_phone");
          final List<Store> _result = new ArrayList<Store>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // An embedded object whose columns are all null is read back as null.
            Address address = null;
            // For example, a row with only address_city set still yields an Address whose other
            // five fields are null.
            if (!(_cursor.isNull(_zip) && _cursor.isNull(_country) && _cursor.isNull(_address)
                && _cursor.isNull(_city) && _cursor.isNull(_street) && _cursor.isNull(_house))) {
              address = new Address(_cursor.getString(_zip), _cursor.getString(_country), _cursor.getString(_address),
                  _cursor.getString(_city), _cursor.getString(_street), _cursor.getString(_house));
            }
            Store.Contact contact = null;
            // The same rule applies to Contact: an email or a phone alone is enough to build one.
            if (!(_cursor.isNull(_email) && _cursor.isNull(_phone))) {
              contact = new Store.Contact(_cursor.getString(_email), _cursor.getString(_phone));
            }
            // Gps is built unconditionally. The last two constructor arguments are not read from
            // the cursor and are always null and false here.
            _result.add(new Store(_cursor.getString(_id), _cursor.getString(_name), address,
                new Store.Gps(_cursor.getDouble(_lat), _cursor.getDouble(_lon)), contact, _cursor.getString(_note),
                dayConverter.fromDbString(_cursor.getString(_hours)), extraConverter.fromDbString(_cursor.getString(_extra)),
                null, false));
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
  public void setArticles(List<Store> list) {
    // The whole list goes in one transaction, so a failure partway through rolls back every store
    // of this call.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Stores not in list stay in the table, because only clear removes rows.
      insertionAdapter.insert(list);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void clear() {
    database.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally, so the shared
    // statement is returned even when the delete fails.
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

  /**
   * The list of required outside converters is empty. Both converters are created as fields of
   * this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
