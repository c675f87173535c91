/*
 * Stores promotion records in one SQLite table through Room and reads them back. Each
 * RegisteredPromotion maps to a flat row of 26 columns, and the nested pictures object is spread
 * over nine of those columns, three per picture. Writes run in their own transaction: a bulk
 * insert-or-replace, an update matched on id, or a delete of every row. Reads are returned as
 * LiveData built on the database's invalidation tracker, so each query runs again after any write
 * to the table while it is observed. Enum, date, type-list and URL values pass through converter
 * objects on the way in and out.
 */
package app.promotions.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cz.pelvalin.mobile.rossmann.club.database.converters.EnumTypeConverter;
import cz.pelvalin.mobile.rossmann.club.database.converters.RegisteredPromotionTypeTypeConverter;
import cz.pelvalin.mobile.rossmann.club.database.converters.UnsignedTypeConverter;
import cz.pelvalin.mobile.rossmann.club.models.ButtonDesign;
import cz.pelvalin.mobile.rossmann.club.models.Picture;
import cz.pelvalin.mobile.rossmann.club.models.ProductCategory;
import cz.pelvalin.mobile.rossmann.club.models.PromotionDiscountType;
import cz.pelvalin.mobile.rossmann.club.models.PromotionPictures;
import cz.pelvalin.mobile.rossmann.club.models.RegisteredPromotion;
import cz.pelvalin.mobile.rossmann.club.models.RegisteredPromotionCategory;
import cz.pelvalin.mobile.rossmann.club.models.RegisteredPromotionType;
import cz.pelvalin.mobile.rossmann.club.models.UrlDTO;
import cz.pelvalin.mobile.rossmann.club.models.UrlMapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.datetime.Instant;

/**
 * Instances hold no row data. The only state is the adapters and statements built once in the
 * constructor and reused by every call, so one instance can serve the whole lifetime of its
 * database.
 */
public final class RegisteredPromotionDao implements PromotionsRepository {

	/**
	 * Every adapter, shared statement and LiveData query in this class is created from this
	 * database and runs against it.
	 */
	private final RoomDatabase database;

	/**
	 * Turns the category, discount type, product category and button design enums into strings for
	 * writing and back into enums on reading. Whenever it returns null on write, the column gets
	 * SQL NULL.
	 */
	private final EnumTypeConverter enumConverter = new EnumTypeConverter();

	/**
	 * Gives the Long bound to each of the four date columns on write. On read it receives the raw
	 * Long, or null for a NULL cell, and toULong decides the resulting Instant.
	 */
	private final UnsignedTypeConverter dateConverter = new UnsignedTypeConverter();

	/**
	 * Packs the whole list of promotion types into the single promo_type string on write.
	 * fromDbString unpacks that string into a list on read, so the types live in one column, not
	 * in a table of their own.
	 */
	private final RegisteredPromotionTypeTypeConverter promotionTypeConverter = new RegisteredPromotionTypeTypeConverter();

	/**
	 * Used only by setPromotions. Its bind writes all 26 columns for each entity in the batch.
	 */
	private final EntityInsertionAdapter<RegisteredPromotion> insertionAdapter;

	/**
	 * Used only by addPromotion. It rewrites every column of the row whose id equals the entity's
	 * id.
	 */
	private final EntityDeletionOrUpdateAdapter<RegisteredPromotion> updateAdapter;

	private final SharedSQLiteStatement deleteByActiveStatement;

	/**
	 * Used only by clear. Each acquire must be matched by a release so that later calls can reuse
	 * the compiled statement.
	 */
	private final SharedSQLiteStatement deleteAllStatement;

