package cz.pelvalin.mobile.rossmann.club.database

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import cz.pelvalin.mobile.rossmann.club.database.converters.*
import cz.pelvalin.mobile.rossmann.club.models.*
import dao.BabyArticlesRepository
import app.promotions.dao.ClientChildrenStore
import app.promotions.dao.ClubArticlesStore
import app.promotions.dao.PromotionsRepository

/**
 * Room compares the stored schema with these entities when the database opens, so column changes
 * need a version bump. Only the step from 2 to 3 is declared as automatic.
 */
@Database(
    entities = [
        Promotion::class,
        Store::class,
        BabyArticleModel::class,
        BabyArticleStatusModel::class,
        CurrentBabyBeneficiaryModel::class,
        ClubProductModel::class,
        ClubContentModel::class,
        ClubArticle::class,
    ],
    version = 5,
    autoMigrations = [AutoMigration(from = 2, to = 3)],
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
        IntegerTypeConverter::class,
        KalendViewTypeConverter::class,
        VariantsTypeConverter::class,
        ProductColorsTypeConverter::class,
        LocalizedProductChangesTypeConverter::class,
        ChildMilestoneTypeConverter::class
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
