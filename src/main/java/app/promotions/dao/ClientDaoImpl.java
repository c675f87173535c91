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

import jn.c_2;

import p3.h_2;
import p3.o_2;

import r3.a_2;
import r3.b_2;

import t3.n_2;

/**
 * Store for the `clients` and `children` tables. Writers and readers must agree on column names,
 * so a renamed or added column has to be changed in the SQL text, the placeholder indices and
 * every read-side column lookup together.
 */
public final class ClientDaoImpl implements ClientChildrenStore {
  private final RoomDatabase database;

  private final h_2<Client> clientInsertionAdapter;

  private final EnumTypeConverter enumConverter;

  private final StringSetTypeConverter groupsConverter;

  private final ConsentTypeConverter consentConverter;

  private final h_2<Child> childInsertionAdapter;

  private final SharedSQLiteStatement deleteClientsStatement;

  private final SharedSQLiteStatement updateContactEmailStatement;

  private final SharedSQLiteStatement updatePointsStatement;

  private final SharedSQLiteStatement deleteChildrenStatement;

  public ClientDaoImpl(RoomDatabase __db) {
    enumConverter = new EnumTypeConverter();
    groupsConverter = new StringSetTypeConverter();
    consentConverter = new ConsentTypeConverter();
    this.database = __db;
    // INSERT OR REPLACE turns a uniqueness conflict into an overwrite rather than a failure, so
    // writing the same client again replaces the row instead of adding a second one.
    this.clientInsertionAdapter = new h_2<Client>(__db) {
      @Override
      public String e() {
        // There are 24 placeholders in the order of the column list, and the binder below
        // addresses them by position. For example, address_zip is 9 because it is the ninth
        // column, so inserting a column means renumbering every later index.
        return "INSERT OR REPLACE INTO `clients` (`id`,`card_number`,`firstname`,`surname`,`gender`,`groups`,`consents`,`segments`,`address_zip`,`address_country`,`address_address`,`address_city`,`address_street`,`address_houseNumber`,`contact_phone`,`contact_email`,`contact_newEmail`,`birth_day`,`birth_month`,`birth_year`,`points_account`,`points_blocked`,`points_balance`,`points_expiring_message`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

    @Override
    public void i(n_2 stmt, Client entity) {
        String _tmp;
        String _tmp_1;
        String _tmp_2;
        String _tmp_3;
        if (entity.getId() == null) {
          stmt.N0(1);
        }	else {
          stmt.H(1, entity.getId());
        }
        if (entity.getCardNumber() == null) {
          stmt.N0(2);
        }	else {
          stmt.H(2, entity.getCardNumber());
        }
        if (entity.getFirstname() == null) {
          stmt.N0(3);
        }	else {
          stmt.H(3, entity.getFirstname());
        }
        if (entity.getSurname() == null) {
          stmt.N0(4);
        }	else {
          stmt.H(4, entity.getSurname());
        }
        // Gender, groups, consents and segments are stored as the converters' string form. A null
        // from a converter takes the same branch as any other null field, and the matching
        // read-side converter must accept that string back.
        _tmp = enumConverter.fromGender(entity.getGender());
        if (_tmp == null) {
          stmt.N0(5);
        }	else {
          stmt.H(5, _tmp);
        }
        _tmp_1 = groupsConverter.toDbString(entity.getGroups());
        if (_tmp_1 == null) {
          stmt.N0(6);
        }	else {
          stmt.H(6, _tmp_1);
        }
        _tmp_2 = consentConverter.toJson(entity.getConsents());
        if (_tmp_2 == null) {
          stmt.N0(7);
        }	else {
          stmt.H(7, _tmp_2);
        }
        _tmp_3 = enumConverter.fromClientSegmentList(entity.getClientSegments());
        if (_tmp_3 == null) {
          stmt.N0(8);
        }	else {
          stmt.H(8, _tmp_3);
        }
        // A null Address takes the null branch for all six columns 9 to 14, exactly as six null
        // fields would. The readers turn an all-null group back into a null Address, so null
        // survives a round trip.
        Address _tmpAddress = entity.getAddress();
        if (_tmpAddress != null) {
          String _tmpZip = _tmpAddress.getZip();
          if (_tmpZip == null) {
            stmt.N0(9);
          }	else {
            stmt.H(9, _tmpZip);
          }
          String _tmpCountry = _tmpAddress.getCountry();
          if (_tmpCountry == null) {
            stmt.N0(10);
          }	else {
            stmt.H(10, _tmpCountry);
          }
          String _tmpAddress_ = _tmpAddress.getAddress();
          if (_tmpAddress_ == null) {
            stmt.N0(11);
          }	else {
            stmt.H(11, _tmpAddress_);
          }
          String _tmpCity = _tmpAddress.getCity();
          if (_tmpCity == null) {
            stmt.N0(12);
          }	else {
            stmt.H(12, _tmpCity);
          }
          String _tmpStreet = _tmpAddress.getStreet();
          if (_tmpStreet == null) {
            stmt.N0(13);
          }	else {
            stmt.H(13, _tmpStreet);
          }
          String _tmpHouseNumber = _tmpAddress.getHouseNumber();
          if (_tmpHouseNumber == null) {
            stmt.N0(14);
          }	else {
            stmt.H(14, _tmpHouseNumber);
          }
        }	else {
          stmt.N0(9);
          stmt.N0(10);
          stmt.N0(11);
          stmt.N0(12);
          stmt.N0(13);
          stmt.N0(14);
        }
        Contact _tmpContact = entity.getContact();
        if (_tmpContact != null) {
          String _tmpPhone = _tmpContact.getPhone();
          if (_tmpPhone == null) {
            stmt.N0(15);
          }	else {
            stmt.H(15, _tmpPhone);
          }
          String _tmpEmail = _tmpContact.getEmail();
          if (_tmpEmail == null) {
            stmt.N0(16);
          }	else {
            stmt.H(16, _tmpEmail);
          }
          String _tmpNewEmail = _tmpContact.getNewEmail();
          if (_tmpNewEmail == null) {
            stmt.N0(17);
          }	else {
            stmt.H(17, _tmpNewEmail);
          }
        }	else {
          stmt.N0(15);
          stmt.N0(16);
          stmt.N0(17);
        }
        // Day, month and year are plain ints, so a non-null Birth always fills all three columns.
        // Only a null Birth leaves them empty, and Points below follows the same rule.
        Birth _tmpBirth = entity.getBirth();
        if (_tmpBirth != null) {
          stmt.j0(18, _tmpBirth.getDay());
          stmt.j0(19, _tmpBirth.getMonth());
          stmt.j0(20, _tmpBirth.getYear());
        }	else {
          stmt.N0(18);
          stmt.N0(19);
          stmt.N0(20);
        }
        Points _tmpPoints = entity.getPoints();
        if (_tmpPoints != null) {
          stmt.j0(21, _tmpPoints.getAccount());
          stmt.j0(22, _tmpPoints.getBlocked());
          stmt.j0(23, _tmpPoints.getBalance());
        }	else {
          stmt.N0(21);
          stmt.N0(22);
          stmt.N0(23);
        }
        // Only the message of PointsExpiring is written. On read a new PointsExpiring is created
        // and given just that message.
        PointsExpiring _tmpExpiringPoints = entity.getExpiringPoints();
        if (_tmpExpiringPoints != null) {
          String _tmpMessage = _tmpExpiringPoints.getMessage();
          if (_tmpMessage == null) {
            stmt.N0(24);
          }	else {
            stmt.H(24, _tmpMessage);
          }
        }	else {
          stmt.N0(24);
        }
      }
    };
    // This uses the same INSERT OR REPLACE rule as clients, with placeholders 1 to 8 following the
    // children column list.
    this.childInsertionAdapter = new h_2<Child>(__db) {
      @Override
      public String e() {
        return "INSERT OR REPLACE INTO `children` (`id`,`name`,`gender`,`expecting_month`,`after_pregnancy`,`birth_day`,`birth_month`,`birth_year`) VALUES (?,?,?,?,?,?,?,?)";
      }

    @Override
    public void i(n_2 stmt, Child entity) {
        String _tmp;
        Integer _tmp_1;
        if (entity.getChildId() == null) {
          stmt.N0(1);
        }	else {
          stmt.j0(1, entity.getChildId());
        }
        if (entity.getName() == null) {
          stmt.N0(2);
        }	else {
          stmt.H(2, entity.getName());
        }
        _tmp = enumConverter.fromGender(entity.getGender());
        if (_tmp == null) {
          stmt.N0(3);
        }	else {
          stmt.H(3, _tmp);
        }
        if (entity.getExpectingMonth() == null) {
          stmt.N0(4);
        }	else {
          stmt.j0(4, entity.getExpectingMonth());
        }
        // after_pregnancy keeps three states: 1 for true, 0 for false, and null kept distinct from
        // false.
        Boolean tmp = entity.getAfterPregnancy();
        _tmp_1 = tmp == null ? null : tmp ? 1 : 0;
        if (_tmp_1 == null) {
          stmt.N0(5);
        }	else {
          stmt.j0(5, _tmp_1);
        }
        Birth _tmpBirth = entity.getBirth();
        if (_tmpBirth != null) {
          stmt.j0(6, _tmpBirth.getDay());
          stmt.j0(7, _tmpBirth.getMonth());
          stmt.j0(8, _tmpBirth.getYear());
        }	else {
          stmt.N0(6);
          stmt.N0(7);
          stmt.N0(8);
        }
      }
    };
    // There is no WHERE clause, so this empties the whole clients table.
    this.deleteClientsStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String e() {
        return "\n"
        + "\t\tDELETE FROM clients\n"
        + "\t\t";
      }
    };
    // There is no WHERE clause, so contact_newEmail is set on every row of clients.
    this.updateContactEmailStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String e() {
        return "\n"
        + "\t\tUPDATE clients\n"
        + "\t\tSET contact_newEmail=?\n"
        + "\t\t";
      }
    };
    // There is no WHERE clause. The three placeholders are account, blocked and balance, in that
    // order, and apply to every row of clients.
    this.updatePointsStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String e() {
        return "\n"
        + "\t\tUPDATE clients SET \n"
        + "\t\tpoints_account = ?,\n"
        + "\t\tpoints_blocked = ?,\n"
        + "\t\tpoints_balance = ?\n"
        + "\t\t";
      }
    };
    // There is no WHERE clause, so this empties the whole children table.
    this.deleteChildrenStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String e() {
        return "\n"
        + "\t\tDELETE FROM children\n"
        + "\t\t";
      }
    };
  }

  /**
   * Each child is written with INSERT OR REPLACE. Nothing here deletes existing rows, so children
   * absent from the list remain in the table.
   */
  @Override
  public void setChildren(List<Child> children) {
    this.database.d();
    this.database.e();
    // The call in finally runs whether or not the write throws, so it pairs with the calls before
    // try on every path.
    try {
      this.childInsertionAdapter.j(children);
      this.database.D();
    } finally {
      this.database.i();
    }
  }

  @Override
  public Object loadChildren(c_2<? super List<Child>> $completion) {
    final String _sql = "SELECT * FROM children";
    final o_2 _statement = o_2.e(_sql, 0);
    final CancellationSignal _cancellationSignal = b_2.a();
    return CoroutinesRoom.a(database, false, _cancellationSignal, new Callable<List<Child>>() {
      @Override
      public List<Child> call() {
        final Cursor _cursor = b_2.c(database, _statement, false, null);
        try {
          final int _cursorIndexOfChildId = a_2.e(_cursor, "id");
          final int _cursorIndexOfName = a_2.e(_cursor, "name");
          final int _cursorIndexOfGender = a_2.e(_cursor, "gender");
          final int _cursorIndexOfExpectingMonth = a_2.e(_cursor, "expecting_month");
          final int _cursorIndexOfAfterPregnancy = a_2.e(_cursor, "after_pregnancy");
          final int _cursorIndexOfBirthDay = a_2.e(_cursor, "birth_day");
          final int _cursorIndexOfBirthMonth = a_2.e(_cursor, "birth_month");
          final int _cursorIndexOfBirthYear = a_2.e(_cursor, "birth_year");
          // The row count only presizes the list; the loop still adds exactly one Child per row.
          final List<Child> _result = new ArrayList<Child>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Child _item;
            final Integer _tmpChildId;
            // isNull is checked first because getInt returns a primitive int and cannot represent
            // NULL. A NULL id stays null instead of becoming a number.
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
            // Any non-zero stored value reads as true. A stored 1 or 2 gives true, 0 gives false,
            // and NULL stays null.
            _tmpAfterPregnancy = _tmp_1 == null ? null : _tmp_1 != 0;
            final Birth _tmpBirth;
            // Birth is rebuilt when any of its three columns is non-null and left null only when
            // all three are. This mirrors the writer, which fills either all three columns or
            // none.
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
          _cursor.close();
          _statement.m();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<List<Child>> getChildren() {
    final String _sql = "\n"
            + "\t\tSELECT * FROM children\n"
            + "\t\t";
    final o_2 _statement = o_2.e(_sql, 0);
    return this.database.m().e( new String[]{"children"},false, new Callable<List<Child>>() {
      @Override
      public List<Child> call() {
        final Cursor _cursor = b_2.c(database, _statement, false, null);
        try {
          final int _cursorIndexOfChildId = a_2.e(_cursor, "id");
          final int _cursorIndexOfName = a_2.e(_cursor, "name");
          final int _cursorIndexOfGender = a_2.e(_cursor, "gender");
          final int _cursorIndexOfExpectingMonth = a_2.e(_cursor, "expecting_month");
          final int _cursorIndexOfAfterPregnancy = a_2.e(_cursor, "after_pregnancy");
          final int _cursorIndexOfBirthDay = a_2.e(_cursor, "birth_day");
          final int _cursorIndexOfBirthMonth = a_2.e(_cursor, "birth_month");
          final int _cursorIndexOfBirthYear = a_2.e(_cursor, "birth_year");
          final List<Child> _result = new ArrayList<Child>(_cursor.getCount());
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
          _cursor.close();
        }
      }

	// The query stays acquired for the lifetime of the LiveData source
	@Override
	protected void finalize() {
		_statement.m();
	}
    });
  }

  @Override
  public void reset() {
    this.database.d();
    // The statement obtained here is passed back to the same shared object in finally. That
    // happens even when the delete throws.
    n_2 _stmt = this.deleteClientsStatement.b();
    this.database.e();
    try {
      _stmt.L();
      this.database.D();
    } finally {
      this.database.i();
      this.deleteClientsStatement.h(_stmt);
    }
  }

  @Override
  public void setClient(Client client) {
    this.database.d();
    this.database.e();
    try {
      this.clientInsertionAdapter.k(client);
      this.database.D();
    } finally {
      this.database.i();
    }
  }

  @Override
  public void clearErrors() {
    this.database.d();
    n_2 _stmt = this.deleteChildrenStatement.b();
    this.database.e();
    try {
      _stmt.L();
      this.database.D();
    } finally {
      this.database.i();
      this.deleteChildrenStatement.h(_stmt);
    }
  }

  @Override
  public void selectChild(String email) {
    this.database.d();
    n_2 _stmt = this.updateContactEmailStatement.b();
    if (email == null) {
      _stmt.N0(1);
    }	else {
      _stmt.H(1, email);
    }
    this.database.e();
    try {
      _stmt.L();
      this.database.D();
    } finally {
      this.database.i();
      this.updateContactEmailStatement.h(_stmt);
    }
  }

  @Override
  public LiveData<Client> getClient() {
    final String _sql = "SELECT * FROM clients LIMIT 1";
    final o_2 _statement = o_2.e(_sql, 0);
    return this.database.m().e( new String[]{"clients"},false, new Callable<Client>() {
      @Override
      public Client call() {
        final Cursor _cursor = b_2.c(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = a_2.e(_cursor, "id");
          final int _cursorIndexOfCardNumber = a_2.e(_cursor, "card_number");
          final int _cursorIndexOfFirstname = a_2.e(_cursor, "firstname");
          final int _cursorIndexOfSurname = a_2.e(_cursor, "surname");
          final int _cursorIndexOfGender = a_2.e(_cursor, "gender");
          final int _cursorIndexOfGroups = a_2.e(_cursor, "groups");
          final int _cursorIndexOfConsents = a_2.e(_cursor, "consents");
          final int _cursorIndexOfClientSegments = a_2.e(_cursor, "segments");
          final int _cursorIndexOfZip = a_2.e(_cursor, "address_zip");
          final int _cursorIndexOfCountry = a_2.e(_cursor, "address_country");
          final int _cursorIndexOfAddress = a_2.e(_cursor, "address_address");
          final int _cursorIndexOfCity = a_2.e(_cursor, "address_city");
          final int _cursorIndexOfStreet = a_2.e(_cursor, "address_street");
          final int _cursorIndexOfHouseNumber = a_2.e(_cursor, "address_houseNumber");
          final int _cursorIndexOfPhone = a_2.e(_cursor, "contact_phone");
          final int _cursorIndexOfEmail = a_2.e(_cursor, "contact_email");
          final int _cursorIndexOfNewEmail = a_2.e(_cursor, "contact_newEmail");
          final int _cursorIndexOfDay = a_2.e(_cursor, "birth_day");
          final int _cursorIndexOfMonth = a_2.e(_cursor, "birth_month");
          final int _cursorIndexOfYear = a_2.e(_cursor, "birth_year");
          final int _cursorIndexOfAccount = a_2.e(_cursor, "points_account");
          final int _cursorIndexOfBlocked = a_2.e(_cursor, "points_blocked");
          final int _cursorIndexOfBalance = a_2.e(_cursor, "points_balance");
          final int _cursorIndexOfMessage = a_2.e(_cursor, "points_expiring_message");
          final Client _result;
          // When moveToFirst finds no row, the result is null.
          if(_cursor.moveToFirst()) {
            final Address _tmpAddress;
            // Address is built if any of its six columns is non-null. In a partly filled address,
            // the missing fields stay null inside the object.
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
            // Contact follows the same rule: any one of phone, email or newEmail being non-null is
            // enough to build it.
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
            // PointsExpiring exists only when its message column is non-null. An expiring-points
            // object written with a null message therefore reads back as a null object.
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
            // The converters receive null for a NULL column and decide what set or list that
            // becomes.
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
          _cursor.close();
        }
      }

	// The query stays acquired for the lifetime of the LiveData source
	@Override
	protected void finalize() {
		_statement.m();
	}
    });
  }

  @Override
  public void setBirthDate(int day, int month, int year) {
    this.database.d();
    n_2 _stmt = this.updatePointsStatement.b();
    int _argIndex = 1;
    _stmt.j0(_argIndex, day);
    _argIndex = 2;
    _stmt.j0(_argIndex, month);
    _argIndex = 3;
    _stmt.j0(_argIndex, year);
    this.database.e();
    try {
      _stmt.L();
      this.database.D();
    } finally {
      this.database.i();
      this.updatePointsStatement.h(_stmt);
    }
  }

  @Override
  public Object loadClient(c_2<? super Client> $completion) {
    final String _sql = " SELECT * FROM clients LIMIT 1\t";
    final o_2 _statement = o_2.e(_sql, 0);
    final CancellationSignal _cancellationSignal = b_2.a();
    return CoroutinesRoom.a(database, false, _cancellationSignal, new Callable<Client>() {
      @Override
      public Client call() {
        final Cursor _cursor = b_2.c(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = a_2.e(_cursor, "id");
          final int _cursorIndexOfCardNumber = a_2.e(_cursor, "card_number");
          final int _cursorIndexOfFirstname = a_2.e(_cursor, "firstname");
          final int _cursorIndexOfSurname = a_2.e(_cursor, "surname");
          final int _cursorIndexOfGender = a_2.e(_cursor, "gender");
          final int _cursorIndexOfGroups = a_2.e(_cursor, "groups");
          final int _cursorIndexOfConsents = a_2.e(_cursor, "consents");
          final int _cursorIndexOfClientSegments = a_2.e(_cursor, "segments");
          final int _cursorIndexOfZip = a_2.e(_cursor, "address_zip");
          final int _cursorIndexOfCountry = a_2.e(_cursor, "address_country");
          final int _cursorIndexOfAddress = a_2.e(_cursor, "address_address");
          final int _cursorIndexOfCity = a_2.e(_cursor, "address_city");
          final int _cursorIndexOfStreet = a_2.e(_cursor, "address_street");
          final int _cursorIndexOfHouseNumber = a_2.e(_cursor, "address_houseNumber");
          final int _cursorIndexOfPhone = a_2.e(_cursor, "contact_phone");
          final int _cursorIndexOfEmail = a_2.e(_cursor, "contact_email");
          final int _cursorIndexOfNewEmail = a_2.e(_cursor, "contact_newEmail");
          final int _cursorIndexOfDay = a_2.e(_cursor, "birth_day");
          final int _cursorIndexOfMonth = a_2.e(_cursor, "birth_month");
          final int _cursorIndexOfYear = a_2.e(_cursor, "birth_year");
          final int _cursorIndexOfAccount = a_2.e(_cursor, "points_account");
          final int _cursorIndexOfBlocked = a_2.e(_cursor, "points_blocked");
          final int _cursorIndexOfBalance = a_2.e(_cursor, "points_balance");
          final int _cursorIndexOfMessage = a_2.e(_cursor, "points_expiring_message");
          final Client _result;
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
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.m();
        }
      }
    }, $completion);
  }

/**
 * The list returned by Collections.emptyList is immutable, so callers must not add to it.
 */
public static List<Class<?>> emptyClassList() {
  return Collections.emptyList();
}

// Runs the interface's default client handling inside a single transaction
@Override
public void saveClient(final Client client) {
  // The call in finally runs even if initFromClient throws, and that exception then propagates to
  // the caller.
  this.database.e();
  try {
    ClientChildrenStore.ClientChildrenDefaults.initFromClient(this,client);
    this.database.D();
  } finally {
    this.database.i();
  }
}

}