	/**
	 * Builds every adapter and shared statement up front against the given database. Their SQL is
	 * returned by createQuery and compiled by Room when a statement is acquired, not here.
	 */
	public RegisteredPromotionDao(final RoomDatabase database) {
		this.database = database;
		this.insertionAdapter = new EntityInsertionAdapter<RegisteredPromotion>(database) {

			@Override
			public String createQuery() {
				// With OR REPLACE, an existing row that clashes on a primary key or unique
				// constraint is deleted and the new row written, instead of the insert failing.
				// The placeholder positions match the column list: 1 is id, 17 is promo_type, and
				// 18 to 26 are banner, detail and list item, each as width, url, height.
				return "INSERT OR REPLACE INTO `registered_promotions` (`id`,`crm_id`,`active`"
					+ ",`category`,`description`,`discount`,`discount_type`,`points`,`product_category`"
					+ ",`promotion_valid_from`,`promotion_valid_to`,`top_product_label`,`valid_from`,`valid_to`"
					+ ",`hex_color`,`button_design`,`promo_type`,`pictures_banner_width`,`pictures_banner_url`"
					+ ",`pictures_banner_height`,`pictures_detail_width`,`pictures_detail_url`,`pictures_detail_height`"
					+ ",`pictures_listItem_width`,`pictures_listItem_url`,`pictures_listItem_height`) VALUES (?,?,?"
					+ ",?,?,?,?,?,?"
					+ ",?,?,?,?,?"
					+ ",?,?,?,?,?"
					+ ",?,?,?,?"
					+ ",?,?,?)";
			}

			// Fills the 26 placeholders from one entity. Each nullable value is checked so that an
			// explicit bindNull is issued. The prepared statement is reused across a batch, and
			// SQLite keeps earlier bindings until they are overwritten, so a skipped position
			// would carry the previous entity's value.
			@Override
			public void bind(
				final SupportSQLiteStatement stmt,
				final RegisteredPromotion value
			) {
				if (value.getId() == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindString(1, value.getId());
				}
				// crm_id and points are bound as longs here but read back with getInt into an
				// Integer in the query methods.
				if (value.getCrmId() == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindLong(2, value.getCrmId());
				}
				// active is stored as an integer: true binds 1, false binds 0, and null binds
				// NULL. The reads decode it back with a != 0 test.
				final Integer _tmp;
				if (value.getActive() == null) {
					_tmp = null;
				} else {
					_tmp = value.getActive() ? 1 : 0;
				}
				if (_tmp == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindLong(3, _tmp);
				}
				// The converter result is bound as is; null becomes NULL rather than an empty
				// string.
				final String _tmp_1 = enumConverter.fromPromotionCategory(value.getCategory());
				if (_tmp_1 == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindString(4, _tmp_1);
				}
				if (value.getDescription() == null) {
					stmt.bindNull(5);
				} else {
					stmt.bindString(5, value.getDescription());
				}
				// discount is bound at double precision. Every read takes it back with getFloat
				// into a Float, so a stored value comes back at float precision.
				if (value.getDiscount() == null) {
					stmt.bindNull(6);
				} else {
					stmt.bindDouble(6, value.getDiscount());
				}
				// The discount type goes through the same enum converter as category, so whatever
				// string that converter produces here must be one it accepts again in
				// toDiscountType.
				final String _tmp_2 = enumConverter.fromDiscountType(value.getDiscountType());
				if (_tmp_2 == null) {
					stmt.bindNull(7);
				} else {
					stmt.bindString(7, _tmp_2);
				}
				if (value.getPoints() == null) {
					stmt.bindNull(8);
				} else {
					stmt.bindLong(8, value.getPoints());
				}
				final String _tmp_3 = enumConverter.fromProductCategory(value.getProductCategory());
				if (_tmp_3 == null) {
					stmt.bindNull(9);
				} else {
					stmt.bindString(9, _tmp_3);
				}
				// Both promotion dates and both validity dates use the same converter. A null Long
				// from fromULong is written as NULL, and on read that NULL is handed back to
				// toULong as null.
				final Long _tmp_4 = dateConverter.fromULong(value.getPromotionValidFrom());
				if (_tmp_4 == null) {
					stmt.bindNull(10);
				} else {
					stmt.bindLong(10, _tmp_4);
				}
				final Long _tmp_5 = dateConverter.fromULong(value.getPromotionValidTo());
				if (_tmp_5 == null) {
					stmt.bindNull(11);
				} else {
					stmt.bindLong(11, _tmp_5);
				}
				if (value.getTopProductLabel() == null) {
					stmt.bindNull(12);
				} else {
					stmt.bindString(12, value.getTopProductLabel());
				}
				final Long _tmp_6 = dateConverter.fromULong(value.getValidFrom());
				if (_tmp_6 == null) {
					stmt.bindNull(13);
				} else {
					stmt.bindLong(13, _tmp_6);
				}
				final Long _tmp_7 = dateConverter.fromULong(value.getValidTo());
				if (_tmp_7 == null) {
					stmt.bindNull(14);
				} else {
					stmt.bindLong(14, _tmp_7);
				}
				// The colour text is stored verbatim; nothing here checks its format.
				if (value.getHexColor() == null) {
					stmt.bindNull(15);
				} else {
					stmt.bindString(15, value.getHexColor());
				}
				final String _tmp_8 = enumConverter.fromButtonDesign(value.getButtonDesign());
				if (_tmp_8 == null) {
					stmt.bindNull(16);
				} else {
					stmt.bindString(16, _tmp_8);
				}
				// The list is flattened to one string before binding. Changing what
				// promotionTypeConverter.from produces also changes what fromDbString must parse
				// for rows already stored.
				final String _tmp_9 = promotionTypeConverter.from(value.getPromotionTypes());
				if (_tmp_9 == null) {
					stmt.bindNull(17);
				} else {
					stmt.bindString(17, _tmp_9);
				}
				// The three pictures are embedded in the row rather than kept in a separate table.
				// Each present picture fills its own three slots, an absent picture writes three
				// NULLs, and an absent pictures object writes nine NULLs in the else branch at the
				// end.
				final PromotionPictures pictures = value.getPictures();
				if (pictures != null) {
					final Picture banner = pictures.getBanner();
					if (banner != null) {
						if (banner.getWidth() == null) {
							stmt.bindNull(18);
						} else {
							stmt.bindLong(18, banner.getWidth());
						}
						// The URL object is turned into text by UrlMapper. The read path reverses
						// this with toUrlDto, and a null text is stored as NULL.
						final String _tmp_10 = UrlMapper.INSTANCE.toUrlString(banner.getUrl());
						if (_tmp_10 == null) {
							stmt.bindNull(19);
						} else {
							stmt.bindString(19, _tmp_10);
						}
						if (banner.getHeight() == null) {
							stmt.bindNull(20);
						} else {
							stmt.bindLong(20, banner.getHeight());
						}
					} else {
						// A null banner still has to bind its three positions, so that they are
						// not left holding a previous entity's banner.
						stmt.bindNull(18);
						stmt.bindNull(19);
						stmt.bindNull(20);
					}
					// The detail picture takes positions 21 to 23 and follows the same width, url,
					// height order as the banner.
					final Picture detail = pictures.getDetail();
					if (detail != null) {
						if (detail.getWidth() == null) {
							stmt.bindNull(21);
						} else {
							stmt.bindLong(21, detail.getWidth());
						}
						final String _tmp_11 = UrlMapper.INSTANCE.toUrlString(detail.getUrl());
						if (_tmp_11 == null) {
							stmt.bindNull(22);
						} else {
							stmt.bindString(22, _tmp_11);
						}
						if (detail.getHeight() == null) {
							stmt.bindNull(23);
						} else {
							stmt.bindLong(23, detail.getHeight());
						}
					} else {
						stmt.bindNull(21);
						stmt.bindNull(22);
						stmt.bindNull(23);
					}
					// The list item picture takes the last three positions, 24 to 26.
					final Picture listItem = pictures.getListItem();
					if (listItem != null) {
						if (listItem.getWidth() == null) {
							stmt.bindNull(24);
						} else {
							stmt.bindLong(24, listItem.getWidth());
						}
						final String _tmp_12 = UrlMapper.INSTANCE.toUrlString(listItem.getUrl());
						if (_tmp_12 == null) {
							stmt.bindNull(25);
						} else {
							stmt.bindString(25, _tmp_12);
						}
						if (listItem.getHeight() == null) {
							stmt.bindNull(26);
						} else {
							stmt.bindLong(26, listItem.getHeight());
						}
					} else {
						stmt.bindNull(24);
						stmt.bindNull(25);
						stmt.bindNull(26);
					}
				} else {
					// With no pictures at all, every picture column is NULL. A read then returns
					// pictures as null, and so does a PromotionPictures whose three pictures were
					// all null when saved.
					stmt.bindNull(18);
					stmt.bindNull(19);
					stmt.bindNull(20);
					stmt.bindNull(21);
					stmt.bindNull(22);
					stmt.bindNull(23);
					stmt.bindNull(24);
					stmt.bindNull(25);
					stmt.bindNull(26);
				}
			}
		};
		// UPDATE OR ABORT makes a constraint violation abort this statement and throw.
		// addPromotion then reaches endTransaction without marking success, so the transaction is
		// rolled back.
		this.updateAdapter = new EntityDeletionOrUpdateAdapter<RegisteredPromotion>(database) {

			@Override
			public String createQuery() {
				// The SET list includes id itself, set to the same value the WHERE clause matches,
				// so the key is rewritten unchanged. There are 27 placeholders in total, and the
				// last belongs to the WHERE clause.
				return "UPDATE OR ABORT `registered_promotions` SET `id` = ?,`crm_id` = ?,`active` = ?"
					+ ",`category` = ?,`description` = ?,`discount` = ?,`discount_type` = ?,`points` = ?"
					+ ",`product_category` = ?,`promotion_valid_from` = ?,`promotion_valid_to` = ?,`top_product_label` = ?"
					+ ",`valid_from` = ?,`valid_to` = ?,`hex_color` = ?,`button_design` = ?,`promo_type` = ?"
					+ ",`pictures_banner_width` = ?,`pictures_banner_url` = ?,`pictures_banner_height` = ?,`pictures_detail_width` = ?"
					+ ",`pictures_detail_url` = ?,`pictures_detail_height` = ?,`pictures_listItem_width` = ?,`pictures_listItem_url` = ?"
					+ ",`pictures_listItem_height` = ? WHERE `id` = ?";
			}

			// Positions 1 to 26 are bound exactly as in the insert bind, so a row updated here
			// reads back the same way as one inserted. Position 27 adds the id for the WHERE
			// clause.
			@Override
			public void bind(
				final SupportSQLiteStatement stmt,
				final RegisteredPromotion value
			) {
				// The id bound at position 1 is bound again at position 27. Both come from the
				// same getter, so the matched row keeps its key.
				if (value.getId() == null) {
					stmt.bindNull(1);
				} else {
					stmt.bindString(1, value.getId());
				}
				if (value.getCrmId() == null) {
					stmt.bindNull(2);
				} else {
					stmt.bindLong(2, value.getCrmId());
				}
				final Integer _tmp;
				if (value.getActive() == null) {
					_tmp = null;
				} else {
					_tmp = value.getActive() ? 1 : 0;
				}
				if (_tmp == null) {
					stmt.bindNull(3);
				} else {
					stmt.bindLong(3, _tmp);
				}
				// The converter calls run in the same order and with the same converters as the
				// insert. Changing one bind without the other would make updated rows read back
				// differently from inserted ones.
				final String _tmp_1 = enumConverter.fromPromotionCategory(value.getCategory());
				if (_tmp_1 == null) {
					stmt.bindNull(4);
				} else {
					stmt.bindString(4, _tmp_1);
				}
				if (value.getDescription() == null) {
					stmt.bindNull(5);
				} else {
					stmt.bindString(5, value.getDescription());
				}
				if (value.getDiscount() == null) {
					stmt.bindNull(6);
				} else {
					stmt.bindDouble(6, value.getDiscount());
				}
				final String _tmp_2 = enumConverter.fromDiscountType(value.getDiscountType());
				if (_tmp_2 == null) {
					stmt.bindNull(7);
				} else {
					stmt.bindString(7, _tmp_2);
				}
				if (value.getPoints() == null) {
					stmt.bindNull(8);
				} else {
					stmt.bindLong(8, value.getPoints());
				}
				final String _tmp_3 = enumConverter.fromProductCategory(value.getProductCategory());
				if (_tmp_3 == null) {
					stmt.bindNull(9);
				} else {
					stmt.bindString(9, _tmp_3);
				}
				// A null date in the entity writes NULL over whatever date the stored row had; an
				// update never keeps old column values.
				final Long _tmp_4 = dateConverter.fromULong(value.getPromotionValidFrom());
				if (_tmp_4 == null) {
					stmt.bindNull(10);
				} else {
					stmt.bindLong(10, _tmp_4);
				}
				final Long _tmp_5 = dateConverter.fromULong(value.getPromotionValidTo());
				if (_tmp_5 == null) {
					stmt.bindNull(11);
				} else {
					stmt.bindLong(11, _tmp_5);
				}
				if (value.getTopProductLabel() == null) {
					stmt.bindNull(12);
				} else {
					stmt.bindString(12, value.getTopProductLabel());
				}
				final Long _tmp_6 = dateConverter.fromULong(value.getValidFrom());
				if (_tmp_6 == null) {
					stmt.bindNull(13);
				} else {
					stmt.bindLong(13, _tmp_6);
				}
				final Long _tmp_7 = dateConverter.fromULong(value.getValidTo());
				if (_tmp_7 == null) {
					stmt.bindNull(14);
				} else {
					stmt.bindLong(14, _tmp_7);
				}
				if (value.getHexColor() == null) {
					stmt.bindNull(15);
				} else {
					stmt.bindString(15, value.getHexColor());
				}
				final String _tmp_8 = enumConverter.fromButtonDesign(value.getButtonDesign());
				if (_tmp_8 == null) {
					stmt.bindNull(16);
				} else {
					stmt.bindString(16, _tmp_8);
				}
				final String _tmp_9 = promotionTypeConverter.from(value.getPromotionTypes());
				if (_tmp_9 == null) {
					stmt.bindNull(17);
				} else {
					stmt.bindString(17, _tmp_9);
				}
				// An update whose entity has null pictures clears all nine picture columns of the
				// stored row rather than leaving the old pictures in place.
				final PromotionPictures pictures = value.getPictures();
				if (pictures != null) {
					final Picture banner = pictures.getBanner();
					if (banner != null) {
						if (banner.getWidth() == null) {
							stmt.bindNull(18);
						} else {
							stmt.bindLong(18, banner.getWidth());
						}
						final String _tmp_10 = UrlMapper.INSTANCE.toUrlString(banner.getUrl());
						if (_tmp_10 == null) {
							stmt.bindNull(19);
						} else {
							stmt.bindString(19, _tmp_10);
						}
						if (banner.getHeight() == null) {
							stmt.bindNull(20);
						} else {
							stmt.bindLong(20, banner.getHeight());
						}
					} else {
						// A null banner in the entity wipes the stored banner's three columns,
						// even if the row had a banner before.
						stmt.bindNull(18);
						stmt.bindNull(19);
						stmt.bindNull(20);
					}
					final Picture detail = pictures.getDetail();
					if (detail != null) {
						if (detail.getWidth() == null) {
							stmt.bindNull(21);
						} else {
							stmt.bindLong(21, detail.getWidth());
						}
						final String _tmp_11 = UrlMapper.INSTANCE.toUrlString(detail.getUrl());
						if (_tmp_11 == null) {
							stmt.bindNull(22);
						} else {
							stmt.bindString(22, _tmp_11);
						}
						if (detail.getHeight() == null) {
							stmt.bindNull(23);
						} else {
							stmt.bindLong(23, detail.getHeight());
						}
					} else {
						stmt.bindNull(21);
						stmt.bindNull(22);
						stmt.bindNull(23);
					}
					final Picture listItem = pictures.getListItem();
					if (listItem != null) {
						if (listItem.getWidth() == null) {
							stmt.bindNull(24);
						} else {
							stmt.bindLong(24, listItem.getWidth());
						}
						final String _tmp_12 = UrlMapper.INSTANCE.toUrlString(listItem.getUrl());
						if (_tmp_12 == null) {
							stmt.bindNull(25);
						} else {
							stmt.bindString(25, _tmp_12);
						}
						if (listItem.getHeight() == null) {
							stmt.bindNull(26);
						} else {
							stmt.bindLong(26, listItem.getHeight());
						}
					} else {
						stmt.bindNull(24);
						stmt.bindNull(25);
						stmt.bindNull(26);
					}
				} else {
					stmt.bindNull(18);
					stmt.bindNull(19);
					stmt.bindNull(20);
					stmt.bindNull(21);
					stmt.bindNull(22);
					stmt.bindNull(23);
					stmt.bindNull(24);
					stmt.bindNull(25);
					stmt.bindNull(26);
				}
				// This binds the WHERE id. A null id binds NULL, and id = NULL is never true in
				// SQL, so the update then changes no row.
				if (value.getId() == null) {
					stmt.bindNull(27);
				} else {
					stmt.bindString(27, value.getId());
				}
			}
		};
		this.deleteByActiveStatement = new SharedSQLiteStatement(database) {
			@Override
			public String createQuery() {
				final StringBuilder _stringBuilder = new StringBuilder();
				_stringBuilder.append("\n");
				_stringBuilder
					.append("		DELETE FROM registered_promotions");
				_stringBuilder.append("\n");
				_stringBuilder.append("		WHERE active = ?");
				_stringBuilder.append("\n");
				_stringBuilder.append("		");
				return _stringBuilder.toString();
			}
		};
		// Shares one compiled DELETE with no WHERE clause, which removes every row of the table.
		this.deleteAllStatement = new SharedSQLiteStatement(database) {
			@Override
			public String createQuery() {
				// The newlines and tabs around the statement are ignored by SQLite.
				final StringBuilder _stringBuilder = new StringBuilder();
				_stringBuilder.append("\n");
				_stringBuilder
					.append("		DELETE FROM registered_promotions");
				_stringBuilder.append("\n");
				_stringBuilder.append("		");
				return _stringBuilder.toString();
			}
		};
	}

