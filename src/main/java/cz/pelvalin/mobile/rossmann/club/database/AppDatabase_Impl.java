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

import app.promotions.dao.BabyArticlesRepository2;
import dao.BabyArticlesRepositoryImpl;
import app.promotions.dao.ClientChildrenStore;
import app.promotions.dao.ClientDaoImpl;
import app.promotions.dao.ClubArticlesStore;
import dao.ClubArticlesStoreImpl;
import app.promotions.dao.PromotionsRepository;
import app.promotions.dao.RegisteredPromotionDao;

import r3.e_2;

import t3.j_2;
import t3.k_2;

/**
 * Database with five tables: clients, children, registered_promotions, stores and baby_articles.
 * Each DAO is created lazily and then reused for the life of this instance.
 */
@SuppressWarnings("unchecked")
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO field is volatile so that a thread seeing a non-null value also sees the fully
   * constructed object. Without it, the unlocked first check in a getter could return a half-built
   * DAO.
   */
  private volatile ClientChildrenStore clientChildrenStore;

  private volatile PromotionsRepository promotionsRepository;

  private volatile ClubArticlesStore clubArticlesStore;

  private volatile BabyArticlesRepository2 babyArticlesRepository;

  /**
   * Double-checked lazy creation. The first read skips the lock once the DAO exists. The second
   * check inside the lock stops two racing threads from each building an instance, so every caller
   * shares the one DAO.
   */
  @Override
  public BabyArticlesRepository2 getBabyArticlesRepository() {
    if (babyArticlesRepository != null) {
      return babyArticlesRepository;
    } else {
      synchronized(this) {
        if(babyArticlesRepository == null) {
          babyArticlesRepository = new BabyArticlesRepositoryImpl(this);
        }
        return babyArticlesRepository;
      }
    }
  }

  @Override
  public ClientChildrenStore getClientChildrenStore() {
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

  @Override
  public PromotionsRepository getPromotionsRepository() {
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

  @Override
  public ClubArticlesStore getClubArticlesStore() {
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

  @Override
  protected InvalidationTracker g() {
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // This list must name every table the DAOs read or write. A table left out here sends no
    // change notifications to observers of queries on it. The empty maps mean there are no shadow
    // tables and no views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "clients","children","registered_promotions","stores","baby_articles");
  }

  @Override
  protected k_2 h(DatabaseConfiguration config) {
    // The 26 passed to the delegate is the schema version. Any change to the CREATE statements or
    // to the expected columns in the validation step needs a new version and a matching identity
    // hash.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(26) {
      @Override
      public void a(j_2 _db) {
        _db.G("CREATE TABLE IF NOT EXISTS `clients` (`id` TEXT NOT NULL, `card_number` TEXT NOT NULL, `firstname` TEXT, `surname` TEXT, `gender` TEXT, `groups` TEXT, `consents` TEXT, `segments` TEXT, `address_zip` TEXT, `address_country` TEXT, `address_address` TEXT, `address_city` TEXT, `address_street` TEXT, `address_houseNumber` TEXT, `contact_phone` TEXT, `contact_email` TEXT, `contact_newEmail` TEXT, `birth_day` INTEGER, `birth_month` INTEGER, `birth_year` INTEGER, `points_account` INTEGER, `points_blocked` INTEGER, `points_balance` INTEGER, `points_expiring_message` TEXT, PRIMARY KEY(`id`))");
        // The id is declared INTEGER and is the only primary key column, so SQLite treats it as
        // the rowid. A row inserted with a null id therefore gets the next free rowid instead of
        // being stored as null.
        _db.G("CREATE TABLE IF NOT EXISTS `children` (`id` INTEGER, `name` TEXT, `gender` TEXT, `expecting_month` INTEGER, `after_pregnancy` INTEGER, `birth_day` INTEGER, `birth_month` INTEGER, `birth_year` INTEGER, PRIMARY KEY(`id`))");
        _db.G("CREATE TABLE IF NOT EXISTS `registered_promotions` (`id` TEXT NOT NULL, `crm_id` INTEGER, `active` INTEGER, `category` TEXT, `description` TEXT, `discount` REAL, `discount_type` TEXT, `points` INTEGER, `product_category` TEXT, `promotion_valid_from` INTEGER, `promotion_valid_to` INTEGER, `top_product_label` TEXT, `valid_from` INTEGER, `valid_to` INTEGER, `hex_color` TEXT, `button_design` TEXT, `promo_type` TEXT, `pictures_banner_width` INTEGER, `pictures_banner_url` TEXT, `pictures_banner_height` INTEGER, `pictures_detail_width` INTEGER, `pictures_detail_url` TEXT, `pictures_detail_height` INTEGER, `pictures_listItem_width` INTEGER, `pictures_listItem_url` TEXT, `pictures_listItem_height` INTEGER, PRIMARY KEY(`id`))");
        _db.G("CREATE TABLE IF NOT EXISTS `stores` (`id` TEXT NOT NULL, `name` TEXT NOT NULL, `note` TEXT, `openingHours` TEXT, `extraOpeningHours` TEXT, `address_zip` TEXT, `address_country` TEXT, `address_address` TEXT, `address_city` TEXT, `address_street` TEXT, `address_houseNumber` TEXT, `gps_lat` REAL NOT NULL, `gps_lon` REAL NOT NULL, `contact_email` TEXT, `contact_phone` TEXT, PRIMARY KEY(`id`))");
        // The title is the whole primary key, so two articles with the same title cannot coexist.
        // A second insert with an existing title conflicts with the stored row.
        _db.G("CREATE TABLE IF NOT EXISTS `baby_articles` (`title` TEXT NOT NULL, `image_url` TEXT, `perex` TEXT NOT NULL, `unlocked_date` INTEGER NOT NULL, `unlocked_from` TEXT NOT NULL, `url` TEXT, `opened` INTEGER NOT NULL, PRIMARY KEY(`title`))");
        _db.G("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must equal the first hash passed to RoomOpenHelper below. Changing
        // one without the other makes an existing database file look like a different schema when
        // it is next opened.
        _db.G("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2906b4d83594a3af838f5dae76f9bca7')");
      }

      @Override
      public void b(j_2 _db) {
        // Only the five entity tables are dropped. room_master_table is kept, and the create step
        // overwrites its single row with INSERT OR REPLACE.
        _db.G("DROP TABLE IF EXISTS `clients`");
        _db.G("DROP TABLE IF EXISTS `children`");
        _db.G("DROP TABLE IF EXISTS `registered_promotions`");
        _db.G("DROP TABLE IF EXISTS `stores`");
        _db.G("DROP TABLE IF EXISTS `baby_articles`");
        // Registered callbacks in h run only after all tables are gone. An absent h is skipped.
        if (h != null) {
          for (int _i = 0, _size = h.size(); _i < _size; _i++) {
            h.get(_i).b(_db);
          }
        }
      }

      @Override
      public void c(j_2 _db) {
        if (h != null) {
          for (int _i = 0, _size = h.size(); _i < _size; _i++) {
            h.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(j_2 _db) {
        // a is assigned and w is run before any callback in h, so those callbacks run only after
        // this setup.
        AppDatabase_Impl.this.a = _db;
        w(_db);
        if (h != null) {
          for (int _i = 0, _size = h.size(); _i < _size; _i++) {
            h.get(_i).c(_db);
          }
        }
      }

      @Override
      public void e(j_2 _db) {
      }

      @Override
      public void f(j_2 _db) {
        r3.b_2.b(_db);
      }

      // Each expected table description must mirror its CREATE statement exactly in column name,
      // type, nullability and primary key position. A mismatch fails validation even on a freshly
      // created file. Columns are keyed by name, so their order in the map does not matter.
      @Override
      public RoomOpenHelper.ValidationResult g(j_2 _db) {
        final HashMap<String, e_2.a_2> _columnsClients = new HashMap<String, e_2.a_2>(24);
        _columnsClients.put("id", new e_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsClients.put("card_number", new e_2.a_2("card_number", "TEXT", true, 0, null, 1));
        _columnsClients.put("firstname", new e_2.a_2("firstname", "TEXT", false, 0, null, 1));
        _columnsClients.put("surname", new e_2.a_2("surname", "TEXT", false, 0, null, 1));
        _columnsClients.put("gender", new e_2.a_2("gender", "TEXT", false, 0, null, 1));
        _columnsClients.put("groups", new e_2.a_2("groups", "TEXT", false, 0, null, 1));
        _columnsClients.put("consents", new e_2.a_2("consents", "TEXT", false, 0, null, 1));
        _columnsClients.put("segments", new e_2.a_2("segments", "TEXT", false, 0, null, 1));
        _columnsClients.put("address_zip", new e_2.a_2("address_zip", "TEXT", false, 0, null, 1));
        _columnsClients.put("address_country", new e_2.a_2("address_country", "TEXT", false, 0, null, 1));
        _columnsClients.put("address_address", new e_2.a_2("address_address", "TEXT", false, 0, null, 1));
        _columnsClients.put("address_city", new e_2.a_2("address_city", "TEXT", false, 0, null, 1));
        _columnsClients.put("address_street", new e_2.a_2("address_street", "TEXT", false, 0, null, 1));
        _columnsClients.put("address_houseNumber", new e_2.a_2("address_houseNumber", "TEXT", false, 0, null, 1));
        _columnsClients.put("contact_phone", new e_2.a_2("contact_phone", "TEXT", false, 0, null, 1));
        _columnsClients.put("contact_email", new e_2.a_2("contact_email", "TEXT", false, 0, null, 1));
        _columnsClients.put("contact_newEmail", new e_2.a_2("contact_newEmail", "TEXT", false, 0, null, 1));
        _columnsClients.put("birth_day", new e_2.a_2("birth_day", "INTEGER", false, 0, null, 1));
        _columnsClients.put("birth_month", new e_2.a_2("birth_month", "INTEGER", false, 0, null, 1));
        _columnsClients.put("birth_year", new e_2.a_2("birth_year", "INTEGER", false, 0, null, 1));
        _columnsClients.put("points_account", new e_2.a_2("points_account", "INTEGER", false, 0, null, 1));
        _columnsClients.put("points_blocked", new e_2.a_2("points_blocked", "INTEGER", false, 0, null, 1));
        _columnsClients.put("points_balance", new e_2.a_2("points_balance", "INTEGER", false, 0, null, 1));
        _columnsClients.put("points_expiring_message", new e_2.a_2("points_expiring_message", "TEXT", false, 0, null, 1));
        final HashSet<e_2.c_2> _foreignKeysClients = new HashSet<e_2.c_2>(0);
        final HashSet<e_2.e_3> _indicesClients = new HashSet<e_2.e_3>(0);
        final e_2 _infoClients = new e_2("clients", _columnsClients, _foreignKeysClients, _indicesClients);
        // The expected description is compared with what e_2.a returns for the same table. The
        // first table that differs ends the check, and the tables after it are not examined.
        final e_2 _existingClients = e_2.a(_db, "clients");
        if (! _infoClients.equals(_existingClients)) {
          // The message names the model class and prints both descriptions, so the differing
          // column can be read straight from it. A false result stops the database from opening.
          return new RoomOpenHelper.ValidationResult(false, "clients(cz.pelvalin.mobile.rossmann.club.models.Client).\n"
                  + " Expected:\n" + _infoClients + "\n"
                  + " Found:\n" + _existingClients);
        }
        final HashMap<String, e_2.a_2> _columnsChildren = new HashMap<String, e_2.a_2>(8);
        // The nullable id with primary key position 1 mirrors the children DDL. Marking it not
        // null here would fail validation against tables created by that DDL.
        _columnsChildren.put("id", new e_2.a_2("id", "INTEGER", false, 1, null, 1));
        _columnsChildren.put("name", new e_2.a_2("name", "TEXT", false, 0, null, 1));
        _columnsChildren.put("gender", new e_2.a_2("gender", "TEXT", false, 0, null, 1));
        _columnsChildren.put("expecting_month", new e_2.a_2("expecting_month", "INTEGER", false, 0, null, 1));
        _columnsChildren.put("after_pregnancy", new e_2.a_2("after_pregnancy", "INTEGER", false, 0, null, 1));
        _columnsChildren.put("birth_day", new e_2.a_2("birth_day", "INTEGER", false, 0, null, 1));
        _columnsChildren.put("birth_month", new e_2.a_2("birth_month", "INTEGER", false, 0, null, 1));
        _columnsChildren.put("birth_year", new e_2.a_2("birth_year", "INTEGER", false, 0, null, 1));
        final HashSet<e_2.c_2> _foreignKeysChildren = new HashSet<e_2.c_2>(0);
        final HashSet<e_2.e_3> _indicesChildren = new HashSet<e_2.e_3>(0);
        final e_2 _infoChildren = new e_2("children", _columnsChildren, _foreignKeysChildren, _indicesChildren);
        final e_2 _existingChildren = e_2.a(_db, "children");
        if (! _infoChildren.equals(_existingChildren)) {
          return new RoomOpenHelper.ValidationResult(false, "children(cz.pelvalin.mobile.rossmann.club.models.Child).\n"
                  + " Expected:\n" + _infoChildren + "\n"
                  + " Found:\n" + _existingChildren);
        }
        final HashMap<String, e_2.a_2> _columnsRegisteredPromotions = new HashMap<String, e_2.a_2>(26);
        _columnsRegisteredPromotions.put("id", new e_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsRegisteredPromotions.put("crm_id", new e_2.a_2("crm_id", "INTEGER", false, 0, null, 1));
        _columnsRegisteredPromotions.put("active", new e_2.a_2("active", "INTEGER", false, 0, null, 1));
        _columnsRegisteredPromotions.put("category", new e_2.a_2("category", "TEXT", false, 0, null, 1));
        _columnsRegisteredPromotions.put("description", new e_2.a_2("description", "TEXT", false, 0, null, 1));
        _columnsRegisteredPromotions.put("discount", new e_2.a_2("discount", "REAL", false, 0, null, 1));
        _columnsRegisteredPromotions.put("discount_type", new e_2.a_2("discount_type", "TEXT", false, 0, null, 1));
        _columnsRegisteredPromotions.put("points", new e_2.a_2("points", "INTEGER", false, 0, null, 1));
        _columnsRegisteredPromotions.put("product_category", new e_2.a_2("product_category", "TEXT", false, 0, null, 1));
        _columnsRegisteredPromotions.put("promotion_valid_from", new e_2.a_2("promotion_valid_from", "INTEGER", false, 0, null, 1));
        _columnsRegisteredPromotions.put("promotion_valid_to", new e_2.a_2("promotion_valid_to", "INTEGER", false, 0, null, 1));
        _columnsRegisteredPromotions.put("top_product_label", new e_2.a_2("top_product_label", "TEXT", false, 0, null, 1));
        _columnsRegisteredPromotions.put("valid_from", new e_2.a_2("valid_from", "INTEGER", false, 0, null, 1));
        _columnsRegisteredPromotions.put("valid_to", new e_2.a_2("valid_to", "INTEGER", false, 0, null, 1));
        _columnsRegisteredPromotions.put("hex_color", new e_2.a_2("hex_color", "TEXT", false, 0, null, 1));
        _columnsRegisteredPromotions.put("button_design", new e_2.a_2("button_design", "TEXT", false, 0, null, 1));
        _columnsRegisteredPromotions.put("promo_type", new e_2.a_2("promo_type", "TEXT", false, 0, null, 1));
        _columnsRegisteredPromotions.put("pictures_banner_width", new e_2.a_2("pictures_banner_width", "INTEGER", false, 0, null, 1));
        _columnsRegisteredPromotions.put("pictures_banner_url", new e_2.a_2("pictures_banner_url", "TEXT", false, 0, null, 1));
        _columnsRegisteredPromotions.put("pictures_banner_height", new e_2.a_2("pictures_banner_height", "INTEGER", false, 0, null, 1));
        _columnsRegisteredPromotions.put("pictures_detail_width", new e_2.a_2("pictures_detail_width", "INTEGER", false, 0, null, 1));
        _columnsRegisteredPromotions.put("pictures_detail_url", new e_2.a_2("pictures_detail_url", "TEXT", false, 0, null, 1));
        _columnsRegisteredPromotions.put("pictures_detail_height", new e_2.a_2("pictures_detail_height", "INTEGER", false, 0, null, 1));
        _columnsRegisteredPromotions.put("pictures_listItem_width", new e_2.a_2("pictures_listItem_width", "INTEGER", false, 0, null, 1));
        _columnsRegisteredPromotions.put("pictures_listItem_url", new e_2.a_2("pictures_listItem_url", "TEXT", false, 0, null, 1));
        _columnsRegisteredPromotions.put("pictures_listItem_height", new e_2.a_2("pictures_listItem_height", "INTEGER", false, 0, null, 1));
        final HashSet<e_2.c_2> _foreignKeysRegisteredPromotions = new HashSet<e_2.c_2>(0);
        final HashSet<e_2.e_3> _indicesRegisteredPromotions = new HashSet<e_2.e_3>(0);
        final e_2 _infoRegisteredPromotions = new e_2("registered_promotions", _columnsRegisteredPromotions, _foreignKeysRegisteredPromotions, _indicesRegisteredPromotions);
        final e_2 _existingRegisteredPromotions = e_2.a(_db, "registered_promotions");
        if (! _infoRegisteredPromotions.equals(_existingRegisteredPromotions)) {
          return new RoomOpenHelper.ValidationResult(false, "registered_promotions(cz.pelvalin.mobile.rossmann.club.models.RegisteredPromotion).\n"
                  + " Expected:\n" + _infoRegisteredPromotions + "\n"
                  + " Found:\n" + _existingRegisteredPromotions);
        }
        final HashMap<String, e_2.a_2> _columnsStores = new HashMap<String, e_2.a_2>(15);
        _columnsStores.put("id", new e_2.a_2("id", "TEXT", true, 1, null, 1));
        _columnsStores.put("name", new e_2.a_2("name", "TEXT", true, 0, null, 1));
        _columnsStores.put("note", new e_2.a_2("note", "TEXT", false, 0, null, 1));
        _columnsStores.put("openingHours", new e_2.a_2("openingHours", "TEXT", false, 0, null, 1));
        _columnsStores.put("extraOpeningHours", new e_2.a_2("extraOpeningHours", "TEXT", false, 0, null, 1));
        _columnsStores.put("address_zip", new e_2.a_2("address_zip", "TEXT", false, 0, null, 1));
        _columnsStores.put("address_country", new e_2.a_2("address_country", "TEXT", false, 0, null, 1));
        _columnsStores.put("address_address", new e_2.a_2("address_address", "TEXT", false, 0, null, 1));
        _columnsStores.put("address_city", new e_2.a_2("address_city", "TEXT", false, 0, null, 1));
        _columnsStores.put("address_street", new e_2.a_2("address_street", "TEXT", false, 0, null, 1));
        _columnsStores.put("address_houseNumber", new e_2.a_2("address_houseNumber", "TEXT", false, 0, null, 1));
        _columnsStores.put("gps_lat", new e_2.a_2("gps_lat", "REAL", true, 0, null, 1));
        _columnsStores.put("gps_lon", new e_2.a_2("gps_lon", "REAL", true, 0, null, 1));
        _columnsStores.put("contact_email", new e_2.a_2("contact_email", "TEXT", false, 0, null, 1));
        _columnsStores.put("contact_phone", new e_2.a_2("contact_phone", "TEXT", false, 0, null, 1));
        final HashSet<e_2.c_2> _foreignKeysStores = new HashSet<e_2.c_2>(0);
        final HashSet<e_2.e_3> _indicesStores = new HashSet<e_2.e_3>(0);
        final e_2 _infoStores = new e_2("stores", _columnsStores, _foreignKeysStores, _indicesStores);
        final e_2 _existingStores = e_2.a(_db, "stores");
        if (! _infoStores.equals(_existingStores)) {
          return new RoomOpenHelper.ValidationResult(false, "stores(cz.pelvalin.mobile.rossmann.club.models.Store).\n"
                  + " Expected:\n" + _infoStores + "\n"
                  + " Found:\n" + _existingStores);
        }
        final HashMap<String, e_2.a_2> _columnsBabyArticles = new HashMap<String, e_2.a_2>(7);
        _columnsBabyArticles.put("title", new e_2.a_2("title", "TEXT", true, 1, null, 1));
        _columnsBabyArticles.put("image_url", new e_2.a_2("image_url", "TEXT", false, 0, null, 1));
        _columnsBabyArticles.put("perex", new e_2.a_2("perex", "TEXT", true, 0, null, 1));
        _columnsBabyArticles.put("unlocked_date", new e_2.a_2("unlocked_date", "INTEGER", true, 0, null, 1));
        _columnsBabyArticles.put("unlocked_from", new e_2.a_2("unlocked_from", "TEXT", true, 0, null, 1));
        _columnsBabyArticles.put("url", new e_2.a_2("url", "TEXT", false, 0, null, 1));
        _columnsBabyArticles.put("opened", new e_2.a_2("opened", "INTEGER", true, 0, null, 1));
        final HashSet<e_2.c_2> _foreignKeysBabyArticles = new HashSet<e_2.c_2>(0);
        final HashSet<e_2.e_3> _indicesBabyArticles = new HashSet<e_2.e_3>(0);
        final e_2 _infoBabyArticles = new e_2("baby_articles", _columnsBabyArticles, _foreignKeysBabyArticles, _indicesBabyArticles);
        final e_2 _existingBabyArticles = e_2.a(_db, "baby_articles");
        if (! _infoBabyArticles.equals(_existingBabyArticles)) {
          return new RoomOpenHelper.ValidationResult(false, "baby_articles(cz.pelvalin.mobile.rossmann.club.models.BabyArticle).\n"
                  + " Expected:\n" + _infoBabyArticles + "\n"
                  + " Found:\n" + _existingBabyArticles);
        }
        // Only reached when all five tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2906b4d83594a3af838f5dae76f9bca7", "947aa6be56d43021c74fdfcb3d3d62f0");
    // The open callback built above is attached to the helper configuration, so creation,
    // dropping, opening and validation all run through it.
    final k_2.b_2 _sqliteConfig = k_2.b_2.a(config.a).d(config.b).c(_openCallback).b();
    final k_2 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  /**
   * There are no auto-migrations, so the passed specs are not used.
   */
  @Override
  public List<q3.b_2> j(Map<Class<? extends q3.a_2>, q3.a_2> autoMigrationSpecs) {
    return new ArrayList<q3.b_2>();
  }

  /**
   * There are no auto-migration spec classes to declare.
   */
  @Override
  public Set<Class<? extends q3.a_2>> p() {
    final HashSet<Class<? extends q3.a_2>> _autoMigrationSpecsSet = new HashSet<Class<? extends q3.a_2>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * Maps each DAO interface to the converters its implementation requires. A DAO added above needs
   * an entry here as well.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> q() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ClientChildrenStore.class, ClientDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PromotionsRepository.class, RegisteredPromotionDao.getRequiredConverters());
    _typeConvertersMap.put(ClubArticlesStore.class, ClubArticlesStoreImpl.getRequiredConverters());
    _typeConvertersMap.put(BabyArticlesRepository2.class, BabyArticlesRepositoryImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
