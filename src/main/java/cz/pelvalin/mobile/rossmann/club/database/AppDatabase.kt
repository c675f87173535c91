package cz.pelvalin.mobile.rossmann.club.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import cz.pelvalin.mobile.rossmann.club.database.converters.*
import cz.pelvalin.mobile.rossmann.club.models.*
import app.promotions.dao.BabyArticlesRepository
import app.promotions.dao.ClientChildrenStore
import app.promotions.dao.ClubArticlesStore
import app.promotions.dao.PromotionsRepository

/**
 * Room compares the stored schema with these entities when the database opens, so column changes
 * need a version bump. The implementation (AppDatabase_Impl) is written out by hand.
 */
@Database(
    entities = [
        Client::class,
        Child::class,
        RegisteredPromotion::class,
        Store::class,
        BabyArticle::class,
    ],
    version = 26,
    exportSchema = false,
)

/**
 * Converters listed here apply to every entity and DAO in this database.
 */
@TypeConverters(
    value = [
        StringSetTypeConverter::class,
        DayOpeningHoursTypeConverter::class,
        EnumTypeConverter::class,
        RegisteredPromotionTypeTypeConverter::class,
        ExtraDayOpeningHoursTypeConverter::class,
        UnsignedTypeConverter::class,
        ConsentTypeConverter::class,
    ]
)
/**
 * Room generates the implementation of this class and of each DAO accessor.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun promotionsRepository(): PromotionsRepository

    abstract fun babyArticlesRepository(): BabyArticlesRepository

    abstract fun clientChildrenStore(): ClientChildrenStore

    abstract fun clubArticlesStore(): ClubArticlesStore
}
