/*
 * Builds the app's single Room database and registers the schema steps from version 9 to version
 * 16. init must run before database is read, since reading an unset lateinit property throws, and
 * a second call replaces the instance. Room applies the registered steps in sequence from the
 * stored version to the current one. When no such path exists, as for a database older than
 * version 9, fallbackToDestructiveMigration lets Room drop and recreate the tables, losing their
 * data.
 */
package app.database

import android.content.Context
import androidx.room.Room
import cz.pelvalin.mobile.rossmann.club.database.AppDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object AppDatabaseHolder {

    // database instance, set by init
    lateinit var database: AppDatabase

    fun init(applicationContext: Context) {
        database = Room.databaseBuilder(
            applicationContext,
            AppDatabase::class.java, "rossmann.db"
        )
            .addMigrations(MIGRATION_9_10)
            .addMigrations(MIGRATION_10_11)
            .addMigrations(MIGRATION_11_12)
            .addMigrations(MIGRATION_12_13)
            .addMigrations(MIGRATION_13_14)
            .addMigrations(MIGRATION_14_15)
            .addMigrations(MIGRATION_15_16)
            .fallbackToDestructiveMigration()
            .build()
    }

    /**
     * Creates the baby articles table and adds an order column to three tables, all inside one
     * explicit transaction.
     */
    private object MIGRATION_9_10 : Migration(9, 10) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.beginTransaction()
            database.run {
                // endTransaction sits in finally, so it runs whether or not a statement throws, and
                // setTransactionSuccessful is reached only when every statement succeeds.
                try {
                    /**
                     * Add new tables for babies category and add columns to tables.
                     * The transaction guarantees that table creation and column creation
                     * are all done at once.
                     */
                    execSQL("CREATE TABLE IF NOT EXISTS `baby_articles` (" +
                            "`title` TEXT NOT NULL, " +
                            "`image_url` TEXT, " +
                            "`perex` TEXT NOT NULL, " +
                            "`unlocked_date` INTEGER NOT NULL, " +
                            "`unlocked_from` TEXT NOT NULL, " +
                            "`url` TEXT, " +
                            "`opened` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`title`))"
                    )

                    // SQLite needs a default when it adds a NOT NULL column to a table that may
                    // hold rows, so existing rows get order 1; the same holds for the next two
                    // statements.
                    execSQL("ALTER TABLE carousel_promotions ADD COLUMN `order` INTEGER NOT NULL DEFAULT 1")

                    execSQL("ALTER TABLE leaflets ADD COLUMN `order` INTEGER NOT NULL DEFAULT 1")

                    execSQL("ALTER TABLE carousel_campaign ADD COLUMN `order` INTEGER NOT NULL DEFAULT 1")

                    setTransactionSuccessful()
                } finally {
                    endTransaction()
                }
            }
        }
    }

    /**
     * Adds the external carousel table; SQLite assigns id through AUTOINCREMENT when a row is
     * inserted without one.
     */
    private object MIGRATION_10_11 : Migration(10, 11) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `carousel_external` (" +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`title` TEXT, " +
                    "`description` TEXT, " +
                    "`url` TEXT NOT NULL, " +
                    "`order` INTEGER NOT NULL, " +
                    "`pictures_width` INTEGER, " +
                    "`pictures_url` TEXT, " +
                    "`pictures_height` INTEGER)"
            )
        }
    }

    private object MIGRATION_11_12 : Migration(11, 12) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Uses the same try/finally pattern as the 9 to 10 step, so the five new columns are
            // either all added or, after a failure, none are kept.
            database.beginTransaction()
            database.run {
                try {
                    // coupon image columns for campaigns and styling columns for registered promotions
                    execSQL("ALTER TABLE carousel_campaign ADD COLUMN `couponImage_width` INTEGER")
                    execSQL("ALTER TABLE carousel_campaign ADD COLUMN `couponImage_url` TEXT")
                    execSQL("ALTER TABLE carousel_campaign ADD COLUMN `couponImage_height` INTEGER")

                    // These columns are nullable and have no default, so existing rows read NULL
                    // for them.
                    execSQL("ALTER TABLE registered_promotions ADD COLUMN `hex_color` TEXT")
                    execSQL("ALTER TABLE registered_promotions ADD COLUMN `button_design` TEXT")
                    setTransactionSuccessful()
                } finally {
                    endTransaction()
                }
            }
        }
    }

    private object MIGRATION_12_13 : Migration(12, 13) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The new segments column is nullable, so existing client rows get NULL.
            database.execSQL("ALTER TABLE clients ADD COLUMN `segments` TEXT")
        }
    }

    private object MIGRATION_13_14 : Migration(13, 14) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Runs as two separate statements without the explicit transaction used in the 9 to 10
            // and 11 to 12 steps.
            database.execSQL("ALTER TABLE carousel_promotions ADD COLUMN `usage_description` TEXT")
            database.execSQL("ALTER TABLE product_promotions ADD COLUMN `usage_description` TEXT")
        }
    }

    private object MIGRATION_14_15 : Migration(14, 15) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // crm_id is added to all three promotion tables as a nullable integer, so old rows
            // hold NULL.
            database.execSQL("ALTER TABLE carousel_promotions ADD COLUMN `crm_id` INTEGER")
            database.execSQL("ALTER TABLE product_promotions ADD COLUMN `crm_id` INTEGER")
            database.execSQL("ALTER TABLE registered_promotions ADD COLUMN `crm_id` INTEGER")
        }
    }

    /**
     * Rebuilds stores through a copy that keeps only a fixed set of columns, so any other column
     * of the old table is dropped together with its data.
     */
    private object MIGRATION_15_16 : Migration(15, 16) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Recreates the stores table keeping only the listed columns
            database.execSQL("CREATE TABLE IF NOT EXISTS `stores_temp` (" +
                    "`id` TEXT NOT NULL, " +
                    "`name` TEXT NOT NULL, " +
                    "`note` TEXT, " +
                    "`openingHours` TEXT, " +
                    "`extraOpeningHours` TEXT, " +
                    "`address_zip` TEXT, " +
                    "`address_country` TEXT, " +
                    "`address_address` TEXT, " +
                    "`address_city` TEXT, " +
                    "`address_street` TEXT, " +
                    "`address_houseNumber` TEXT, " +
                    "`gps_lat` REAL NOT NULL, " +
                    "`gps_lon` REAL NOT NULL, " +
                    "`contact_email` TEXT, " +
                    "`contact_phone` TEXT, " +
                    "PRIMARY KEY(`id`))")

            // Columns are matched by position between the two lists, so both lists must stay in
            // the same order. A row whose gps_lat or gps_lon is NULL would break the NOT NULL rule
            // and make the insert fail.
            database.execSQL("INSERT INTO stores_temp " +
                    "(`id` , `name`, `note` , `openingHours`, `extraOpeningHours` , " +
                    "`address_zip`, `address_country`, `address_address` , `address_city` , " +
                    "`address_street`, `address_houseNumber`, `gps_lat`, `gps_lon` , " +
                    "`contact_email` , `contact_phone`) " +
                    "SELECT " +
                    "`id`, `name`, `note` , `openingHours`, `extraOpeningHours` , " +
                    "`address_zip`, `address_country`, `address_address` , `address_city` , " +
                    "`address_street`, `address_houseNumber`, `gps_lat`, `gps_lon` , " +
                    "`contact_email` , `contact_phone` FROM stores")

            // The old table has to be dropped before the rename, because the name stores would
            // otherwise still be taken. Dropping it only after the copy keeps the rows.
            database.execSQL("DROP TABLE stores")

            // After the rename, stores has the stores_temp layout, including its primary key on
            // id.
            database.execSQL("ALTER TABLE stores_temp RENAME TO stores")
        }
    }
}
