/*
 * Concrete Room database for the Card, CardCategory and CardImage tables at schema version 6.
 * createOpenHelper wraps a delegate in a RoomOpenHelper, which runs the delegate's hooks when the
 * database is opened: createAllTables for a new file, the migrate hooks on upgrade,
 * onValidateSchema to check the live tables, and onOpen on every open. onOpen stores the handle in
 * mDatabase, enables foreign keys and starts the invalidation tracker before any user callback
 * runs. The three DAO fields are shared between threads and are each filled once under the
 * instance lock.
 */
package com.fendatra.idcardswallet.Database;

import android.content.Context;

import app.dao.CardCategoryDao;
import app.dao.CardCategoryDaoImpl;
import app.dao.CardDao;
import app.dao.CardDaoImpl;
import app.dao.CardImageDao;
import app.dao.CardImageDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Backs cardDao(), not cardCategoryDao(). It is volatile because the fast path reads it
     * without the lock, and a thread that sees a non-null value must also see the fully
     * constructed DAO.
     */
    public volatile CardCategoryDao _cardCategoryDao;

    /**
     * Backs cardCategoryDao() and is read without the lock in the same way.
     */
    public volatile CardDao _cardDao;

    /**
     * Backs cardImageDao() and is read without the lock in the same way.
     */
    public volatile CardImageDao _cardImageDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The first string after this callback is the same value as the identity_hash that createAllTables()
        // stores in room_master_table.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Card goes first because it references CardCategory, and CardCategory references
                // CardImage. Dropping child tables before their parents means no table that
                // remains still points at a dropped one.
                _db.execSQL("DROP TABLE IF EXISTS `Card`");
                _db.execSQL("DROP TABLE IF EXISTS `CardCategory`");
                _db.execSQL("DROP TABLE IF EXISTS `CardImage`");
                // A null mCallbacks skips the loop; otherwise a null entry throws NullPointerException, and
                // nothing on the entries is called.
                final List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.mCallbacks.get(_i));
                    }
                }
            }

            // Only user callbacks run here; the table DDL is in createAllTables().
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // A null mCallbacks skips the loop; otherwise every callback gets this handle in list
                // order.
                final List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                AppDatabase_Impl.this.mDatabase = _db;
                _db.execSQL("PRAGMA foreign_keys = ON");
                // The tracker is prepared on this handle before user callbacks run, so their
                // writes can be observed.
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                final List<? extends RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Card` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Name` TEXT, `FrontSideImagePath` TEXT, `BackSideImagePath` TEXT, `CardCategoryId` INTEGER NOT NULL, FOREIGN KEY(`CardCategoryId`) REFERENCES `CardCategory`(`Id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // image_id is NOT NULL and references CardImage.id, so with enforcement on, every
                // category row must point at an existing CardImage row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CardCategory` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Name` TEXT, `image_id` INTEGER NOT NULL, FOREIGN KEY(`image_id`) REFERENCES `CardImage`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CardImage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `imagePath` TEXT, `userType` INTEGER NOT NULL)");
                // room_master_table holds the identity hash that RoomOpenHelper compares with its
                // own on open.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed key combined with OR REPLACE keeps the table at a single row, even if
                // this runs again.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b49ff8448bc76cb8a0d3431a3fa09ea8')");
            }

            // Nothing needs to run before migrations.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                // After migrations, this drops any FTS content-sync triggers left in the database.
                // None of the tables created here are FTS tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Checks Card, then CardCategory, then CardImage against the definitions in createAllTables(). The
            // first mismatch returns false with expected and found text, and the tables after it
            // go unchecked.
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The capacity of 5 matches Card's five columns.
                final HashMap<String, TableInfo.Column> _columnsCard = new HashMap<String, TableInfo.Column>(5);
                // The boolean mirrors NOT NULL in createAllTables(), so a column edited there needs the same
                // edit in these maps.
                _columnsCard.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, 1));
                // The fourth argument is the position in the primary key: 1 marks Id as the first
                // and only key column, and 0 means the column is not in the key.
                _columnsCard.put("Name", new TableInfo.Column("Name", "TEXT", false, 0, null, 1));
                _columnsCard.put("FrontSideImagePath", new TableInfo.Column("FrontSideImagePath", "TEXT", false, 0, null, 1));
                _columnsCard.put("BackSideImagePath", new TableInfo.Column("BackSideImagePath", "TEXT", false, 0, null, 1));
                _columnsCard.put("CardCategoryId", new TableInfo.Column("CardCategoryId", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCard = new HashSet<TableInfo.ForeignKey>(1);
                // Both action strings must match the ON UPDATE and ON DELETE clauses in
                // createAllTables(), or the comparison fails.
                _foreignKeysCard.add(new TableInfo.ForeignKey("CardCategory", "NO ACTION", "NO ACTION", Arrays.asList("CardCategoryId"), Arrays.asList("Id")));
                // An empty set means no index is expected on Card.
                final HashSet<TableInfo.Index> _indicesCard = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCard = new TableInfo("Card", _columnsCard, _foreignKeysCard, _indicesCard);
                // Reads the table as it exists in the file, so the check catches a migration that
                // left the table in a different shape.
                final TableInfo _existingCard = TableInfo.read(_db, "Card");
                if (!_infoCard.equals(_existingCard)) {
                    // The message names the entity class and prints both table descriptions, so a
                    // failure shows exactly which column or key differs.
                    return new RoomOpenHelper.ValidationResult(false, "Card(com.fendatra.idcardswallet.Models.Card).\n"
                            + " Expected:\n" + _infoCard + "\n"
                            + " Found:\n" + _existingCard);
                }
                // Same procedure for CardCategory: three columns, with the image_id foreign key to
                // CardImage.
                final HashMap<String, TableInfo.Column> _columnsCardCategory = new HashMap<String, TableInfo.Column>(3);
                _columnsCardCategory.put("Id", new TableInfo.Column("Id", "INTEGER", true, 1, null, 1));
                _columnsCardCategory.put("Name", new TableInfo.Column("Name", "TEXT", false, 0, null, 1));
                _columnsCardCategory.put("image_id", new TableInfo.Column("image_id", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCardCategory = new HashSet<TableInfo.ForeignKey>(1);
                _foreignKeysCardCategory.add(new TableInfo.ForeignKey("CardImage", "NO ACTION", "NO ACTION", Arrays.asList("image_id"), Arrays.asList("id")));
                final HashSet<TableInfo.Index> _indicesCardCategory = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCardCategory = new TableInfo("CardCategory", _columnsCardCategory, _foreignKeysCardCategory, _indicesCardCategory);
                final TableInfo _existingCardCategory = TableInfo.read(_db, "CardCategory");
                if (!_infoCardCategory.equals(_existingCardCategory)) {
                    return new RoomOpenHelper.ValidationResult(false, "CardCategory(com.fendatra.idcardswallet.Models.CardCategory).\n"
                            + " Expected:\n" + _infoCardCategory + "\n"
                            + " Found:\n" + _existingCardCategory);
                }
                // CardImage has no foreign keys, so the key set below stays empty.
                final HashMap<String, TableInfo.Column> _columnsCardImage = new HashMap<String, TableInfo.Column>(3);
                _columnsCardImage.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsCardImage.put("imagePath", new TableInfo.Column("imagePath", "TEXT", false, 0, null, 1));
                _columnsCardImage.put("userType", new TableInfo.Column("userType", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCardImage = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCardImage = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCardImage = new TableInfo("CardImage", _columnsCardImage, _foreignKeysCardImage, _indicesCardImage);
                final TableInfo _existingCardImage = TableInfo.read(_db, "CardImage");
                if (!_infoCardImage.equals(_existingCardImage)) {
                    return new RoomOpenHelper.ValidationResult(false, "CardImage(com.fendatra.idcardswallet.Models.CardImage).\n"
                            + " Expected:\n" + _infoCardImage + "\n"
                            + " Found:\n" + _existingCardImage);
                }
                // All three tables matched, so the open continues without a message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "b49ff8448bc76cb8a0d3431a3fa09ea8", "038c5e5202df792851129ff155d68fec");
        // The context check runs only after the callback has been built. A missing context fails
        // here, before any helper is created.
        final Context _context = configuration.context;
        final String _name = configuration.name;
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // A null _name passes through unchanged. For the platform helper, a null name gives an
        // in-memory database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback, false);
        // The factory from the configuration creates the actual SQLite helper. That helper invokes
        // _openCallback when the database is first opened.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Observers are keyed by these three table names. A table added to createAllTables() must also
     * be added here, or changes to it are not reported.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views are declared; the names passed are the three tables created in
        // createAllTables().
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Card","CardCategory","CardImage");
    }

    /**
     * Each DAO maps to an empty list, meaning none of them needs a type converter supplied to the
     * builder.
     */
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(CardCategoryDao.class, Collections.emptyList());
        _typeConvertersMap.put(CardDao.class, Collections.emptyList());
        _typeConvertersMap.put(CardImageDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    /**
     * Double-checked creation. Suppose threads A and B both see null: A takes the lock and creates
     * the DAO, then B takes the lock, finds the field set, and returns A's instance. Both callers
     * get the same object, and after the first call no lock is taken.
     */
    @Override
    public CardCategoryDao cardDao() {
        if (_cardCategoryDao != null) {
            return _cardCategoryDao;
        } else {
            synchronized(this) {
                if(_cardCategoryDao == null) {
                    _cardCategoryDao = new CardCategoryDaoImpl(this);
                }
                return _cardCategoryDao;
            }
        }
    }
    /**
     * Same pattern as cardDao(), filling _cardImageDao with a CardImageDaoImpl.
     */
    @Override
    public CardImageDao cardImageDao() {
        if (_cardImageDao != null) {
            return _cardImageDao;
        } else {
            synchronized(this) {
                if(_cardImageDao == null) {
                    _cardImageDao = new CardImageDaoImpl(this);
                }
                return _cardImageDao;
            }
        }
    }

    /**
     * Same pattern, but this accessor fills _cardDao with a CardDaoImpl.
     */
    @Override
    public CardDao cardCategoryDao() {
        if (_cardDao != null) {
            return _cardDao;
        } else {
            synchronized(this) {
                if(_cardDao == null) {
                    _cardDao = new CardDaoImpl(this);
                }
                return _cardDao;
            }
        }
    }

}
