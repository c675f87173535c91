/*
 * Persists client records and a list of children in a SQLite database through Room, mapping Client
 * and Child objects to flat rows of the clients and children tables. On write, the nested parts of
 * a client (address, contact, birth, points, expiring-points message) are flattened into prefixed
 * columns. On read they are rebuilt only when at least one of their columns is non-null, so an
 * all-null part comes back as null. Writes run synchronously on the caller's thread, each inside
 * its own transaction, and reuse compiled statements held in final fields. Reads come either as
 * suspending one-shot loads or as LiveData that re-queries whenever the watched table changes;
 * client reads return only the first row. The bulk delete and update statements carry no WHERE
 * clause and act on every row of their table.
 */
package app.promotions.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import cz.pelvalin.mobile.rossmann.club.database.converters.ConsentTypeConverter;
import cz.pelvalin.mobile.rossmann.club.database.converters.EnumTypeConverter;
import cz.pelvalin.mobile.rossmann.club.database.converters.StringSetTypeConverter;
import cz.pelvalin.mobile.rossmann.club.models.Address;
import cz.pelvalin.mobile.rossmann.club.models.Birth;
import cz.pelvalin.mobile.rossmann.club.models.Child;
import cz.pelvalin.mobile.rossmann.club.models.Client;
import cz.pelvalin.mobile.rossmann.club.models.Contact;
import cz.pelvalin.mobile.rossmann.club.models.GenderEnum;
import cz.pelvalin.mobile.rossmann.club.models.Points;
import cz.pelvalin.mobile.rossmann.club.models.PointsExpiring;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements ClientChildrenStore over the database passed to the constructor; every field is final
 * and set once there, so one instance serves all calls for the lifetime of that database.
 */
public final class ClientDaoImpl implements ClientChildrenStore {
  /**
   * Owner of every statement and transaction below; each write wraps its statement in
   * beginTransaction and endTransaction on this object so it either commits whole or rolls back.
   */
  private final RoomDatabase database;

  /**
   * Runs INSERT OR REPLACE for one client, so a row that collides with an existing one on a unique
   * key replaces it instead of failing with a constraint error.
   */
  private final EntityInsertionAdapter<Client> clientInsertionAdapter;

  /**
   * Turns GenderEnum and the client segment list into column text and back; both the client and
   * the child mappings use it, so gender text written by either table reads back through the same
   * pair of methods.
   */
  private final EnumTypeConverter enumConverter;

  /**
   * Maps the client's groups to a single column string with toDbString and back with fromDbString;
   * both directions must stay paired for the groups column to round-trip.
   */
  private final StringSetTypeConverter groupsConverter;

  /**
   * Converts consents with toJson on write and fromJson on read; changing one without the other
   * breaks reading of rows already stored.
   */
  private final ConsentTypeConverter consentConverter;

  /**
   * Runs INSERT OR REPLACE for children; one call to insert with a list binds and executes the
   * statement once per child.
   */
  private final EntityInsertionAdapter<Child> childInsertionAdapter;

  /**
   * Reused DELETE of all client rows; acquire hands out the compiled statement and release returns
   * it, so both must be paired on every path.
   */
  private final SharedSQLiteStatement deleteClientsStatement;

  /**
   * Reused UPDATE that sets contact_newEmail to one bound value on every client row.
   */
  private final SharedSQLiteStatement updateContactEmailStatement;

  /**
   * Reused UPDATE of the three points columns on every client row; its placeholders are filled by
   * setBirthDate with day, month and year in that order.
   */
  private final SharedSQLiteStatement updatePointsStatement;

  /**
   * Reused DELETE of all child rows; the only caller here is clearErrors.
   */
  private final SharedSQLiteStatement deleteChildrenStatement;