	/**
	 * Returns an empty list because every converter this class uses is created as one of its own
	 * fields.
	 */
	public static List<java.lang.Class<?>> getRequiredConverters() {
		return Collections.emptyList();
	}

	/**
	 * Empties the table in one transaction. Every LiveData from this class is invalidated and runs
	 * again: the list queries then emit an empty list, and getPromotionById emits null.
	 */
	@Override
	public void clear() {
		// Throws if the call is made from inside a suspending Room transaction, where this
		// blocking write would not join that transaction.
		database.assertNotSuspendingTransaction();
		// The statement is acquired before the transaction starts and released in the finally
		// block, so it goes back for reuse even if the delete throws.
		final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
		database.beginTransaction();
		try {
			// The number of deleted rows is returned by executeUpdateDelete but dropped.
			_stmt.executeUpdateDelete();
			// This is reached only if the delete did not throw. Otherwise endTransaction rolls the
			// delete back.
			database.setTransactionSuccessful();
		} finally {
			// endTransaction runs before release, so the statement is handed back only after the
			// transaction has finished.
			database.endTransaction();
			deleteAllStatement.release(_stmt);
		}
	}

	/**
	 * Returns every stored promotion. The query runs on Room's query executor while the LiveData
	 * is active and again after each write to registered_promotions.
	 */
	@Override
	public LiveData<List<RegisteredPromotion>> getPromotions() {
		// There is no ORDER BY, so the order of the list is whatever SQLite returns and is not
		// fixed by this query.
		final String _sql = "\n"
			+ "		SELECT * FROM registered_promotions"
			+ "\n"
			+ "		";
		// The pooled query object takes no arguments. The same object is reused by every run of
		// the callable below and is returned to the pool only in finalize.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
		// The tracker watches registered_promotions by name. The false flag means the callable
		// does not run inside a transaction.
		return database
			.getInvalidationTracker()
			.createLiveData(new String[]{"registered_promotions"}, false,
				new java.util.concurrent.Callable<List<RegisteredPromotion>>() {
					@Override
					public List<RegisteredPromotion> call() throws java.lang.Exception {
						// A fresh cursor is opened on each run. The false and null arguments ask
						// for no cursor copy and no cancellation signal.
						final Cursor _cursor = DBUtil.query(database, _statement, false, null);
						try {
							// Column positions are looked up by name on each run.
							// getColumnIndexOrThrow throws when a column is missing, so a table
							// without any of these 26 columns fails the query rather than reading
							// the wrong cell.
							final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor,
								"id");
							final int _cursorIndexOfCrmId = CursorUtil.getColumnIndexOrThrow(_cursor,
								"crm_id");
							final int _cursorIndexOfActive = CursorUtil
								.getColumnIndexOrThrow(_cursor, "active");
							final int _cursorIndexOfCategory = CursorUtil
								.getColumnIndexOrThrow(_cursor, "category");
							final int _cursorIndexOfDescription = CursorUtil
								.getColumnIndexOrThrow(_cursor, "description");
							final int _cursorIndexOfDiscount = CursorUtil
								.getColumnIndexOrThrow(_cursor, "discount");
							final int _cursorIndexOfDiscountType = CursorUtil
								.getColumnIndexOrThrow(_cursor, "discount_type");
							final int _cursorIndexOfPoints = CursorUtil
								.getColumnIndexOrThrow(_cursor, "points");
							final int _cursorIndexOfProductCategory = CursorUtil
								.getColumnIndexOrThrow(_cursor, "product_category");
							final int _cursorIndexOfPromotionValidFrom = CursorUtil
								.getColumnIndexOrThrow(_cursor, "promotion_valid_from");
							final int _cursorIndexOfPromotionValidTo = CursorUtil
								.getColumnIndexOrThrow(_cursor, "promotion_valid_to");
							final int _cursorIndexOfTopProductLabel = CursorUtil
								.getColumnIndexOrThrow(_cursor, "top_product_label");
							final int _cursorIndexOfValidFrom = CursorUtil
								.getColumnIndexOrThrow(_cursor, "valid_from");
							final int _cursorIndexOfValidTo = CursorUtil
								.getColumnIndexOrThrow(_cursor, "valid_to");
							final int _cursorIndexOfHexColor = CursorUtil
								.getColumnIndexOrThrow(_cursor, "hex_color");
							final int _cursorIndexOfButtonDesign = CursorUtil
								.getColumnIndexOrThrow(_cursor, "button_design");
							final int _cursorIndexOfPromotionTypes = CursorUtil
								.getColumnIndexOrThrow(_cursor, "promo_type");
							final int _cursorIndexOfBannerWidth = CursorUtil
								.getColumnIndexOrThrow(_cursor, "pictures_banner_width");
							final int _cursorIndexOfBannerUrl = CursorUtil
								.getColumnIndexOrThrow(_cursor, "pictures_banner_url");
							final int _cursorIndexOfBannerHeight = CursorUtil
								.getColumnIndexOrThrow(_cursor, "pictures_banner_height");
							final int _cursorIndexOfDetailWidth = CursorUtil
								.getColumnIndexOrThrow(_cursor, "pictures_detail_width");
							final int _cursorIndexOfDetailUrl = CursorUtil
								.getColumnIndexOrThrow(_cursor, "pictures_detail_url");
							final int _cursorIndexOfDetailHeight = CursorUtil
								.getColumnIndexOrThrow(_cursor, "pictures_detail_height");
							final int _cursorIndexOfListItemWidth = CursorUtil
								.getColumnIndexOrThrow(_cursor, "pictures_listItem_width");
							final int _cursorIndexOfListItemUrl = CursorUtil
								.getColumnIndexOrThrow(_cursor, "pictures_listItem_url");
							final int _cursorIndexOfListItemHeight = CursorUtil
								.getColumnIndexOrThrow(_cursor, "pictures_listItem_height");
							// The list is sized from the cursor's row count. An empty table yields
							// an empty list, not null.
							final List<RegisteredPromotion> _result = new ArrayList<RegisteredPromotion>(
								_cursor.getCount());
							// Each row is read into local values first, then passed to one
							// constructor call at the end of the loop body.
							while (_cursor.moveToNext()) {
								final RegisteredPromotion _item;
								final String _tmp;
								if (_cursor.isNull(_cursorIndexOfId)) {
									_tmp = null;
								} else {
									_tmp = _cursor.getString(_cursorIndexOfId);
								}
								final Integer _tmpCrmId;
								if (_cursor.isNull(_cursorIndexOfCrmId)) {
									_tmpCrmId = null;
								} else {
									_tmpCrmId = _cursor.getInt(_cursorIndexOfCrmId);
								}
								// active is decoded in two steps: the cell becomes an Integer or
								// null, then a Boolean.
								final Boolean _tmpActive;
								final Integer _tmp_1;
								if (_cursor.isNull(_cursorIndexOfActive)) {
									_tmp_1 = null;
								} else {
									_tmp_1 = _cursor.getInt(_cursorIndexOfActive);
								}
								if (_tmp_1 == null) {
									_tmpActive = null;
								} else {
									// Any non-zero integer reads as true, so 1 and 2 both give
									// true and 0 gives false. A NULL cell stays null.
									_tmpActive = _tmp_1 != 0;
								}
								// The raw category string, or null for a NULL cell, is handed to
								// the enum converter, which decides what null or an unknown string
								// maps to.
								final RegisteredPromotionCategory _tmpCategory;
								final String _tmp_2;
								if (_cursor.isNull(_cursorIndexOfCategory)) {
									_tmp_2 = null;
								} else {
									_tmp_2 = _cursor.getString(_cursorIndexOfCategory);
								}
								_tmpCategory = enumConverter.toPromotionCategory(_tmp_2);
								final String _tmpDescription;
								if (_cursor.isNull(_cursorIndexOfDescription)) {
									_tmpDescription = null;
								} else {
									_tmpDescription = _cursor.getString(_cursorIndexOfDescription);
								}
								// The value is read with getFloat even though it was bound with
								// bindDouble.
								final Float _tmpDiscount;
								if (_cursor.isNull(_cursorIndexOfDiscount)) {
									_tmpDiscount = null;
								} else {
									_tmpDiscount = _cursor.getFloat(_cursorIndexOfDiscount);
								}
								final PromotionDiscountType _tmpDiscountType;
								final String _tmp_3;
								if (_cursor.isNull(_cursorIndexOfDiscountType)) {
									_tmp_3 = null;
								} else {
									_tmp_3 = _cursor.getString(_cursorIndexOfDiscountType);
								}
								_tmpDiscountType = enumConverter.toDiscountType(_tmp_3);
								final Integer _tmpPoints;
								if (_cursor.isNull(_cursorIndexOfPoints)) {
									_tmpPoints = null;
								} else {
									_tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
								}
								final ProductCategory _tmpProductCategory;
								final String _tmp_4;
								if (_cursor.isNull(_cursorIndexOfProductCategory)) {
									_tmp_4 = null;
								} else {
									_tmp_4 = _cursor.getString(_cursorIndexOfProductCategory);
								}
								_tmpProductCategory = enumConverter.toProductCategory(_tmp_4);
								// The date cell is read as a Long first, or left null, and only
								// then turned into an Instant by the converter.
								final Instant _tmpPromotionValidFrom;
								final Long _tmp_5;
								if (_cursor.isNull(_cursorIndexOfPromotionValidFrom)) {
									_tmp_5 = null;
								} else {
									_tmp_5 = _cursor.getLong(_cursorIndexOfPromotionValidFrom);
								}
								_tmpPromotionValidFrom =
									dateConverter.toULong(_tmp_5);
								final Instant _tmpPromotionValidTo;
								final Long _tmp_6;
								if (_cursor.isNull(_cursorIndexOfPromotionValidTo)) {
									_tmp_6 = null;
								} else {
									_tmp_6 = _cursor.getLong(_cursorIndexOfPromotionValidTo);
								}
								_tmpPromotionValidTo =
									dateConverter.toULong(_tmp_6);
								final String _tmpTopProductLabel;
								if (_cursor.isNull(_cursorIndexOfTopProductLabel)) {
									_tmpTopProductLabel = null;
								} else {
									_tmpTopProductLabel = _cursor
										.getString(_cursorIndexOfTopProductLabel);
								}
								final Instant _tmpValidFrom;
								final Long _tmp_7;
								if (_cursor.isNull(_cursorIndexOfValidFrom)) {
									_tmp_7 = null;
								} else {
									_tmp_7 = _cursor.getLong(_cursorIndexOfValidFrom);
								}
								_tmpValidFrom = dateConverter.toULong(_tmp_7);
								final Instant _tmpValidTo;
								final Long _tmp_8;
								if (_cursor.isNull(_cursorIndexOfValidTo)) {
									_tmp_8 = null;
								} else {
									_tmp_8 = _cursor.getLong(_cursorIndexOfValidTo);
								}
								_tmpValidTo = dateConverter.toULong(_tmp_8);
								final String _tmpHexColor;
								if (_cursor.isNull(_cursorIndexOfHexColor)) {
									_tmpHexColor = null;
								} else {
									_tmpHexColor = _cursor.getString(_cursorIndexOfHexColor);
								}
								// An unknown or NULL button design is resolved by the converter,
								// not here.
								final ButtonDesign _tmpButtonDesign;
								final String _tmp_9;
								if (_cursor.isNull(_cursorIndexOfButtonDesign)) {
									_tmp_9 = null;
								} else {
									_tmp_9 = _cursor.getString(_cursorIndexOfButtonDesign);
								}
								_tmpButtonDesign = enumConverter.toButtonDesign(_tmp_9);
								// promo_type holds the whole list as one string. fromDbString
								// receives null when the cell is NULL.
								final List<RegisteredPromotionType> _tmpPromotionTypes;
								final String _tmp_10;
								if (_cursor.isNull(_cursorIndexOfPromotionTypes)) {
									_tmp_10 = null;
								} else {
									_tmp_10 = _cursor.getString(_cursorIndexOfPromotionTypes);
								}
								_tmpPromotionTypes = promotionTypeConverter.fromDbString(_tmp_10);
								// Pictures are built only if at least one of the nine picture
								// columns is non-NULL. For example, a row with only
								// pictures_banner_width = 640 yields
								// PromotionPictures(Picture(640, toUrlDto(null), null), null,
								// null).
								final PromotionPictures _tmpPictures;
								if (!((_cursor.isNull(_cursorIndexOfBannerWidth)
									&& _cursor.isNull(_cursorIndexOfBannerUrl)
									&& _cursor.isNull(_cursorIndexOfBannerHeight)
									&& _cursor.isNull(_cursorIndexOfDetailWidth)
									&& _cursor.isNull(_cursorIndexOfDetailUrl)
									&& _cursor.isNull(_cursorIndexOfDetailHeight)
									&& _cursor.isNull(_cursorIndexOfListItemWidth)
									&& _cursor.isNull(_cursorIndexOfListItemUrl)
									&& _cursor.isNull(_cursorIndexOfListItemHeight)))) {
									// Each picture is created only when at least one of its own
									// three columns is non-NULL; otherwise it stays null inside
									// the pictures object.
									final Picture _tmpBanner;
									if (!((_cursor.isNull(_cursorIndexOfBannerWidth)) && (_cursor
										.isNull(_cursorIndexOfBannerUrl)) && (_cursor
										.isNull(_cursorIndexOfBannerHeight)))) {
										final Integer _tmpWidth;
										if (_cursor.isNull(_cursorIndexOfBannerWidth)) {
											_tmpWidth = null;
										} else {
											_tmpWidth = _cursor.getInt(_cursorIndexOfBannerWidth);
										}
										// The stored URL text is turned back into a UrlDTO by
										// UrlMapper, mirroring toUrlString on write.
										final UrlDTO _tmpUrl;
										final String _tmp_11;
										if (_cursor.isNull(_cursorIndexOfBannerUrl)) {
											_tmp_11 = null;
										} else {
											_tmp_11 = _cursor.getString(_cursorIndexOfBannerUrl);
										}
										_tmpUrl = UrlMapper.INSTANCE.toUrlDto(_tmp_11);
										final Integer _tmpHeight;
										if (_cursor.isNull(_cursorIndexOfBannerHeight)) {
											_tmpHeight = null;
										} else {
											_tmpHeight = _cursor.getInt(_cursorIndexOfBannerHeight);
										}
										_tmpBanner = new Picture(_tmpWidth, _tmpUrl, _tmpHeight);
									} else {
										_tmpBanner = null;
									}
									final Picture _tmpDetail;
									if (!((_cursor.isNull(_cursorIndexOfDetailWidth)) && (_cursor
										.isNull(_cursorIndexOfDetailUrl)) && (_cursor
										.isNull(_cursorIndexOfDetailHeight)))) {
										final Integer _tmpWidth_1;
										if (_cursor.isNull(_cursorIndexOfDetailWidth)) {
											_tmpWidth_1 = null;
										} else {
											_tmpWidth_1 = _cursor.getInt(_cursorIndexOfDetailWidth);
										}
										final UrlDTO _tmpUrl_1;
										final String _tmp_12;
										if (_cursor.isNull(_cursorIndexOfDetailUrl)) {
											_tmp_12 = null;
										} else {
											_tmp_12 = _cursor.getString(_cursorIndexOfDetailUrl);
										}
										_tmpUrl_1 = UrlMapper.INSTANCE.toUrlDto(_tmp_12);
										final Integer _tmpHeight_1;
										if (_cursor.isNull(_cursorIndexOfDetailHeight)) {
											_tmpHeight_1 = null;
										} else {
											_tmpHeight_1 = _cursor.getInt(_cursorIndexOfDetailHeight);
										}
										_tmpDetail = new Picture(_tmpWidth_1, _tmpUrl_1, _tmpHeight_1);
									} else {
										_tmpDetail = null;
									}
									final Picture _tmpListItem;
									if (!((_cursor.isNull(_cursorIndexOfListItemWidth)) && (_cursor
										.isNull(_cursorIndexOfListItemUrl)) && (_cursor
										.isNull(_cursorIndexOfListItemHeight)))) {
										final Integer _tmpWidth_2;
										if (_cursor.isNull(_cursorIndexOfListItemWidth)) {
											_tmpWidth_2 = null;
										} else {
											_tmpWidth_2 = _cursor.getInt(_cursorIndexOfListItemWidth);
										}
										final UrlDTO _tmpUrl_2;
										final String _tmp_13;
										if (_cursor.isNull(_cursorIndexOfListItemUrl)) {
											_tmp_13 = null;
										} else {
											_tmp_13 = _cursor.getString(_cursorIndexOfListItemUrl);
										}
										_tmpUrl_2 = UrlMapper.INSTANCE.toUrlDto(_tmp_13);
										final Integer _tmpHeight_2;
										if (_cursor.isNull(_cursorIndexOfListItemHeight)) {
											_tmpHeight_2 = null;
										} else {
											_tmpHeight_2 = _cursor
												.getInt(_cursorIndexOfListItemHeight);
										}
										_tmpListItem =
											new Picture(_tmpWidth_2, _tmpUrl_2, _tmpHeight_2);
									} else {
										_tmpListItem = null;
									}
									_tmpPictures =
										new PromotionPictures(_tmpBanner, _tmpDetail, _tmpListItem);
								} else {
									_tmpPictures = null;
								}
								// The constructor's argument order differs from the column order:
								// pictures comes between the discount type and points, and the
								// types list comes last. The four dates are all Instant, so
								// swapping two of them would still compile and silently mix the
								// fields.
								_item = new RegisteredPromotion(_tmp, _tmpCrmId, _tmpActive,
									_tmpCategory, _tmpDescription, _tmpDiscount, _tmpDiscountType,
									_tmpPictures, _tmpPoints, _tmpProductCategory,
									_tmpPromotionValidFrom, _tmpPromotionValidTo, _tmpTopProductLabel,
									_tmpValidFrom, _tmpValidTo, _tmpHexColor, _tmpButtonDesign,
									_tmpPromotionTypes);
								// Each row adds a new object, so every run emits a new list with
								// new objects.
								_result.add(_item);
							}
							return _result;
						} finally {
							// The cursor is closed in finally, even when a converter or column
							// lookup throws.
							_cursor.close();
						}
					}

					// The pooled query is released only when this callable is garbage-collected,
					// because the LiveData may run call() again any number of times with the same
					// bound query.
					@Override
					protected void finalize() {
						_statement.release();
					}
				});
	}

	/**
	 * Inserts the whole list in one transaction, so either all rows are written or, if one insert
	 * throws, none are. Rows already in the table but absent from the list are kept; call clear
	 * first to drop them.
	 */
	@Override
	public void setPromotions(final List<RegisteredPromotion> promotions) {
		// This uses the same guard as clear: it refuses to block inside a suspending Room
		// transaction.
		database.assertNotSuspendingTransaction();
		database.beginTransaction();
		try {
			// The adapter binds and executes its prepared statement once per element, in list
			// order. An element that clashes with an earlier row replaces it.
			insertionAdapter.insert(promotions);
			// Success is marked only after every element has been written. An exception skips
			// this, and endTransaction then rolls the batch back.
			database.setTransactionSuccessful();
		} finally {
			database.endTransaction();
		}
	}

	/**
	 * Filters on the active column, not on a page. Passing 1 returns rows saved with active true,
	 * passing 0 returns those saved with false, and rows with NULL active never match.
	 */
	@Override
	public LiveData<List<RegisteredPromotion>> getPromotionsByPage(final int active) {
		// The query text matches getPromotions plus a WHERE clause, so the same 26-column mapping
		// applies to its rows.
		final String _sql = "\n"
			+ "		SELECT * FROM registered_promotions"
			+ "\n"
			+ "		WHERE active = ?"
			+ "\n"
			+ "		";
		// The query has one argument slot, numbered from 1.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		// The int is bound once here and that binding is reused on every run of the callable, so
		// the filter cannot change for the lifetime of the returned LiveData.
		_statement.bindLong(_argIndex, active);
		return database
			.getInvalidationTracker()
			.createLiveData(new String[]{"registered_promotions"}, false,
				new Callable<List<RegisteredPromotion>>() {
					@Override
					public List<RegisteredPromotion> call() throws Exception {
						// Each run opens a new cursor on the query bound above.
						final Cursor _cursor = DBUtil.query(database, _statement, false, null);
						try {
							// Because the query is SELECT *, the column set comes from the table.
							// The by-name lookup keeps the mapping right whatever order the
							// columns are in.
							final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor,
								"id");
							final int _cursorIndexOfCrmId = CursorUtil.getColumnIndexOrThrow(_cursor,
								"crm_id");
							final int _cursorIndexOfActive = CursorUtil
								.getColumnIndexOrThrow(_cursor, "active");
							final int _cursorIndexOfCategory = CursorUtil
								.getColumnIndexOrThrow(_cursor, "category");
							final int _cursorIndexOfDescription = CursorUtil
								.getColumnIndexOrThrow(_cursor, "description");
							final int _cursorIndexOfDiscount = CursorUtil
								.getColumnIndexOrThrow(_cursor, "discount");
							final int _cursorIndexOfDiscountType = CursorUtil
								.getColumnIndexOrThrow(_cursor, "discount_type");
							final int _cursorIndexOfPoints = CursorUtil
								.getColumnIndexOrThrow(_cursor, "points");
							final int _cursorIndexOfProductCategory = CursorUtil
								.getColumnIndexOrThrow(_cursor, "product_category");
							final int _cursorIndexOfPromotionValidFrom = CursorUtil
								.getColumnIndexOrThrow(_cursor, "promotion_valid_from");
							final int _cursorIndexOfPromotionValidTo = CursorUtil
								.getColumnIndexOrThrow(_cursor, "promotion_valid_to");
							final int _cursorIndexOfTopProductLabel = CursorUtil
								.getColumnIndexOrThrow(_cursor, "top_product_label");
							final int _cursorIndexOfValidFrom = CursorUtil
								.getColumnIndexOrThrow(_cursor, "valid_from");
							final int _cursorIndexOfValidTo = CursorUtil
								.getColumnIndexOrThrow(_cursor, "valid_to");
							final int _cursorIndexOfHexColor = CursorUtil
								.getColumnIndexOrThrow(_cursor, "hex_color");
							final int _cursorIndexOfButtonDesign = CursorUtil
								.getColumnIndexOrThrow(_cursor, "button_design");
							final int _cursorIndexOfPromotionTypes = CursorUtil
								.getColumnIndexOrThrow(_cursor, "promo_type");
							final int _cursorIndexOfBannerWidth = CursorUtil
								.getColumnIndexOrThrow(_cursor, "pictures_banner_width");
							final int _cursorIndexOfBannerUrl = CursorUtil
								.getColumnIndexOrThrow(_cursor, "pictures_banner_url");
							final int _cursorIndexOfBannerHeight = CursorUtil
								.getColumnIndexOrThrow(_cursor, "pictures_banner_height");
							final int _cursorIndexOfDetailWidth = CursorUtil
								.getColumnIndexOrThrow(_cursor, "pictures_detail_width");
							final int _cursorIndexOfDetailUrl = CursorUtil
								.getColumnIndexOrThrow(_cursor, "pictures_detail_url");
							final int _cursorIndexOfDetailHeight = CursorUtil
								.getColumnIndexOrThrow(_cursor, "pictures_detail_height");
							final int _cursorIndexOfListItemWidth = CursorUtil
								.getColumnIndexOrThrow(_cursor, "pictures_listItem_width");
							final int _cursorIndexOfListItemUrl = CursorUtil
								.getColumnIndexOrThrow(_cursor, "pictures_listItem_url");
							final int _cursorIndexOfListItemHeight = CursorUtil
								.getColumnIndexOrThrow(_cursor, "pictures_listItem_height");
							// When no row has the requested active value, the result is an empty
							// list, not null.
							final List<RegisteredPromotion> _result = new ArrayList<RegisteredPromotion>(
								_cursor.getCount());
							// The rows are mapped exactly as in getPromotions; only the WHERE
							// clause differs.
							while (_cursor.moveToNext()) {
								final RegisteredPromotion _item;
								final String _tmp;
								if (_cursor.isNull(_cursorIndexOfId)) {
									_tmp = null;
								} else {
									_tmp = _cursor.getString(_cursorIndexOfId);
								}
								final Integer _tmpCrmId;
								if (_cursor.isNull(_cursorIndexOfCrmId)) {
									_tmpCrmId = null;
								} else {
									_tmpCrmId = _cursor.getInt(_cursorIndexOfCrmId);
								}
								// Every row here already matched the argument, so for an argument
								// of 1 each _tmpActive reads true, and for 0 each reads false.
								final Boolean _tmpActive;
								final Integer _tmp_1;
								if (_cursor.isNull(_cursorIndexOfActive)) {
									_tmp_1 = null;
								} else {
									_tmp_1 = _cursor.getInt(_cursorIndexOfActive);
								}
								if (_tmp_1 == null) {
									_tmpActive = null;
								} else {
									_tmpActive = _tmp_1 != 0;
								}
								final RegisteredPromotionCategory _tmpCategory;
								final String _tmp_2;
								if (_cursor.isNull(_cursorIndexOfCategory)) {
									_tmp_2 = null;
								} else {
									_tmp_2 = _cursor.getString(_cursorIndexOfCategory);
								}
								_tmpCategory = enumConverter.toPromotionCategory(_tmp_2);
								final String _tmpDescription;
								if (_cursor.isNull(_cursorIndexOfDescription)) {
									_tmpDescription = null;
								} else {
									_tmpDescription = _cursor.getString(_cursorIndexOfDescription);
								}
								// A discount saved as 12.5 comes back as 12.5f. A value that needs
								// double precision loses digits at this step.
								final Float _tmpDiscount;
								if (_cursor.isNull(_cursorIndexOfDiscount)) {
									_tmpDiscount = null;
								} else {
									_tmpDiscount = _cursor.getFloat(_cursorIndexOfDiscount);
								}
								final PromotionDiscountType _tmpDiscountType;
								final String _tmp_3;
								if (_cursor.isNull(_cursorIndexOfDiscountType)) {
									_tmp_3 = null;
								} else {
									_tmp_3 = _cursor.getString(_cursorIndexOfDiscountType);
								}
								_tmpDiscountType = enumConverter.toDiscountType(_tmp_3);
								final Integer _tmpPoints;
								if (_cursor.isNull(_cursorIndexOfPoints)) {
									_tmpPoints = null;
								} else {
									_tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
								}
								final ProductCategory _tmpProductCategory;
								final String _tmp_4;
								if (_cursor.isNull(_cursorIndexOfProductCategory)) {
									_tmp_4 = null;
								} else {
									_tmp_4 = _cursor.getString(_cursorIndexOfProductCategory);
								}
								_tmpProductCategory = enumConverter.toProductCategory(_tmp_4);
								final Instant _tmpPromotionValidFrom;
								final Long _tmp_5;
								if (_cursor.isNull(_cursorIndexOfPromotionValidFrom)) {
									_tmp_5 = null;
								} else {
									_tmp_5 = _cursor.getLong(_cursorIndexOfPromotionValidFrom);
								}
								_tmpPromotionValidFrom =
									dateConverter.toULong(_tmp_5);
								final Instant _tmpPromotionValidTo;
								final Long _tmp_6;
								if (_cursor.isNull(_cursorIndexOfPromotionValidTo)) {
									_tmp_6 = null;
								} else {
									_tmp_6 = _cursor.getLong(_cursorIndexOfPromotionValidTo);
								}
								_tmpPromotionValidTo =
									dateConverter.toULong(_tmp_6);
								final String _tmpTopProductLabel;
								if (_cursor.isNull(_cursorIndexOfTopProductLabel)) {
									_tmpTopProductLabel = null;
								} else {
									_tmpTopProductLabel = _cursor
										.getString(_cursorIndexOfTopProductLabel);
								}
								// The validity dates are converted independently of the promotion
								// dates. Nothing here checks that from comes before to.
								final Instant _tmpValidFrom;
								final Long _tmp_7;
								if (_cursor.isNull(_cursorIndexOfValidFrom)) {
									_tmp_7 = null;
								} else {
									_tmp_7 = _cursor.getLong(_cursorIndexOfValidFrom);
								}
								_tmpValidFrom = dateConverter.toULong(_tmp_7);
								final Instant _tmpValidTo;
								final Long _tmp_8;
								if (_cursor.isNull(_cursorIndexOfValidTo)) {
									_tmp_8 = null;
								} else {
									_tmp_8 = _cursor.getLong(_cursorIndexOfValidTo);
								}
								_tmpValidTo = dateConverter.toULong(_tmp_8);
								final String _tmpHexColor;
								if (_cursor.isNull(_cursorIndexOfHexColor)) {
									_tmpHexColor = null;
								} else {
									_tmpHexColor = _cursor.getString(_cursorIndexOfHexColor);
								}
								final ButtonDesign _tmpButtonDesign;
								final String _tmp_9;
								if (_cursor.isNull(_cursorIndexOfButtonDesign)) {
									_tmp_9 = null;
								} else {
									_tmp_9 = _cursor.getString(_cursorIndexOfButtonDesign);
								}
								_tmpButtonDesign = enumConverter.toButtonDesign(_tmp_9);
								final List<RegisteredPromotionType> _tmpPromotionTypes;
								final String _tmp_10;
								if (_cursor.isNull(_cursorIndexOfPromotionTypes)) {
									_tmp_10 = null;
								} else {
									_tmp_10 = _cursor.getString(_cursorIndexOfPromotionTypes);
								}
								_tmpPromotionTypes = promotionTypeConverter.fromDbString(_tmp_10);
								// A row whose pictures were saved entirely as NULLs gets null
								// pictures here, exactly as in the other two reads.
								final PromotionPictures _tmpPictures;
								if (!((_cursor.isNull(_cursorIndexOfBannerWidth)
									&& _cursor.isNull(_cursorIndexOfBannerUrl)
									&& _cursor.isNull(_cursorIndexOfBannerHeight)
									&& _cursor.isNull(_cursorIndexOfDetailWidth)
									&& _cursor.isNull(_cursorIndexOfDetailUrl)
									&& _cursor.isNull(_cursorIndexOfDetailHeight)
									&& _cursor.isNull(_cursorIndexOfListItemWidth)
									&& _cursor.isNull(_cursorIndexOfListItemUrl)
									&& _cursor.isNull(_cursorIndexOfListItemHeight)))) {
									final Picture _tmpBanner;
									if (!((_cursor.isNull(_cursorIndexOfBannerWidth)) && (_cursor
										.isNull(_cursorIndexOfBannerUrl)) && (_cursor
										.isNull(_cursorIndexOfBannerHeight)))) {
										final Integer _tmpWidth;
										if (_cursor.isNull(_cursorIndexOfBannerWidth)) {
											_tmpWidth = null;
										} else {
											_tmpWidth = _cursor.getInt(_cursorIndexOfBannerWidth);
										}
										final UrlDTO _tmpUrl;
										final String _tmp_11;
										if (_cursor.isNull(_cursorIndexOfBannerUrl)) {
											_tmp_11 = null;
										} else {
											_tmp_11 = _cursor.getString(_cursorIndexOfBannerUrl);
										}
										_tmpUrl = UrlMapper.INSTANCE.toUrlDto(_tmp_11);
										final Integer _tmpHeight;
										if (_cursor.isNull(_cursorIndexOfBannerHeight)) {
											_tmpHeight = null;
										} else {
											_tmpHeight = _cursor.getInt(_cursorIndexOfBannerHeight);
										}
										_tmpBanner = new Picture(_tmpWidth, _tmpUrl, _tmpHeight);
									} else {
										_tmpBanner = null;
									}
									final Picture _tmpDetail;
									if (!((_cursor.isNull(_cursorIndexOfDetailWidth)) && (_cursor
										.isNull(_cursorIndexOfDetailUrl)) && (_cursor
										.isNull(_cursorIndexOfDetailHeight)))) {
										final Integer _tmpWidth_1;
										if (_cursor.isNull(_cursorIndexOfDetailWidth)) {
											_tmpWidth_1 = null;
										} else {
											_tmpWidth_1 = _cursor.getInt(_cursorIndexOfDetailWidth);
										}
										final UrlDTO _tmpUrl_1;
										final String _tmp_12;
										if (_cursor.isNull(_cursorIndexOfDetailUrl)) {
											_tmp_12 = null;
										} else {
											_tmp_12 = _cursor.getString(_cursorIndexOfDetailUrl);
										}
										_tmpUrl_1 = UrlMapper.INSTANCE.toUrlDto(_tmp_12);
										final Integer _tmpHeight_1;
										if (_cursor.isNull(_cursorIndexOfDetailHeight)) {
											_tmpHeight_1 = null;
										} else {
											_tmpHeight_1 = _cursor.getInt(_cursorIndexOfDetailHeight);
										}
										_tmpDetail = new Picture(_tmpWidth_1, _tmpUrl_1, _tmpHeight_1);
									} else {
										_tmpDetail = null;
									}
									final Picture _tmpListItem;
									// A list item saved with only a URL comes back as a Picture
									// with null width and height rather than as null.
									if (!((_cursor.isNull(_cursorIndexOfListItemWidth)) && (_cursor
										.isNull(_cursorIndexOfListItemUrl)) && (_cursor
										.isNull(_cursorIndexOfListItemHeight)))) {
										final Integer _tmpWidth_2;
										if (_cursor.isNull(_cursorIndexOfListItemWidth)) {
											_tmpWidth_2 = null;
										} else {
											_tmpWidth_2 = _cursor.getInt(_cursorIndexOfListItemWidth);
										}
										final UrlDTO _tmpUrl_2;
										final String _tmp_13;
										if (_cursor.isNull(_cursorIndexOfListItemUrl)) {
											_tmp_13 = null;
										} else {
											_tmp_13 = _cursor.getString(_cursorIndexOfListItemUrl);
										}
										_tmpUrl_2 = UrlMapper.INSTANCE.toUrlDto(_tmp_13);
										final Integer _tmpHeight_2;
										if (_cursor.isNull(_cursorIndexOfListItemHeight)) {
											_tmpHeight_2 = null;
										} else {
											_tmpHeight_2 = _cursor
												.getInt(_cursorIndexOfListItemHeight);
										}
										// Width and height are read with getInt, and the URL is
										// rebuilt through UrlMapper.
										_tmpListItem =
											new Picture(_tmpWidth_2, _tmpUrl_2, _tmpHeight_2);
									} else {
										_tmpListItem = null;
									}
									_tmpPictures =
										new PromotionPictures(_tmpBanner, _tmpDetail, _tmpListItem);
								} else {
									_tmpPictures = null;
								}
								// The argument order must stay in step with the constructor call
								// in getPromotions; both map the same columns.
								_item = new RegisteredPromotion(_tmp, _tmpCrmId, _tmpActive,
									_tmpCategory, _tmpDescription, _tmpDiscount, _tmpDiscountType,
									_tmpPictures, _tmpPoints, _tmpProductCategory,
									_tmpPromotionValidFrom, _tmpPromotionValidTo, _tmpTopProductLabel,
									_tmpValidFrom, _tmpValidTo, _tmpHexColor, _tmpButtonDesign,
									_tmpPromotionTypes);
								_result.add(_item);
							}
							// The list returned here is what the LiveData emits to its observers.
							return _result;
						} finally {
							_cursor.close();
						}
					}

					// As in getPromotions, the pooled query holding the bound active value is kept
					// until this callable is collected.
					@Override
					protected void finalize() {
						_statement.release();
					}
				});
	}

	/**
	 * Rewrites the stored row that has this promotion's id, inside a transaction. It never
	 * inserts, so a promotion that is not stored yet, or has a null id, leaves the table
	 * unchanged. setPromotions is the path that inserts.
	 */
	@Override
	public void addPromotion(final RegisteredPromotion promotion) {
		database.assertNotSuspendingTransaction();
		database.beginTransaction();
		try {
			// handle returns how many rows changed, and that count is dropped, so the caller
			// cannot tell whether the id matched.
			updateAdapter.handle(promotion);
			database.setTransactionSuccessful();
		} finally {
			// Without setTransactionSuccessful, for example after an abort, this rolls back the
			// update.
			database.endTransaction();
		}
	}

	/**
	 * Returns a LiveData holding one promotion, or null when none matches. The whole table is
	 * watched, so a write to any row, even one with a different id, makes the query run again.
	 */
	@Override
	public LiveData<RegisteredPromotion> getPromotionById(final String id) {
		final String _sql = "\n"
			+ "		SELECT * FROM registered_promotions"
			+ "\n"
			+ "		WHERE id = ?"
			+ "\n"
			+ "		";
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
		int _argIndex = 1;
		// A null id binds NULL. id = NULL never matches, so the LiveData then emits null.
		if (id == null) {
			_statement.bindNull(_argIndex);
		} else {
			_statement.bindString(_argIndex, id);
		}
		// This uses the same tracker setup as the list queries, but the callable returns a single
		// object.
		return database
			.getInvalidationTracker()
			.createLiveData(new String[]{"registered_promotions"}, false, new Callable<RegisteredPromotion>() {
				@Override
				public RegisteredPromotion call() throws Exception {
					// A new cursor is opened on each run.
					final Cursor _cursor = DBUtil.query(database, _statement, false, null);
					try {
						final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor,
							"id");
						final int _cursorIndexOfCrmId = CursorUtil.getColumnIndexOrThrow(_cursor,
							"crm_id");
						final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor,
							"active");
						final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor,
							"category");
						final int _cursorIndexOfDescription = CursorUtil
							.getColumnIndexOrThrow(_cursor, "description");
						final int _cursorIndexOfDiscount = CursorUtil.getColumnIndexOrThrow(_cursor,
							"discount");
						final int _cursorIndexOfDiscountType = CursorUtil
							.getColumnIndexOrThrow(_cursor, "discount_type");
						final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor,
							"points");
						final int _cursorIndexOfProductCategory = CursorUtil
							.getColumnIndexOrThrow(_cursor, "product_category");
						final int _cursorIndexOfPromotionValidFrom = CursorUtil
							.getColumnIndexOrThrow(_cursor, "promotion_valid_from");
						final int _cursorIndexOfPromotionValidTo = CursorUtil
							.getColumnIndexOrThrow(_cursor, "promotion_valid_to");
						final int _cursorIndexOfTopProductLabel = CursorUtil
							.getColumnIndexOrThrow(_cursor, "top_product_label");
						final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor,
							"valid_from");
						final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor,
							"valid_to");
						final int _cursorIndexOfHexColor = CursorUtil.getColumnIndexOrThrow(_cursor,
							"hex_color");
						final int _cursorIndexOfButtonDesign = CursorUtil
							.getColumnIndexOrThrow(_cursor, "button_design");
						final int _cursorIndexOfPromotionTypes = CursorUtil
							.getColumnIndexOrThrow(_cursor, "promo_type");
						final int _cursorIndexOfBannerWidth = CursorUtil
							.getColumnIndexOrThrow(_cursor, "pictures_banner_width");
						final int _cursorIndexOfBannerUrl = CursorUtil
							.getColumnIndexOrThrow(_cursor, "pictures_banner_url");
						final int _cursorIndexOfBannerHeight = CursorUtil
							.getColumnIndexOrThrow(_cursor, "pictures_banner_height");
						final int _cursorIndexOfDetailWidth = CursorUtil
							.getColumnIndexOrThrow(_cursor, "pictures_detail_width");
						final int _cursorIndexOfDetailUrl = CursorUtil
							.getColumnIndexOrThrow(_cursor, "pictures_detail_url");
						final int _cursorIndexOfDetailHeight = CursorUtil
							.getColumnIndexOrThrow(_cursor, "pictures_detail_height");
						final int _cursorIndexOfListItemWidth = CursorUtil
							.getColumnIndexOrThrow(_cursor, "pictures_listItem_width");
						final int _cursorIndexOfListItemUrl = CursorUtil
							.getColumnIndexOrThrow(_cursor, "pictures_listItem_url");
						final int _cursorIndexOfListItemHeight = CursorUtil
							.getColumnIndexOrThrow(_cursor, "pictures_listItem_height");
						// _result is definitely assigned on both branches below: either a mapped
						// object or null.
						final RegisteredPromotion _result;
						// Only the first row is mapped. An empty result gives null, and any
						// further matching rows are ignored.
						if (_cursor.moveToFirst()) {
							final String _tmpId;
							if (_cursor.isNull(_cursorIndexOfId)) {
								_tmpId = null;
							} else {
								_tmpId = _cursor.getString(_cursorIndexOfId);
							}
							final Integer _tmpCrmId;
							if (_cursor.isNull(_cursorIndexOfCrmId)) {
								_tmpCrmId = null;
							} else {
								_tmpCrmId = _cursor.getInt(_cursorIndexOfCrmId);
							}
							final Boolean _tmpActive;
							// In this method the numbered temporaries start one earlier than in
							// the list queries: _tmp holds the raw active integer, and the id sits
							// in _tmpId.
							final Integer _tmp;
							if (_cursor.isNull(_cursorIndexOfActive)) {
								_tmp = null;
							} else {
								_tmp = _cursor.getInt(_cursorIndexOfActive);
							}
							if (_tmp == null) {
								_tmpActive = null;
							} else {
								_tmpActive = _tmp != 0;
							}
							final RegisteredPromotionCategory _tmpCategory;
							final String _tmp_1;
							if (_cursor.isNull(_cursorIndexOfCategory)) {
								_tmp_1 = null;
							} else {
								_tmp_1 = _cursor.getString(_cursorIndexOfCategory);
							}
							_tmpCategory = enumConverter.toPromotionCategory(_tmp_1);
							final String _tmpDescription;
							if (_cursor.isNull(_cursorIndexOfDescription)) {
								_tmpDescription = null;
							} else {
								_tmpDescription = _cursor.getString(_cursorIndexOfDescription);
							}
							// As in the other reads, a NULL discount cell stays null and is not
							// turned into 0.
							final Float _tmpDiscount;
							if (_cursor.isNull(_cursorIndexOfDiscount)) {
								_tmpDiscount = null;
							} else {
								_tmpDiscount = _cursor.getFloat(_cursorIndexOfDiscount);
							}
							final PromotionDiscountType _tmpDiscountType;
							final String _tmp_2;
							if (_cursor.isNull(_cursorIndexOfDiscountType)) {
								_tmp_2 = null;
							} else {
								_tmp_2 = _cursor.getString(_cursorIndexOfDiscountType);
							}
							_tmpDiscountType = enumConverter.toDiscountType(_tmp_2);
							final Integer _tmpPoints;
							if (_cursor.isNull(_cursorIndexOfPoints)) {
								_tmpPoints = null;
							} else {
								_tmpPoints = _cursor.getInt(_cursorIndexOfPoints);
							}
							final ProductCategory _tmpProductCategory;
							final String _tmp_3;
							if (_cursor.isNull(_cursorIndexOfProductCategory)) {
								_tmp_3 = null;
							} else {
								_tmp_3 = _cursor.getString(_cursorIndexOfProductCategory);
							}
							_tmpProductCategory = enumConverter.toProductCategory(_tmp_3);
							final Instant _tmpPromotionValidFrom;
							final Long _tmp_4;
							if (_cursor.isNull(_cursorIndexOfPromotionValidFrom)) {
								_tmp_4 = null;
							} else {
								_tmp_4 = _cursor.getLong(_cursorIndexOfPromotionValidFrom);
							}
							_tmpPromotionValidFrom =
								dateConverter.toULong(_tmp_4);
							final Instant _tmpPromotionValidTo;
							final Long _tmp_5;
							if (_cursor.isNull(_cursorIndexOfPromotionValidTo)) {
								_tmp_5 = null;
							} else {
								_tmp_5 = _cursor.getLong(_cursorIndexOfPromotionValidTo);
							}
							_tmpPromotionValidTo =
								dateConverter.toULong(_tmp_5);
							final String _tmpTopProductLabel;
							if (_cursor.isNull(_cursorIndexOfTopProductLabel)) {
								_tmpTopProductLabel = null;
							} else {
								_tmpTopProductLabel = _cursor
									.getString(_cursorIndexOfTopProductLabel);
							}
							final Instant _tmpValidFrom;
							final Long _tmp_6;
							if (_cursor.isNull(_cursorIndexOfValidFrom)) {
								_tmp_6 = null;
							} else {
								_tmp_6 = _cursor.getLong(_cursorIndexOfValidFrom);
							}
							_tmpValidFrom = dateConverter.toULong(_tmp_6);
							final Instant _tmpValidTo;
							final Long _tmp_7;
							if (_cursor.isNull(_cursorIndexOfValidTo)) {
								_tmp_7 = null;
							} else {
								_tmp_7 = _cursor.getLong(_cursorIndexOfValidTo);
							}
							_tmpValidTo = dateConverter.toULong(_tmp_7);
							final String _tmpHexColor;
							if (_cursor.isNull(_cursorIndexOfHexColor)) {
								_tmpHexColor = null;
							} else {
								_tmpHexColor = _cursor.getString(_cursorIndexOfHexColor);
							}
							final ButtonDesign _tmpButtonDesign;
							final String _tmp_8;
							if (_cursor.isNull(_cursorIndexOfButtonDesign)) {
								_tmp_8 = null;
							} else {
								_tmp_8 = _cursor.getString(_cursorIndexOfButtonDesign);
							}
							_tmpButtonDesign = enumConverter.toButtonDesign(_tmp_8);
							final List<RegisteredPromotionType> _tmpPromotionTypes;
							final String _tmp_9;
							if (_cursor.isNull(_cursorIndexOfPromotionTypes)) {
								_tmp_9 = null;
							} else {
								_tmp_9 = _cursor.getString(_cursorIndexOfPromotionTypes);
							}
							_tmpPromotionTypes = promotionTypeConverter.fromDbString(_tmp_9);
							// The nine-column check decides between null pictures and a
							// PromotionPictures whose parts may be null.
							final PromotionPictures _tmpPictures;
							if (!((_cursor.isNull(_cursorIndexOfBannerWidth)
								&& _cursor.isNull(_cursorIndexOfBannerUrl)
								&& _cursor.isNull(_cursorIndexOfBannerHeight)
								&& _cursor.isNull(_cursorIndexOfDetailWidth)
								&& _cursor.isNull(_cursorIndexOfDetailUrl)
								&& _cursor.isNull(_cursorIndexOfDetailHeight)
								&& _cursor.isNull(_cursorIndexOfListItemWidth)
								&& _cursor.isNull(_cursorIndexOfListItemUrl)
								&& _cursor.isNull(_cursorIndexOfListItemHeight)))) {
								final Picture _tmpBanner;
								// The banner is built if any of its width, url or height cells is
								// non-NULL.
								if (!((_cursor.isNull(_cursorIndexOfBannerWidth)) && (_cursor
									.isNull(_cursorIndexOfBannerUrl)) && (_cursor
									.isNull(_cursorIndexOfBannerHeight)))) {
									final Integer _tmpWidth;
									if (_cursor.isNull(_cursorIndexOfBannerWidth)) {
										_tmpWidth = null;
									} else {
										_tmpWidth = _cursor.getInt(_cursorIndexOfBannerWidth);
									}
									final UrlDTO _tmpUrl;
									final String _tmp_10;
									if (_cursor.isNull(_cursorIndexOfBannerUrl)) {
										_tmp_10 = null;
									} else {
										_tmp_10 = _cursor.getString(_cursorIndexOfBannerUrl);
									}
									// A NULL URL cell passes null to toUrlDto, which decides what
									// the Picture receives.
									_tmpUrl = UrlMapper.INSTANCE.toUrlDto(_tmp_10);
									final Integer _tmpHeight;
									if (_cursor.isNull(_cursorIndexOfBannerHeight)) {
										_tmpHeight = null;
									} else {
										_tmpHeight = _cursor.getInt(_cursorIndexOfBannerHeight);
									}
									_tmpBanner = new Picture(_tmpWidth, _tmpUrl, _tmpHeight);
								} else {
									_tmpBanner = null;
								}
								final Picture _tmpDetail;
								if (!((_cursor.isNull(_cursorIndexOfDetailWidth)) && (_cursor
									.isNull(_cursorIndexOfDetailUrl)) && (_cursor
									.isNull(_cursorIndexOfDetailHeight)))) {
									final Integer _tmpWidth_1;
									if (_cursor.isNull(_cursorIndexOfDetailWidth)) {
										_tmpWidth_1 = null;
									} else {
										_tmpWidth_1 = _cursor.getInt(_cursorIndexOfDetailWidth);
									}
									final UrlDTO _tmpUrl_1;
									final String _tmp_11;
									if (_cursor.isNull(_cursorIndexOfDetailUrl)) {
										_tmp_11 = null;
									} else {
										_tmp_11 = _cursor.getString(_cursorIndexOfDetailUrl);
									}
									_tmpUrl_1 = UrlMapper.INSTANCE.toUrlDto(_tmp_11);
									final Integer _tmpHeight_1;
									if (_cursor.isNull(_cursorIndexOfDetailHeight)) {
										_tmpHeight_1 = null;
									} else {
										_tmpHeight_1 = _cursor.getInt(_cursorIndexOfDetailHeight);
									}
									_tmpDetail = new Picture(_tmpWidth_1, _tmpUrl_1, _tmpHeight_1);
								} else {
									_tmpDetail = null;
								}
								final Picture _tmpListItem;
								if (!((_cursor.isNull(_cursorIndexOfListItemWidth)) && (_cursor
									.isNull(_cursorIndexOfListItemUrl)) && (_cursor
									.isNull(_cursorIndexOfListItemHeight)))) {
									final Integer _tmpWidth_2;
									if (_cursor.isNull(_cursorIndexOfListItemWidth)) {
										_tmpWidth_2 = null;
									} else {
										_tmpWidth_2 = _cursor.getInt(_cursorIndexOfListItemWidth);
									}
									final UrlDTO _tmpUrl_2;
									final String _tmp_12;
									if (_cursor.isNull(_cursorIndexOfListItemUrl)) {
										_tmp_12 = null;
									} else {
										_tmp_12 = _cursor.getString(_cursorIndexOfListItemUrl);
									}
									_tmpUrl_2 = UrlMapper.INSTANCE.toUrlDto(_tmp_12);
									final Integer _tmpHeight_2;
									if (_cursor.isNull(_cursorIndexOfListItemHeight)) {
										_tmpHeight_2 = null;
									} else {
										_tmpHeight_2 = _cursor.getInt(_cursorIndexOfListItemHeight);
									}
									_tmpListItem = new Picture(_tmpWidth_2, _tmpUrl_2, _tmpHeight_2);
								} else {
									_tmpListItem = null;
								}
								_tmpPictures =
									new PromotionPictures(_tmpBanner, _tmpDetail, _tmpListItem);
							} else {
								_tmpPictures = null;
							}
							// This uses the same argument order as the list queries. Keep all
							// three calls in step with the constructor.
							_result = new RegisteredPromotion(_tmpId, _tmpCrmId, _tmpActive,
								_tmpCategory, _tmpDescription, _tmpDiscount, _tmpDiscountType,
								_tmpPictures, _tmpPoints, _tmpProductCategory,
								_tmpPromotionValidFrom, _tmpPromotionValidTo, _tmpTopProductLabel,
								_tmpValidFrom, _tmpValidTo, _tmpHexColor, _tmpButtonDesign,
								_tmpPromotionTypes);
						} else {
							// With no matching row, the LiveData emits null instead of throwing.
							_result = null;
						}
						// The object is emitted to observers; each run hands out a new instance.
						return _result;
					} finally {
						// The cursor is closed even if mapping the row throws.
						_cursor.close();
					}
				}

				// The bound id stays in the pooled query until this callable is collected, so
				// every run of this LiveData looks up the same id.
				@Override
				protected void finalize() {
					_statement.release();
				}
			});
	}

}
