/*
 * Implements the app's Room database over five SQLite tables: clients, children,
 * registered_promotions, stores and baby_articles. createOpenHelper wires a RoomOpenHelper
 * delegate into the configured SQLite helper factory, and that delegate creates, drops and
 * validates the schema and forwards lifecycle events to registered callbacks. The four DAO
 * accessors create one instance each on first use, passing this database into it, and share this
 * object as their lock. clearAllTables empties every table in a single transaction and then
 * compacts the file. getRequiredTypeConverters tells Room which converter classes each DAO
 * interface depends on.
 */
package cz.pelvalin.mobile.rossmann.club.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.promotions.dao.BabyArticlesRepository;
import app.promotions.dao.BabyArticlesRepositoryImpl;
import app.promotions.dao.ClientChildrenStore;
import app.promotions.dao.ClientDaoImpl;
import app.promotions.dao.ClubArticlesStore;
import app.promotions.dao.ClubArticlesStoreImpl;
import app.promotions.dao.PromotionsRepository;
import app.promotions.dao.RegisteredPromotionDao;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Unchecked warnings are suppressed for the whole class. Every DAO it hands out is bound to this
 * instance, so each database object has its own set of DAOs.
 */
@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Set once by clientChildrenStore() and never reset. It is volatile so a thread that reads it
   * without the lock sees either null or a fully constructed instance published by another thread.
   */
  private volatile ClientChildrenStore clientChildrenStore;

  /**
   * Set once by promotionsRepository() under the same lazy, volatile scheme as
   * clientChildrenStore.
   */
  private volatile PromotionsRepository promotionsRepository;

  /**
   * Set once by clubArticlesStore() under the same lazy, volatile scheme as clientChildrenStore.
   */
  private volatile ClubArticlesStore clubArticlesStore;

  /**
   * Set once by babyArticlesRepository() under the same lazy, volatile scheme as
   * clientChildrenStore.
   */
  private volatile BabyArticlesRepository babyArticlesRepository;

  /**
   * Uses double-checked locking. The unlocked read serves every call after the first, and only the
   * first caller or callers take the lock on this. The lock is shared with the other three
   * accessors, so creating one DAO briefly blocks a first call to another.
   */
  @Override
  public BabyArticlesRepository babyArticlesRepository() {
    if (babyArticlesRepository != null) {
      return babyArticlesRepository;
    } else {
      synchronized(this) {
        // The field is checked again inside the lock because two threads can both see null above.
        // Without this check the second thread would build another BabyArticlesRepositoryImpl and
        // replace the one the first thread already returned.
        if(babyArticlesRepository == null) {
          babyArticlesRepository = new BabyArticlesRepositoryImpl(this);
        }
        return babyArticlesRepository;
      }
    }
  }

  /**
   * Returns a single ClientDaoImpl typed as ClientChildrenStore. It follows the same
   * double-checked pattern as babyArticlesRepository, and the instance is created only on the
   * first call.
   */
  @Override
  public ClientChildrenStore clientChildrenStore() {
    if (clientChildrenStore != null) {
      return clientChildrenStore;
    } else {
      synchronized(this) {
        if(clientChildrenStore == null) {
          clientChildrenStore = new ClientDaoImpl(this);
        }
        return clientChildrenStore;
      }
    }
  }

  /**
   * Returns a single RegisteredPromotionDao typed as PromotionsRepository, created on first call
   * under the shared lock on this.
   */
  @Override
  public PromotionsRepository promotionsRepository() {
    if (promotionsRepository != null) {
      return promotionsRepository;
    } else {
      synchronized(this) {
        if(promotionsRepository == null) {
          promotionsRepository = new RegisteredPromotionDao(this);
        }
        return promotionsRepository;
      }
    }
  }

  /**
   * Returns a single ClubArticlesStoreImpl typed as ClubArticlesStore, created on first call under
   * the shared lock on this.
   */
  @Override
  public ClubArticlesStore clubArticlesStore() {
    if (clubArticlesStore != null) {
      return clubArticlesStore;
    } else {
      synchronized(this) {
        if(clubArticlesStore == null) {
          clubArticlesStore = new ClubArticlesStoreImpl(this);
        }
        return clubArticlesStore;
      }
    }
  }

  /**
   * Deletes every row from all five tables but keeps the tables, unlike dropAllTables, which
   * removes them. The caller must not be on the main thread.
   */
  @Override
  public void clearAllTables() {
    // assertNotMainThread is the first step, so a call on the main thread fails before any write
    // or transaction begins.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All five DELETEs share one transaction. If any of them throws, setTransactionSuccessful is
      // skipped and endTransaction in the finally block rolls back, so no table is left half
      // cleared.
      super.beginTransaction();
      // Every table listed in createAllTables is deleted here. A table added to the schema but not
      // to this list would keep its rows after a clear.
      _db.execSQL("DELETE FROM `clients`");
      _db.execSQL("DELETE FROM `children`");
      _db.execSQL("DELETE FROM `registered_promotions`");
      _db.execSQL("DELETE FROM `stores`");
      _db.execSQL("DELETE FROM `baby_articles`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // This runs even after a failed delete. A FULL checkpoint copies write-ahead-log pages back
      // into the main file, and the returned cursor is closed at once so it does not leak.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. If the caller had already opened an outer
      // transaction, endTransaction only ends the nested level, inTransaction stays true, and the
      // VACUUM is skipped instead of failing.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * There are no FTS shadow tables and no views, so both maps are empty with capacity 0. The
   * varargs list names the tables whose changes notify observers, and it must stay in step with
   * createAllTables, because a table left out here would change without any observer being told.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "clients","children","registered_promotions","stores","baby_articles");
  }

  /**
   * Builds the SQLite helper for this database. The RoomOpenHelper callback routes creation,
   * migration, validation and open events to the delegate. The two strings after the delegate are
   * the identity hashes RoomOpenHelper checks against room_master_table, and the first equals the
   * value written in createAllTables.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // 26 is the schema version passed to RoomOpenHelper.Delegate. An existing file at a lower
    // version goes through migration before the schema is validated.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(26) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS makes each statement a no-op when the table is already there. Any column
        // without NOT NULL accepts null, and each column's type, nullability and key position must
        // match onValidateSchema exactly or validation fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `clients` (`id` TEXT NOT NULL, `card_number` TEXT NOT NULL, `firstname` TEXT, `surname` TEXT, `gender` TEXT, `groups` TEXT, `consents` TEXT, `segments` TEXT, `address_zip` TEXT, `address_country` TEXT, `address_address` TEXT, `address_city` TEXT, `address_street` TEXT, `address_houseNumber` TEXT, `contact_phone` TEXT, `contact_email` TEXT, `contact_newEmail` TEXT, `birth_day` INTEGER, `birth_month` INTEGER, `birth_year` INTEGER, `points_account` INTEGER, `points_blocked` INTEGER, `points_balance` INTEGER, `points_expiring_message` TEXT, PRIMARY KEY(`id`))");
        // children is the only table whose primary key column has no NOT NULL, and validation
        // below also expects id with notNull false.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `children` (`id` INTEGER, `name` TEXT, `gender` TEXT, `expecting_month` INTEGER, `after_pregnancy` INTEGER, `birth_day` INTEGER, `birth_month` INTEGER, `birth_year` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `registered_promotions` (`id` TEXT NOT NULL, `crm_id` INTEGER, `active` INTEGER, `category` TEXT, `description` TEXT, `discount` REAL, `discount_type` TEXT, `points` INTEGER, `product_category` TEXT, `promotion_valid_from` INTEGER, `promotion_valid_to` INTEGER, `top_product_label` TEXT, `valid_from` INTEGER, `valid_to` INTEGER, `hex_color` TEXT, `button_design` TEXT, `promo_type` TEXT, `pictures_banner_width` INTEGER, `pictures_banner_url` TEXT, `pictures_banner_height` INTEGER, `pictures_detail_width` INTEGER, `pictures_detail_url` TEXT, `pictures_detail_height` INTEGER, `pictures_listItem_width` INTEGER, `pictures_listItem_url` TEXT, `pictures_listItem_height` INTEGER, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stores` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `note` TEXT, `openingHours` TEXT, `extraOpeningHours` TEXT, `address_zip` TEXT, `address_country` TEXT, `address_address` TEXT, `address_city` TEXT, `address_street` TEXT, `address_houseNumber` TEXT, `gps_lat` REAL NOT NULL, `gps_lon` REAL NOT NULL, `contact_email` TEXT, `contact_phone` TEXT, PRIMARY KEY(`id`))");
        // baby_articles is keyed by title, so two articles with the same title occupy one row.
        // Every column except image_url and url is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `baby_articles` (`title` TEXT NOT NULL, `image_url` TEXT, `perex` TEXT NOT NULL, `unlocked_date` INTEGER NOT NULL, `unlocked_from` TEXT NOT NULL, `url` TEXT, `opened` INTEGER NOT NULL, PRIMARY KEY(`title`))");
        // room_master_table stores the identity hash that RoomOpenHelper compares on later opens
        // to detect a schema that does not match this code.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 together with INSERT OR REPLACE keeps exactly one row. Running this
        // again overwrites the hash instead of adding a second row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2906b4d83594a3af838f5dae76f9bca7')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the five entity tables are dropped. room_master_table is not dropped here.
        _db.execSQL("DROP TABLE IF EXISTS `clients`");
        _db.execSQL("DROP TABLE IF EXISTS `children`");
        _db.execSQL("DROP TABLE IF EXISTS `registered_promotions`");
        _db.execSQL("DROP TABLE IF EXISTS `stores`");
        _db.execSQL("DROP TABLE IF EXISTS `baby_articles`");
        // Registered callbacks in mCallbacks run only after all tables are gone. An absent list is skipped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is assigned and the invalidation tracker set up before any callback in mCallbacks, so those callbacks run only after
        // this setup.
        AppDatabase_Impl.this.mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Room's FTS content-sync triggers are removed before migrations run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The initial capacity 24 equals the number of columns put below. For example, id is
        // ("TEXT", notNull true, position 1), matching `id` TEXT NOT NULL with PRIMARY KEY(`id`).
        final HashMap<String, TableInfo.Column> _columnsClients = new HashMap<String, TableInfo.Column>(24);
        _columnsClients.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsClients.put("card_number", new TableInfo.Column("card_number", "TEXT", true, 0, null, 1));
        _columnsClients.put("firstname", new TableInfo.Column("firstname", "TEXT", false, 0, null, 1));
        _columnsClients.put("surname", new TableInfo.Column("surname", "TEXT", false, 0, null, 1));
        _columnsClients.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, 1));
        _columnsClients.put("groups", new TableInfo.Column("groups", "TEXT", false, 0, null, 1));
        _columnsClients.put("consents", new TableInfo.Column("consents", "TEXT", false, 0, null, 1));
        _columnsClients.put("segments", new TableInfo.Column("segments", "TEXT", false, 0, null, 1));
        _columnsClients.put("address_zip", new TableInfo.Column("address_zip", "TEXT", false, 0, null, 1));
        _columnsClients.put("address_country", new TableInfo.Column("address_country", "TEXT", false, 0, null, 1));
        _columnsClients.put("address_address", new TableInfo.Column("address_address", "TEXT", false, 0, null, 1));
        _columnsClients.put("address_city", new TableInfo.Column("address_city", "TEXT", false, 0, null, 1));
        _columnsClients.put("address_street", new TableInfo.Column("address_street", "TEXT", false, 0, null, 1));
        _columnsClients.put("address_houseNumber", new TableInfo.Column("address_houseNumber", "TEXT", false, 0, null, 1));
        _columnsClients.put("contact_phone", new TableInfo.Column("contact_phone", "TEXT", false, 0, null, 1));
        _columnsClients.put("contact_email", new TableInfo.Column("contact_email", "TEXT", false, 0, null, 1));
        _columnsClients.put("contact_newEmail", new TableInfo.Column("contact_newEmail", "TEXT", false, 0, null, 1));
        _columnsClients.put("birth_day", new TableInfo.Column("birth_day", "INTEGER", false, 0, null, 1));
        _columnsClients.put("birth_month", new TableInfo.Column("birth_month", "INTEGER", false, 0, null, 1));
        _columnsClients.put("birth_year", new TableInfo.Column("birth_year", "INTEGER", false, 0, null, 1));
        _columnsClients.put("points_account", new TableInfo.Column("points_account", "INTEGER", false, 0, null, 1));
        _columnsClients.put("points_blocked", new TableInfo.Column("points_blocked", "INTEGER", false, 0, null, 1));
        _columnsClients.put("points_balance", new TableInfo.Column("points_balance", "INTEGER", false, 0, null, 1));
        _columnsClients.put("points_expiring_message", new TableInfo.Column("points_expiring_message", "TEXT", false, 0, null, 1));
        // No table in this schema has foreign keys or indices, so every expected set is empty. An
        // index added to the SQL without being added here would make validation fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysClients = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClients = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClients = new TableInfo("clients", _columnsClients, _foreignKeysClients, _indicesClients);
        // The expected description is compared with what TableInfo.read returns for the same table. The
        // first table that differs ends the check, and the tables after it are not examined.
        final TableInfo _existingClients = TableInfo.read(_db, "clients");
        // A null result from TableInfo.read also counts as a mismatch, and the check returns here
        // with the table name plus the expected and found descriptions.
        if (! _infoClients.equals(_existingClients)) {
          return new RoomOpenHelper.ValidationResult(false, "clients(cz.pelvalin.mobile.rossmann.club.models.Client).\n"
                  + " Expected:\n" + _infoClients + "\n"
                  + " Found:\n" + _existingClients);
        }
        final HashMap<String, TableInfo.Column> _columnsChildren = new HashMap<String, TableInfo.Column>(8);
        // Position 1 marks id as the key while notNull stays false, in line with the nullable `id`
        // INTEGER in the children DDL.
        _columnsChildren.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsChildren.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, 1));
        _columnsChildren.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, 1));
        _columnsChildren.put("expecting_month", new TableInfo.Column("expecting_month", "INTEGER", false, 0, null, 1));
        _columnsChildren.put("after_pregnancy", new TableInfo.Column("after_pregnancy", "INTEGER", false, 0, null, 1));
        _columnsChildren.put("birth_day", new TableInfo.Column("birth_day", "INTEGER", false, 0, null, 1));
        _columnsChildren.put("birth_month", new TableInfo.Column("birth_month", "INTEGER", false, 0, null, 1));
        _columnsChildren.put("birth_year", new TableInfo.Column("birth_year", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChildren = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChildren = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChildren = new TableInfo("children", _columnsChildren, _foreignKeysChildren, _indicesChildren);
        final TableInfo _existingChildren = TableInfo.read(_db, "children");
        if (! _infoChildren.equals(_existingChildren)) {
          return new RoomOpenHelper.ValidationResult(false, "children(cz.pelvalin.mobile.rossmann.club.models.Child).\n"
                  + " Expected:\n" + _infoChildren + "\n"
                  + " Found:\n" + _existingChildren);
        }
        final HashMap<String, TableInfo.Column> _columnsRegisteredPromotions = new HashMap<String, TableInfo.Column>(26);
        _columnsRegisteredPromotions.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsRegisteredPromotions.put("crm_id", new TableInfo.Column("crm_id", "INTEGER", false, 0, null, 1));
        _columnsRegisteredPromotions.put("active", new TableInfo.Column("active", "INTEGER", false, 0, null, 1));
        _columnsRegisteredPromotions.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
        _columnsRegisteredPromotions.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        // discount is REAL, so fractional values are kept, and it is nullable like every column
        // here except id.
        _columnsRegisteredPromotions.put("discount", new TableInfo.Column("discount", "REAL", false, 0, null, 1));
        _columnsRegisteredPromotions.put("discount_type", new TableInfo.Column("discount_type", "TEXT", false, 0, null, 1));
        _columnsRegisteredPromotions.put("points", new TableInfo.Column("points", "INTEGER", false, 0, null, 1));
        _columnsRegisteredPromotions.put("product_category", new TableInfo.Column("product_category", "TEXT", false, 0, null, 1));
        _columnsRegisteredPromotions.put("promotion_valid_from", new TableInfo.Column("promotion_valid_from", "INTEGER", false, 0, null, 1));
        _columnsRegisteredPromotions.put("promotion_valid_to", new TableInfo.Column("promotion_valid_to", "INTEGER", false, 0, null, 1));
        _columnsRegisteredPromotions.put("top_product_label", new TableInfo.Column("top_product_label", "TEXT", false, 0, null, 1));
        _columnsRegisteredPromotions.put("valid_from", new TableInfo.Column("valid_from", "INTEGER", false, 0, null, 1));
        _columnsRegisteredPromotions.put("valid_to", new TableInfo.Column("valid_to", "INTEGER", false, 0, null, 1));
        _columnsRegisteredPromotions.put("hex_color", new TableInfo.Column("hex_color", "TEXT", false, 0, null, 1));
        _columnsRegisteredPromotions.put("button_design", new TableInfo.Column("button_design", "TEXT", false, 0, null, 1));
        _columnsRegisteredPromotions.put("promo_type", new TableInfo.Column("promo_type", "TEXT", false, 0, null, 1));
        _columnsRegisteredPromotions.put("pictures_banner_width", new TableInfo.Column("pictures_banner_width", "INTEGER", false, 0, null, 1));
        _columnsRegisteredPromotions.put("pictures_banner_url", new TableInfo.Column("pictures_banner_url", "TEXT", false, 0, null, 1));
        _columnsRegisteredPromotions.put("pictures_banner_height", new TableInfo.Column("pictures_banner_height", "INTEGER", false, 0, null, 1));
        _columnsRegisteredPromotions.put("pictures_detail_width", new TableInfo.Column("pictures_detail_width", "INTEGER", false, 0, null, 1));
        _columnsRegisteredPromotions.put("pictures_detail_url", new TableInfo.Column("pictures_detail_url", "TEXT", false, 0, null, 1));
        _columnsRegisteredPromotions.put("pictures_detail_height", new TableInfo.Column("pictures_detail_height", "INTEGER", false, 0, null, 1));
        _columnsRegisteredPromotions.put("pictures_listItem_width", new TableInfo.Column("pictures_listItem_width", "INTEGER", false, 0, null, 1));
        _columnsRegisteredPromotions.put("pictures_listItem_url", new TableInfo.Column("pictures_listItem_url", "TEXT", false, 0, null, 1));
        _columnsRegisteredPromotions.put("pictures_listItem_height", new TableInfo.Column("pictures_listItem_height", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRegisteredPromotions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRegisteredPromotions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRegisteredPromotions = new TableInfo("registered_promotions", _columnsRegisteredPromotions, _foreignKeysRegisteredPromotions, _indicesRegisteredPromotions);
        final TableInfo _existingRegisteredPromotions = TableInfo.read(_db, "registered_promotions");
        if (! _infoRegisteredPromotions.equals(_existingRegisteredPromotions)) {
          return new RoomOpenHelper.ValidationResult(false, "registered_promotions(cz.pelvalin.mobile.rossmann.club.models.RegisteredPromotion).\n"
                  + " Expected:\n" + _infoRegisteredPromotions + "\n"
                  + " Found:\n" + _existingRegisteredPromotions);
        }
        final HashMap<String, TableInfo.Column> _columnsStores = new HashMap<String, TableInfo.Column>(15);
        _columnsStores.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsStores.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsStores.put("note", new TableInfo.Column("note", "TEXT", false, 0, null, 1));
        _columnsStores.put("openingHours", new TableInfo.Column("openingHours", "TEXT", false, 0, null, 1));
        _columnsStores.put("extraOpeningHours", new TableInfo.Column("extraOpeningHours", "TEXT", false, 0, null, 1));
        _columnsStores.put("address_zip", new TableInfo.Column("address_zip", "TEXT", false, 0, null, 1));
        _columnsStores.put("address_country", new TableInfo.Column("address_country", "TEXT", false, 0, null, 1));
        _columnsStores.put("address_address", new TableInfo.Column("address_address", "TEXT", false, 0, null, 1));
        _columnsStores.put("address_city", new TableInfo.Column("address_city", "TEXT", false, 0, null, 1));
        _columnsStores.put("address_street", new TableInfo.Column("address_street", "TEXT", false, 0, null, 1));
        _columnsStores.put("address_houseNumber", new TableInfo.Column("address_houseNumber", "TEXT", false, 0, null, 1));
        // gps_lat and gps_lon are the only non-key REAL columns with notNull true, matching REAL
        // NOT NULL in the stores DDL.
        _columnsStores.put("gps_lat", new TableInfo.Column("gps_lat", "REAL", true, 0, null, 1));
        _columnsStores.put("gps_lon", new TableInfo.Column("gps_lon", "REAL", true, 0, null, 1));
        _columnsStores.put("contact_email", new TableInfo.Column("contact_email", "TEXT", false, 0, null, 1));
        _columnsStores.put("contact_phone", new TableInfo.Column("contact_phone", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStores = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStores = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStores = new TableInfo("stores", _columnsStores, _foreignKeysStores, _indicesStores);
        final TableInfo _existingStores = TableInfo.read(_db, "stores");
        if (! _infoStores.equals(_existingStores)) {
          return new RoomOpenHelper.ValidationResult(false, "stores(cz.pelvalin.mobile.rossmann.club.models.Store).\n"
                  + " Expected:\n" + _infoStores + "\n"
                  + " Found:\n" + _existingStores);
        }
        final HashMap<String, TableInfo.Column> _columnsBabyArticles = new HashMap<String, TableInfo.Column>(7);
        // title is both NOT NULL and key position 1. For baby_articles, four other columns are
        // also notNull true: perex, unlocked_date, unlocked_from and opened.
        _columnsBabyArticles.put("title", new TableInfo.Column("title", "TEXT", true, 1, null, 1));
        _columnsBabyArticles.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, 1));
        _columnsBabyArticles.put("perex", new TableInfo.Column("perex", "TEXT", true, 0, null, 1));
        _columnsBabyArticles.put("unlocked_date", new TableInfo.Column("unlocked_date", "INTEGER", true, 0, null, 1));
        _columnsBabyArticles.put("unlocked_from", new TableInfo.Column("unlocked_from", "TEXT", true, 0, null, 1));
        _columnsBabyArticles.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, 1));
        _columnsBabyArticles.put("opened", new TableInfo.Column("opened", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBabyArticles = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBabyArticles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBabyArticles = new TableInfo("baby_articles", _columnsBabyArticles, _foreignKeysBabyArticles, _indicesBabyArticles);
        final TableInfo _existingBabyArticles = TableInfo.read(_db, "baby_articles");
        if (! _infoBabyArticles.equals(_existingBabyArticles)) {
          return new RoomOpenHelper.ValidationResult(false, "baby_articles(cz.pelvalin.mobile.rossmann.club.models.BabyArticle).\n"
                  + " Expected:\n" + _infoBabyArticles + "\n"
                  + " Found:\n" + _existingBabyArticles);
        }
        // This is reached only after all five comparisons have passed. The message is null because
        // there is nothing to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2906b4d83594a3af838f5dae76f9bca7", "947aa6be56d43021c74fdfcb3d3d62f0");
    // The file name and context come from the Room configuration, and the callback is the
    // RoomOpenHelper built above, so every open of the file passes through its delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory supplied in the configuration picks the concrete SupportSQLiteOpenHelper. This
    // method returns that helper without opening the database.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<Migration>();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No AutoMigrationSpec classes are required, which agrees with the empty list from
    // getAutoMigrations.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // For ClientChildrenStore the list comes from ClientDaoImpl.emptyClassList, while the other
    // three use getRequiredConverters on their implementations.
    _typeConvertersMap.put(ClientChildrenStore.class, ClientDaoImpl.emptyClassList());
    _typeConvertersMap.put(PromotionsRepository.class, RegisteredPromotionDao.getRequiredConverters());
    _typeConvertersMap.put(ClubArticlesStore.class, ClubArticlesStoreImpl.getRequiredConverters());
    _typeConvertersMap.put(BabyArticlesRepository.class, BabyArticlesRepositoryImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