  /**
   * Each adapter and statement only stores its SQL here; the bind methods read the converter
   * fields when a row is written, not when the adapter is created.
   */
  public ClientDaoImpl(RoomDatabase __db) {
    enumConverter = new EnumTypeConverter();
    groupsConverter = new StringSetTypeConverter();
    consentConverter = new ConsentTypeConverter();
    this.database = __db;
    this.clientInsertionAdapter = new EntityInsertionAdapter<Client>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes placeholder numbers for bind: 1 id, 2 card_number, 3 firstname, 4
        // surname, 5 gender, 6 groups, 7 consents, 8 segments, 9 to 14 address, 15 to 17 contact,
        // 18 to 20 birth, 21 to 23 points, 24 points_expiring_message; adding a column means
        // adding a placeholder and renumbering every later bind.
        return "INSERT OR REPLACE INTO `clients` (`id`,`card_number`,`firstname`,`surname`,`gender`,`groups`,`consents`,`segments`,`address_zip`,`address_country`,`address_address`,`address_city`,`address_street`,`address_houseNumber`,`contact_phone`,`contact_email`,`contact_newEmail`,`birth_day`,`birth_month`,`birth_year`,`points_account`,`points_blocked`,`points_balance`,`points_expiring_message`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

    // Binds one client to all 24 placeholders; every branch binds each index, either with a value
    // or with NULL, so no placeholder is left without a binding for this row.
    @Override
    public void bind(SupportSQLiteStatement stmt, Client entity) {
        String _tmp;
        String _tmp_1;
        String _tmp_2;
        String _tmp_3;
        // Plain strings take bindNull when absent, because bindString does not take a null value.
        if (entity.getId() == null) {
          stmt.bindNull(1);
        }	else {
          stmt.bindString(1, entity.getId());
        }
        if (entity.getCardNumber() == null) {
          stmt.bindNull(2);
        }	else {
          stmt.bindString(2, entity.getCardNumber());
        }
        if (entity.getFirstname() == null) {
          stmt.bindNull(3);
        }	else {
          stmt.bindString(3, entity.getFirstname());
        }
        if (entity.getSurname() == null) {
          stmt.bindNull(4);
        }	else {
          stmt.bindString(4, entity.getSurname());
        }
        // Gender goes in as the converter's text; a null result from the converter stores NULL.
        _tmp = enumConverter.fromGender(entity.getGender());
        if (_tmp == null) {
          stmt.bindNull(5);
        }	else {
          stmt.bindString(5, _tmp);
        }
        // Groups, consents and segments are each stored as one text column produced by their
        // converter, with NULL when the converter returns null.
        _tmp_1 = groupsConverter.toDbString(entity.getGroups());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        }	else {
          stmt.bindString(6, _tmp_1);
        }
        _tmp_2 = consentConverter.toJson(entity.getConsents());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        }	else {
          stmt.bindString(7, _tmp_2);
        }
        _tmp_3 = enumConverter.fromClientSegmentList(entity.getClientSegments());
        if (_tmp_3 == null) {
          stmt.bindNull(8);
        }	else {
          stmt.bindString(8, _tmp_3);
        }
        // Address fans out to columns 9 to 14 in the order zip, country, address, city, street,
        // houseNumber. Reading rebuilds it only when one of these is non-null, so an Address whose
        // six fields are all null comes back as a null Address.
        Address _tmpAddress = entity.getAddress();
        if (_tmpAddress != null) {
          String _tmpZip = _tmpAddress.getZip();
          if (_tmpZip == null) {
            stmt.bindNull(9);
          }	else {
            stmt.bindString(9, _tmpZip);
          }
          String _tmpCountry = _tmpAddress.getCountry();
          if (_tmpCountry == null) {
            stmt.bindNull(10);
          }	else {
            stmt.bindString(10, _tmpCountry);
          }
          String _tmpAddress_ = _tmpAddress.getAddress();
          if (_tmpAddress_ == null) {
            stmt.bindNull(11);
          }	else {
            stmt.bindString(11, _tmpAddress_);
          }
          String _tmpCity = _tmpAddress.getCity();
          if (_tmpCity == null) {
            stmt.bindNull(12);
          }	else {
            stmt.bindString(12, _tmpCity);
          }
          String _tmpStreet = _tmpAddress.getStreet();
          if (_tmpStreet == null) {
            stmt.bindNull(13);
          }	else {
            stmt.bindString(13, _tmpStreet);
          }
          String _tmpHouseNumber = _tmpAddress.getHouseNumber();
          if (_tmpHouseNumber == null) {
            stmt.bindNull(14);
          }	else {
            stmt.bindString(14, _tmpHouseNumber);
          }
        }	else {
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
        }
        // Contact fills columns 15 to 17 as phone, email, newEmail; the same all-null rule applies
        // on read.
        Contact _tmpContact = entity.getContact();
        if (_tmpContact != null) {
          String _tmpPhone = _tmpContact.getPhone();
          if (_tmpPhone == null) {
            stmt.bindNull(15);
          }	else {
            stmt.bindString(15, _tmpPhone);
          }
          String _tmpEmail = _tmpContact.getEmail();
          if (_tmpEmail == null) {
            stmt.bindNull(16);
          }	else {
            stmt.bindString(16, _tmpEmail);
          }
          String _tmpNewEmail = _tmpContact.getNewEmail();
          if (_tmpNewEmail == null) {
            stmt.bindNull(17);
          }	else {
            stmt.bindString(17, _tmpNewEmail);
          }
        }	else {
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
        }
        // Birth parts are bound as integers with no per-part null check; a missing Birth writes
        // NULL to all of columns 18 to 20, which reads back as a null Birth.
        Birth _tmpBirth = entity.getBirth();
        if (_tmpBirth != null) {
          stmt.bindLong(18, _tmpBirth.getDay());
          stmt.bindLong(19, _tmpBirth.getMonth());
          stmt.bindLong(20, _tmpBirth.getYear());
        }	else {
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
        // Points are bound as account, blocked, balance into 21, 22, 23, the same order the read
        // paths pass to the Points constructor.
        Points _tmpPoints = entity.getPoints();
        if (_tmpPoints != null) {
          stmt.bindLong(21, _tmpPoints.getAccount());
          stmt.bindLong(22, _tmpPoints.getBlocked());
          stmt.bindLong(23, _tmpPoints.getBalance());
        }	else {
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
        }
        // Only the message of PointsExpiring is stored. An object whose message is null writes
        // NULL, and because reads test just that column, it comes back as a null PointsExpiring
        // rather than an empty one.
        PointsExpiring _tmpExpiringPoints = entity.getExpiringPoints();
        if (_tmpExpiringPoints != null) {
          String _tmpMessage = _tmpExpiringPoints.getMessage();
          if (_tmpMessage == null) {
            stmt.bindNull(24);
          }	else {
            stmt.bindString(24, _tmpMessage);
          }
        }	else {
          stmt.bindNull(24);
        }
      }
    };
    this.childInsertionAdapter = new EntityInsertionAdapter<Child>(__db) {
      @Override
      public String createQuery() {
        // Placeholder order for children: 1 id, 2 name, 3 gender, 4 expecting_month, 5
        // after_pregnancy, 6 to 8 birth day, month, year.
        return "INSERT OR REPLACE INTO `children` (`id`,`name`,`gender`,`expecting_month`,`after_pregnancy`,`birth_day`,`birth_month`,`birth_year`) VALUES (?,?,?,?,?,?,?,?)";
      }

    // Binds one child; nullable wrapper values go through null checks so each of the eight
    // placeholders is bound on every call.
    @Override
    public void bind(SupportSQLiteStatement stmt, Child entity) {
        String _tmp;
        Integer _tmp_1;
        if (entity.getChildId() == null) {
          stmt.bindNull(1);
        }	else {
          // The child id is a nullable integer; when null, the NULL binding leaves the key value
          // to whatever the table's definition does with NULL there.
          stmt.bindLong(1, entity.getChildId());
        }
        if (entity.getName() == null) {
          stmt.bindNull(2);
        }	else {
          stmt.bindString(2, entity.getName());
        }
        _tmp = enumConverter.fromGender(entity.getGender());
        if (_tmp == null) {
          stmt.bindNull(3);
        }	else {
          stmt.bindString(3, _tmp);
        }
        if (entity.getExpectingMonth() == null) {
          stmt.bindNull(4);
        }	else {
          stmt.bindLong(4, entity.getExpectingMonth());
        }
        // Boolean becomes 1 for true, 0 for false and NULL for null; the read side treats any
        // non-zero integer as true.
        Boolean tmp = entity.getAfterPregnancy();
        _tmp_1 = tmp == null ? null : tmp ? 1 : 0;
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        }	else {
          stmt.bindLong(5, _tmp_1);
        }
        // A missing Birth writes NULL to all three birth columns, matching the read rule that
        // needs at least one non-null part to build a Birth.
        Birth _tmpBirth = entity.getBirth();
        if (_tmpBirth != null) {
          stmt.bindLong(6, _tmpBirth.getDay());
          stmt.bindLong(7, _tmpBirth.getMonth());
          stmt.bindLong(8, _tmpBirth.getYear());
        }	else {
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
        }
      }
    };
    this.deleteClientsStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so each execution removes every client row regardless of id.
        return "\n"
        + "\t\tDELETE FROM clients\n"
        + "\t\t";
      }
    };
    this.updateContactEmailStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so all stored clients receive the same contact_newEmail value.
        return "\n"
        + "\t\tUPDATE clients\n"
        + "\t\tSET contact_newEmail=?\n"
        + "\t\t";
      }
    };
    this.updatePointsStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 sets points_account, 2 sets points_blocked and 3 sets points_balance on
        // every client row.
        return "\n"
        + "\t\tUPDATE clients SET \n"
        + "\t\tpoints_account = ?,\n"
        + "\t\tpoints_blocked = ?,\n"
        + "\t\tpoints_balance = ?\n"
        + "\t\t";
      }
    };
    this.deleteChildrenStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so each execution empties the children table.
        return "\n"
        + "\t\tDELETE FROM children\n"
        + "\t\t";
      }
    };
  }

  /**
   * Inserts every child in one transaction: if any insert throws, endTransaction rolls back the
   * whole batch. Nothing is deleted first, so stored children absent from the list remain, and a
   * child that collides on a unique key replaces the stored row.
   */
  @Override
  public void setChildren(List<Child> children) {
    // Throws if this blocking write is called from inside a suspending Room transaction on the
    // current thread, instead of risking a deadlock on the transaction lock.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.childInsertionAdapter.insert(children);
      // The transaction commits only when it is marked successful before endTransaction; an
      // exception from insert skips this line, so the finally block rolls back.
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Suspending one-shot read of all children. It returns Object because, as a Kotlin suspend
   * function, it hands back either the list or the suspension marker, and $completion receives the
   * list when CoroutinesRoom finishes running the callable off the caller's thread. The false
   * argument runs the read without a transaction.
   */
  @Override
  public Object loadChildren(Continuation<? super List<Child>> $completion) {
    final String _sql = "SELECT * FROM children";
    // The query takes zero arguments; acquire takes a pooled query object, which the finally block
    // below hands back after the single run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<Child>>() {
      @Override
      public List<Child> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Columns are found by name, so SELECT * works whatever the physical column order is.
          // getColumnIndexOrThrow throws if a column is missing, which fails the whole load
          // instead of returning partly filled children.
          final int _cursorIndexOfChildId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfExpectingMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "expecting_month");
          final int _cursorIndexOfAfterPregnancy = CursorUtil.getColumnIndexOrThrow(_cursor, "after_pregnancy");
          final int _cursorIndexOfBirthDay = CursorUtil.getColumnIndexOrThrow(_cursor, "birth_day");
          final int _cursorIndexOfBirthMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "birth_month");
          final int _cursorIndexOfBirthYear = CursorUtil.getColumnIndexOrThrow(_cursor, "birth_year");
          // The list is presized to the row count; an empty table gives an empty list, never null.
          final List<Child> _result = new ArrayList<Child>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Child _item;
            final Integer _tmpChildId;
            // A NULL id becomes a null Integer rather than 0, matching the nullable id the insert
            // adapter binds.
            if (_cursor.isNull(_cursorIndexOfChildId)) {
              _tmpChildId = null;
            }	else {
              _tmpChildId = _cursor.getInt(_cursorIndexOfChildId);
            }
            final String _tmpName;
            _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
            final GenderEnum _tmpGender;
            final String _tmp;
            _tmp = _cursor.isNull(_cursorIndexOfGender) ? null : _cursor.getString(_cursorIndexOfGender);
            // Stored gender text, or null for a NULL column, goes back through the same converter
            // the adapters used to write it.
            _tmpGender = enumConverter.toGender(_tmp);
            final Integer _tmpExpectingMonth;
            if (_cursor.isNull(_cursorIndexOfExpectingMonth)) {
              _tmpExpectingMonth = null;
            }	else {
              _tmpExpectingMonth = _cursor.getInt(_cursorIndexOfExpectingMonth);
            }
            final Boolean _tmpAfterPregnancy;
            final Integer _tmp_1;
            // after_pregnancy maps NULL to null, 0 to false, and any other integer to true; for
            // example, a stored 1 or 2 both read as true.
            if (_cursor.isNull(_cursorIndexOfAfterPregnancy)) {
              _tmp_1 = null;
            }	else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfAfterPregnancy);
            }
            _tmpAfterPregnancy = _tmp_1 == null ? null : _tmp_1 != 0;
            final Birth _tmpBirth;
            // A Birth is built when at least one of day, month or year is non-null. Only a row
            // with all three NULL, as written from a null Birth, gives a null Birth.
            if (!_cursor.isNull(_cursorIndexOfBirthDay) || !_cursor.isNull(_cursorIndexOfBirthMonth) || !_cursor.isNull(_cursorIndexOfBirthYear)) {
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfBirthDay);
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfBirthMonth);
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfBirthYear);
              _tmpBirth = new Birth(_tmp_2, _tmp_3, _tmp_4);
            }	else {
              _tmpBirth = null;
            }
            _item = new Child(_tmpChildId, _tmpName, _tmpGender, _tmpExpectingMonth, _tmpAfterPregnancy, _tmpBirth);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the query is released, and both happen even if mapping
          // throws, so a failed load does not leak either.
          _cursor.close();
          // The one-shot callable runs exactly once, so its query can go back to the pool as soon
          // as the cursor is closed.
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * Returns LiveData that the invalidation tracker recomputes by re-running the callable whenever
   * the children table changes while the LiveData is active; the false argument means each run is
   * not wrapped in a transaction.
   */
  @Override
  public LiveData<List<Child>> getChildren() {
    final String _sql = "\n"
            + "\t\tSELECT * FROM children\n"
            + "\t\t";
    // Unlike loadChildren, this query object is reused by every rerun of the callable below, so
    // the finally block inside the callable closes only the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return this.database.getInvalidationTracker().createLiveData( new String[]{"children"},false, new Callable<List<Child>>() {
      @Override
      public List<Child> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfChildId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfExpectingMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "expecting_month");
          final int _cursorIndexOfAfterPregnancy = CursorUtil.getColumnIndexOrThrow(_cursor, "after_pregnancy");
          final int _cursorIndexOfBirthDay = CursorUtil.getColumnIndexOrThrow(_cursor, "birth_day");
          final int _cursorIndexOfBirthMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "birth_month");
          final int _cursorIndexOfBirthYear = CursorUtil.getColumnIndexOrThrow(_cursor, "birth_year");
          final List<Child> _result = new ArrayList<Child>(_cursor.getCount());
          // The row mapping matches loadChildren step for step; a change to the children schema or
          // its conversions has to be made in both places.
          while (_cursor.moveToNext()) {
            final Child _item;
            final Integer _tmpChildId;
            if (_cursor.isNull(_cursorIndexOfChildId)) {
              _tmpChildId = null;
            }	else {
              _tmpChildId = _cursor.getInt(_cursorIndexOfChildId);
            }
            final String _tmpName;
            _tmpName = _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName);
            final GenderEnum _tmpGender;
            final String _tmp;
            _tmp = _cursor.isNull(_cursorIndexOfGender) ? null : _cursor.getString(_cursorIndexOfGender);
            _tmpGender = enumConverter.toGender(_tmp);
            final Integer _tmpExpectingMonth;
            if (_cursor.isNull(_cursorIndexOfExpectingMonth)) {
              _tmpExpectingMonth = null;
            }	else {
              _tmpExpectingMonth = _cursor.getInt(_cursorIndexOfExpectingMonth);
            }
            final Boolean _tmpAfterPregnancy;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAfterPregnancy)) {
              _tmp_1 = null;
            }	else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfAfterPregnancy);
            }
            _tmpAfterPregnancy = _tmp_1 == null ? null : _tmp_1 != 0;
            final Birth _tmpBirth;
            if (!_cursor.isNull(_cursorIndexOfBirthDay) || !_cursor.isNull(_cursorIndexOfBirthMonth) || !_cursor.isNull(_cursorIndexOfBirthYear)) {
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfBirthDay);
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfBirthMonth);
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfBirthYear);
              _tmpBirth = new Birth(_tmp_2, _tmp_3, _tmp_4);
            }	else {
              _tmpBirth = null;
            }
            _item = new Child(_tmpChildId, _tmpName, _tmpGender, _tmpExpectingMonth, _tmpAfterPregnancy, _tmpBirth);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Each rerun opens its own cursor, and closing it here keeps repeated invalidations from
          // piling up open cursors.
          _cursor.close();
        }
      }

	// The query stays acquired for the lifetime of the LiveData source
	@Override
	protected void finalize() {
		_statement.release();
	}
    });
  }

  /**
   * Removes every client row in one transaction; the children table is not touched. The statement
   * is acquired before the transaction so that the finally block can both end the transaction and
   * release the statement.
   */
  @Override
  public void reset() {
    this.database.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = this.deleteClientsStatement.acquire();
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      // Release happens after endTransaction and also on failure, so the shared statement is free
      // for the next caller either way.
      this.deleteClientsStatement.release(_stmt);
    }
  }

  /**
   * Writes one client through INSERT OR REPLACE in its own transaction. Rows for other clients are
   * kept, and with more than one row stored, the LIMIT 1 reads may return any of them.
   */
  @Override
  public void setClient(Client client) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.clientInsertionAdapter.insert(client);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  /**
   * Deletes every row of the children table in one transaction; client rows are left as they are.
   */
  @Override
  public void clearErrors() {
    this.database.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = this.deleteChildrenStatement.acquire();
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.deleteChildrenStatement.release(_stmt);
    }
  }

  /**
   * Writes email into contact_newEmail of every client row in one transaction; the value is bound
   * before the transaction opens, and a null email stores NULL.
   */
  @Override
  public void selectChild(String email) {
    this.database.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = this.updateContactEmailStatement.acquire();
    // A null email clears the column, because bindString does not take null.
    if (email == null) {
      _stmt.bindNull(1);
    }	else {
      _stmt.bindString(1, email);
    }
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.updateContactEmailStatement.release(_stmt);
    }
  }

  /**
   * LiveData of the first client row, recomputed whenever the clients table changes while
   * observed; it emits null when the table has no rows.
   */
  @Override
  public LiveData<Client> getClient() {
    // LIMIT 1 has no ORDER BY, so when several client rows exist, SQLite chooses which one is
    // returned.
    final String _sql = "SELECT * FROM clients LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return this.database.getInvalidationTracker().createLiveData( new String[]{"clients"},false, new Callable<Client>() {
      @Override
      public Client call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Twenty-four lookups by name, one per column the insert adapter writes;
          // getColumnIndexOrThrow throws if any is missing from the table.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "card_number");
          final int _cursorIndexOfFirstname = CursorUtil.getColumnIndexOrThrow(_cursor, "firstname");
          final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfGroups = CursorUtil.getColumnIndexOrThrow(_cursor, "groups");
          final int _cursorIndexOfConsents = CursorUtil.getColumnIndexOrThrow(_cursor, "consents");
          final int _cursorIndexOfClientSegments = CursorUtil.getColumnIndexOrThrow(_cursor, "segments");
          final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "address_zip");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "address_country");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address_address");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "address_city");
          final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "address_street");
          final int _cursorIndexOfHouseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "address_houseNumber");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_phone");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_email");
          final int _cursorIndexOfNewEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_newEmail");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "birth_day");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "birth_month");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "birth_year");
          final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "points_account");
          final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "points_blocked");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "points_balance");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "points_expiring_message");
          final Client _result;
          // moveToFirst returns false on an empty result, which takes the else branch and yields a
          // null client.
          if(_cursor.moveToFirst()) {
            final Address _tmpAddress;
            // The Address is rebuilt if any of its six columns is non-null, and the missing parts
            // stay null; for example, a row with only address_city set gives an Address with just
            // city filled.
            if ((((!_cursor.isNull(_cursorIndexOfZip)) || (!_cursor.isNull(_cursorIndexOfCountry))) || (!_cursor.isNull(_cursorIndexOfAddress))) || (!_cursor.isNull(_cursorIndexOfCity)) || ((!_cursor.isNull(_cursorIndexOfStreet)) || (!_cursor.isNull(_cursorIndexOfHouseNumber)))) {
              final String _tmpZip;
              _tmpZip = _cursor.isNull(_cursorIndexOfZip) ? null : _cursor.getString(_cursorIndexOfZip);
              final String _tmpCountry;
              _tmpCountry = _cursor.isNull(_cursorIndexOfCountry) ? null : _cursor.getString(_cursorIndexOfCountry);
              final String _tmpAddress_;
              _tmpAddress_ = _cursor.isNull(_cursorIndexOfAddress) ? null : _cursor.getString(_cursorIndexOfAddress);
              final String _tmpCity;
              _tmpCity = _cursor.isNull(_cursorIndexOfCity) ? null : _cursor.getString(_cursorIndexOfCity);
              final String _tmpStreet;
              _tmpStreet = _cursor.isNull(_cursorIndexOfStreet) ? null : _cursor.getString(_cursorIndexOfStreet);
              final String _tmpHouseNumber;
              _tmpHouseNumber = _cursor.isNull(_cursorIndexOfHouseNumber) ? null : _cursor.getString(_cursorIndexOfHouseNumber);
              _tmpAddress = new Address(_tmpZip, _tmpCountry, _tmpAddress_, _tmpCity, _tmpStreet, _tmpHouseNumber);
            }	else {
              _tmpAddress = null;
            }
            final Contact _tmpContact;
            // Same rule for Contact: phone, email or newEmail non-null yields a Contact, and all
            // three NULL yields null.
            if (((!_cursor.isNull(_cursorIndexOfPhone)) || (!_cursor.isNull(_cursorIndexOfEmail))) || (!_cursor.isNull(_cursorIndexOfNewEmail))) {
              final String _tmpPhone;
              _tmpPhone = _cursor.isNull(_cursorIndexOfPhone) ? null : _cursor.getString(_cursorIndexOfPhone);
              final String _tmpEmail;
              _tmpEmail = _cursor.isNull(_cursorIndexOfEmail) ? null : _cursor.getString(_cursorIndexOfEmail);
              final String _tmpNewEmail;
              _tmpNewEmail = _cursor.isNull(_cursorIndexOfNewEmail) ? null : _cursor.getString(_cursorIndexOfNewEmail);
              _tmpContact = new Contact(_tmpPhone, _tmpEmail, _tmpNewEmail);
            }	else {
              _tmpContact = null;
            }
            final Birth _tmpBirth;
            // When at least one birth column is non-null, all three are read with getInt and
            // passed to Birth in the order day, month, year.
            if ((!_cursor.isNull(_cursorIndexOfDay)) || (!_cursor.isNull(_cursorIndexOfMonth)) || (!_cursor.isNull(_cursorIndexOfYear))) {
              final int _tmpDay;
              _tmpDay = _cursor.getInt(_cursorIndexOfDay);
              final int _tmpMonth;
              _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
              final int _tmpYear;
              _tmpYear = _cursor.getInt(_cursorIndexOfYear);
              _tmpBirth = new Birth(_tmpDay, _tmpMonth, _tmpYear);
            }	else {
              _tmpBirth = null;
            }
            final Points _tmpPoints;
            // Points are rebuilt in the constructor order account, blocked, balance, matching bind
            // positions 21 to 23.
            if ((!_cursor.isNull(_cursorIndexOfAccount)) || (!_cursor.isNull(_cursorIndexOfBlocked)) || (!_cursor.isNull(_cursorIndexOfBalance))) {
              final int _tmpAccount;
              _tmpAccount = _cursor.getInt(_cursorIndexOfAccount);
              final int _tmpBlocked;
              _tmpBlocked = _cursor.getInt(_cursorIndexOfBlocked);
              final int _tmpBalance;
              _tmpBalance = _cursor.getInt(_cursorIndexOfBalance);
              _tmpPoints = new Points(_tmpAccount, _tmpBlocked, _tmpBalance);
            }	else {
              _tmpPoints = null;
            }
            final PointsExpiring _tmpExpiringPoints;
            // A non-null message yields a PointsExpiring that carries only that message; a NULL
            // column yields no PointsExpiring at all.
            if (!_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpExpiringPoints = new PointsExpiring();
              final String _tmpMessage;
              if (_cursor.isNull(_cursorIndexOfMessage)) {
                _tmpMessage = null;
              }	else {
                _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
              }
              _tmpExpiringPoints.setMessage(_tmpMessage);
            }	else {
              _tmpExpiringPoints = null;
            }
            // The Client is built with its no-argument constructor and filled by setters, while
            // the nested parts above were built first through their own constructors.
            _result = new Client();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            }	else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final String _tmpCardNumber;
            if (_cursor.isNull(_cursorIndexOfCardNumber)) {
              _tmpCardNumber = null;
            }	else {
              _tmpCardNumber = _cursor.getString(_cursorIndexOfCardNumber);
            }
            _result.setCardNumber(_tmpCardNumber);
            final String _tmpFirstname;
            if (_cursor.isNull(_cursorIndexOfFirstname)) {
              _tmpFirstname = null;
            }	else {
              _tmpFirstname = _cursor.getString(_cursorIndexOfFirstname);
            }
            _result.setFirstname(_tmpFirstname);
            final String _tmpSurname;
            if (_cursor.isNull(_cursorIndexOfSurname)) {
              _tmpSurname = null;
            }	else {
              _tmpSurname = _cursor.getString(_cursorIndexOfSurname);
            }
            _result.setSurname(_tmpSurname);
            final GenderEnum _tmpGender;
            final String _tmp;
            _tmp = _cursor.isNull(_cursorIndexOfGender) ? null : _cursor.getString(_cursorIndexOfGender);
            // Gender text is mapped back by the same converter the insert adapter used.
            _tmpGender = enumConverter.toGender(_tmp);
            _result.setGender(_tmpGender);
            final String _tmp_1;
            _tmp_1 = _cursor.isNull(_cursorIndexOfGroups) ? null : _cursor.getString(_cursorIndexOfGroups);
            // The raw text, or null for a NULL column, is handed to the converter, and whatever it
            // returns for null becomes the client's value.
            _result.setGroups(groupsConverter.fromDbString(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.isNull(_cursorIndexOfConsents) ? null : _cursor.getString(_cursorIndexOfConsents);
            _result.setConsents(consentConverter.fromJson(_tmp_2));
            final String _tmp_3;
            _tmp_3 = _cursor.isNull(_cursorIndexOfClientSegments) ? null : _cursor.getString(_cursorIndexOfClientSegments);
            _result.setClientSegments(enumConverter.toClientSegmentList(_tmp_3));
            _result.setAddress(_tmpAddress);
            _result.setContact(_tmpContact);
            _result.setBirth(_tmpBirth);
            _result.setPoints(_tmpPoints);
            _result.setExpiringPoints(_tmpExpiringPoints);
          }	else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed per run, because the query object outlives single runs of
          // this LiveData.
          _cursor.close();
        }
      }

	// The query stays acquired for the lifetime of the LiveData source
	@Override
	protected void finalize() {
		_statement.release();
	}
    });
  }

  /**
   * Binds day, month and year to placeholders 1 to 3 of updatePointsStatement, which are
   * points_account, points_blocked and points_balance. For example, setBirthDate(5, 7, 1990)
   * stores 5, 7 and 1990 in those three columns on every client row, and the birth columns are
   * left unchanged.
   */
  @Override
  public void setBirthDate(int day, int month, int year) {
    this.database.assertNotSuspendingTransaction();
    SupportSQLiteStatement _stmt = this.updatePointsStatement.acquire();
    // The argument index steps 1, 2, 3 in the same order as the SET list, so reordering that list
    // changes which value lands in which column.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, day);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, month);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, year);
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.updatePointsStatement.release(_stmt);
    }
  }

  /**
   * Suspending one-shot counterpart of getClient: it resumes $completion with the first client
   * row, or with null when the table is empty, and runs without a transaction.
   */
  @Override
  public Object loadClient(Continuation<? super Client> $completion) {
    // The surrounding spaces and tab do not change the query; as in getClient, there is no ORDER
    // BY behind LIMIT 1.
    final String _sql = " SELECT * FROM clients LIMIT 1\t";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<Client>() {
      @Override
      public Client call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "card_number");
          final int _cursorIndexOfFirstname = CursorUtil.getColumnIndexOrThrow(_cursor, "firstname");
          final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "surname");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfGroups = CursorUtil.getColumnIndexOrThrow(_cursor, "groups");
          final int _cursorIndexOfConsents = CursorUtil.getColumnIndexOrThrow(_cursor, "consents");
          final int _cursorIndexOfClientSegments = CursorUtil.getColumnIndexOrThrow(_cursor, "segments");
          final int _cursorIndexOfZip = CursorUtil.getColumnIndexOrThrow(_cursor, "address_zip");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "address_country");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address_address");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "address_city");
          final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "address_street");
          final int _cursorIndexOfHouseNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "address_houseNumber");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_phone");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_email");
          final int _cursorIndexOfNewEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_newEmail");
          final int _cursorIndexOfDay = CursorUtil.getColumnIndexOrThrow(_cursor, "birth_day");
          final int _cursorIndexOfMonth = CursorUtil.getColumnIndexOrThrow(_cursor, "birth_month");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "birth_year");
          final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "points_account");
          final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "points_blocked");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "points_balance");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "points_expiring_message");
          final Client _result;
          // This mapping is the same as in getClient line for line, including the
          // any-column-non-null rule for each nested part; a schema change needs both kept in
          // step.
          if(_cursor.moveToFirst()) {
            final Address _tmpAddress;
            if ((((!_cursor.isNull(_cursorIndexOfZip)) || (!_cursor.isNull(_cursorIndexOfCountry))) || (!_cursor.isNull(_cursorIndexOfAddress))) || (!_cursor.isNull(_cursorIndexOfCity)) || ((!_cursor.isNull(_cursorIndexOfStreet)) || (!_cursor.isNull(_cursorIndexOfHouseNumber)))) {
              final String _tmpZip;
              _tmpZip = _cursor.isNull(_cursorIndexOfZip) ? null : _cursor.getString(_cursorIndexOfZip);
              final String _tmpCountry;
              _tmpCountry = _cursor.isNull(_cursorIndexOfCountry) ? null : _cursor.getString(_cursorIndexOfCountry);
              final String _tmpAddress_;
              _tmpAddress_ = _cursor.isNull(_cursorIndexOfAddress) ? null : _cursor.getString(_cursorIndexOfAddress);
              final String _tmpCity;
              _tmpCity = _cursor.isNull(_cursorIndexOfCity) ? null : _cursor.getString(_cursorIndexOfCity);
              final String _tmpStreet;
              _tmpStreet = _cursor.isNull(_cursorIndexOfStreet) ? null : _cursor.getString(_cursorIndexOfStreet);
              final String _tmpHouseNumber;
              _tmpHouseNumber = _cursor.isNull(_cursorIndexOfHouseNumber) ? null : _cursor.getString(_cursorIndexOfHouseNumber);
              _tmpAddress = new Address(_tmpZip, _tmpCountry, _tmpAddress_, _tmpCity, _tmpStreet, _tmpHouseNumber);
            }	else {
              _tmpAddress = null;
            }
            final Contact _tmpContact;
            if (((!_cursor.isNull(_cursorIndexOfPhone)) || (!_cursor.isNull(_cursorIndexOfEmail))) || (!_cursor.isNull(_cursorIndexOfNewEmail))) {
              final String _tmpPhone;
              _tmpPhone = _cursor.isNull(_cursorIndexOfPhone) ? null : _cursor.getString(_cursorIndexOfPhone);
              final String _tmpEmail;
              _tmpEmail = _cursor.isNull(_cursorIndexOfEmail) ? null : _cursor.getString(_cursorIndexOfEmail);
              final String _tmpNewEmail;
              _tmpNewEmail = _cursor.isNull(_cursorIndexOfNewEmail) ? null : _cursor.getString(_cursorIndexOfNewEmail);
              _tmpContact = new Contact(_tmpPhone, _tmpEmail, _tmpNewEmail);
            }	else {
              _tmpContact = null;
            }
            final Birth _tmpBirth;
            if ((!_cursor.isNull(_cursorIndexOfDay)) || (!_cursor.isNull(_cursorIndexOfMonth)) || (!_cursor.isNull(_cursorIndexOfYear))) {
              final int _tmpDay;
              _tmpDay = _cursor.getInt(_cursorIndexOfDay);
              final int _tmpMonth;
              _tmpMonth = _cursor.getInt(_cursorIndexOfMonth);
              final int _tmpYear;
              _tmpYear = _cursor.getInt(_cursorIndexOfYear);
              _tmpBirth = new Birth(_tmpDay, _tmpMonth, _tmpYear);
            }	else {
              _tmpBirth = null;
            }
            final Points _tmpPoints;
            if ((!_cursor.isNull(_cursorIndexOfAccount)) || (!_cursor.isNull(_cursorIndexOfBlocked)) || (!_cursor.isNull(_cursorIndexOfBalance))) {
              final int _tmpAccount;
              _tmpAccount = _cursor.getInt(_cursorIndexOfAccount);
              final int _tmpBlocked;
              _tmpBlocked = _cursor.getInt(_cursorIndexOfBlocked);
              final int _tmpBalance;
              _tmpBalance = _cursor.getInt(_cursorIndexOfBalance);
              _tmpPoints = new Points(_tmpAccount, _tmpBlocked, _tmpBalance);
            }	else {
              _tmpPoints = null;
            }
            final PointsExpiring _tmpExpiringPoints;
            if (!_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpExpiringPoints = new PointsExpiring();
              final String _tmpMessage;
              if (_cursor.isNull(_cursorIndexOfMessage)) {
                _tmpMessage = null;
              }	else {
                _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
              }
              _tmpExpiringPoints.setMessage(_tmpMessage);
            }	else {
              _tmpExpiringPoints = null;
            }
            _result = new Client();
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            }	else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final String _tmpCardNumber;
            if (_cursor.isNull(_cursorIndexOfCardNumber)) {
              _tmpCardNumber = null;
            }	else {
              _tmpCardNumber = _cursor.getString(_cursorIndexOfCardNumber);
            }
            _result.setCardNumber(_tmpCardNumber);
            final String _tmpFirstname;
            if (_cursor.isNull(_cursorIndexOfFirstname)) {
              _tmpFirstname = null;
            }	else {
              _tmpFirstname = _cursor.getString(_cursorIndexOfFirstname);
            }
            _result.setFirstname(_tmpFirstname);
            final String _tmpSurname;
            if (_cursor.isNull(_cursorIndexOfSurname)) {
              _tmpSurname = null;
            }	else {
              _tmpSurname = _cursor.getString(_cursorIndexOfSurname);
            }
            _result.setSurname(_tmpSurname);
            final GenderEnum _tmpGender;
            final String _tmp;
            _tmp = _cursor.isNull(_cursorIndexOfGender) ? null : _cursor.getString(_cursorIndexOfGender);
            _tmpGender = enumConverter.toGender(_tmp);
            _result.setGender(_tmpGender);
            final String _tmp_1;
            _tmp_1 = _cursor.isNull(_cursorIndexOfGroups) ? null : _cursor.getString(_cursorIndexOfGroups);
            _result.setGroups(groupsConverter.fromDbString(_tmp_1));
            final String _tmp_2;
            _tmp_2 = _cursor.isNull(_cursorIndexOfConsents) ? null : _cursor.getString(_cursorIndexOfConsents);
            _result.setConsents(consentConverter.fromJson(_tmp_2));
            final String _tmp_3;
            _tmp_3 = _cursor.isNull(_cursorIndexOfClientSegments) ? null : _cursor.getString(_cursorIndexOfClientSegments);
            _result.setClientSegments(enumConverter.toClientSegmentList(_tmp_3));
            _result.setAddress(_tmpAddress);
            _result.setContact(_tmpContact);
            _result.setBirth(_tmpBirth);
            _result.setPoints(_tmpPoints);
            _result.setExpiringPoints(_tmpExpiringPoints);
          }	else {
            // An empty table resumes the caller with null, not with an exception.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The callable runs once, so the query is released here together with the cursor.
          _statement.release();
        }
      }
    }, $completion);
  }

/**
 * Returns the JDK's shared immutable empty list; trying to add to it throws
 * UnsupportedOperationException.
 */
public static List<Class<?>> emptyClassList() {
  return Collections.emptyList();
}

// Runs the interface's default client handling inside a single transaction
@Override
public void saveClient(final Client client) {
  // initFromClient receives this store, so any writes it makes through it fall inside this outer
  // transaction. Success is marked only if it returns normally; if it throws, endTransaction rolls
  // all of them back.
  this.database.beginTransaction();
  try {
    ClientChildrenStore.ClientChildrenDefaults.INSTANCE.initFromClient(this,client);
    this.database.setTransactionSuccessful();
  } finally {
    this.database.endTransaction();
  }
}

}
