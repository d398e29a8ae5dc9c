package com.fendatra.idcardswallet.Database;

import android.content.Context;

import app.dao.CardCategoryDao;
import app.dao.CardCategoryDaoImpl;
import app.dao.CardDao;
import app.dao.CardDaoImpl;
import app.dao.CardImageDao;
import app.dao.CardImageDaoImpl;

import h2.h_2;
import h2.n_2;
import h2.s_2;
import h2.t_2;

import j2.c_2;
import j2.d_2;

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
     * Volatile so the unlocked first check in each accessor sees a DAO that another thread has
     * fully built.
     */
    public volatile CardCategoryDao _cardCategoryDao;

    public volatile CardDao _cardDao;

    public volatile CardImageDao _cardImageDao;

    @Override
    public k2.b_2 d(h_2 configuration) {
        // The first string after this callback is the same value as the identity_hash that a()
        // stores in room_master_table.
        final t_2 _openCallback = new t_2(configuration, new t_2.a_2(6) {
            @Override
            public void b(k2.a_2 _db) {
                _db.l("DROP TABLE IF EXISTS `Card`");
                _db.l("DROP TABLE IF EXISTS `CardCategory`");
                _db.l("DROP TABLE IF EXISTS `CardImage`");
                // A null h skips the loop; otherwise a null entry throws NullPointerException, and
                // nothing on the entries is called.
                final List<? extends s_2.b_2> _callbacks = AppDatabase_Impl.this.h;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        Objects.requireNonNull(AppDatabase_Impl.this.h.get(_i));
                    }
                }
            }

            @Override
            public void c(k2.a_2 _db) {
                // A null h skips the loop; otherwise every callback gets this handle in list
                // order.
                final List<? extends s_2.b_2> _callbacks = AppDatabase_Impl.this.h;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        AppDatabase_Impl.this.h.get(_i).a(_db);
                    }
                }
            }

            @Override
            public void d(k2.a_2 _db) {
                AppDatabase_Impl.this.a = _db;
                _db.l("PRAGMA foreign_keys = ON");
                AppDatabase_Impl.this.i(_db);
                final List<? extends s_2.b_2> _callbacks = AppDatabase_Impl.this.h;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        AppDatabase_Impl.this.h.get(_i).b(_db);
                    }
                }
            }

            @Override
            public void a(k2.a_2 _db) {
                // SQLite accepts a REFERENCES clause naming a table not yet created, so Card may
                // come first. Once enforcement is on, NO ACTION blocks deleting a CardCategory or
                // CardImage row that is still referenced.
                _db.l("CREATE TABLE IF NOT EXISTS `Card` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Name` TEXT, `FrontSideImagePath` TEXT, `BackSideImagePath` TEXT, `CardCategoryId` INTEGER NOT NULL, FOREIGN KEY(`CardCategoryId`) REFERENCES `CardCategory`(`Id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                _db.l("CREATE TABLE IF NOT EXISTS `CardCategory` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Name` TEXT, `image_id` INTEGER NOT NULL, FOREIGN KEY(`image_id`) REFERENCES `CardImage`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                _db.l("CREATE TABLE IF NOT EXISTS `CardImage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `imagePath` TEXT, `userType` INTEGER NOT NULL)");
                _db.l("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // OR REPLACE keeps a single row at id 42, so running this again overwrites the
                // hash instead of failing on the primary key.
                _db.l("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b49ff8448bc76cb8a0d3431a3fa09ea8')");
            }

            @Override
            public void e(k2.a_2 _db) {
            }

            @Override
            public void f(k2.a_2 _db) {
                c_2.a(_db);
            }

            // Checks Card, then CardCategory, then CardImage against the definitions in a(). The
            // first mismatch returns false with expected and found text, and the tables after it
            // go unchecked.
            @Override
            public t_2.b_2 g(k2.a_2 _db) {
                final HashMap<String, d_2.a_2> _columnsCard = new HashMap<String, d_2.a_2>(5);
                // The boolean mirrors NOT NULL in a(), so a column edited there needs the same
                // edit in these maps.
                _columnsCard.put("Id", new d_2.a_2("Id", "INTEGER", true, 1, null, 1));
                _columnsCard.put("Name", new d_2.a_2("Name", "TEXT", false, 0, null, 1));
                _columnsCard.put("FrontSideImagePath", new d_2.a_2("FrontSideImagePath", "TEXT", false, 0, null, 1));
                _columnsCard.put("BackSideImagePath", new d_2.a_2("BackSideImagePath", "TEXT", false, 0, null, 1));
                _columnsCard.put("CardCategoryId", new d_2.a_2("CardCategoryId", "INTEGER", true, 0, null, 1));
                final HashSet<d_2.b_2> _foreignKeysCard = new HashSet<d_2.b_2>(1);
                _foreignKeysCard.add(new d_2.b_2("CardCategory", "NO ACTION", "NO ACTION", Arrays.asList("CardCategoryId"), Arrays.asList("Id")));
                final HashSet<d_2.d_3> _indicesCard = new HashSet<d_2.d_3>(0);
                final d_2 _infoCard = new d_2("Card", _columnsCard, _foreignKeysCard, _indicesCard);
                final d_2 _existingCard = d_2.a(_db, "Card");
                if (!_infoCard.equals(_existingCard)) {
                    return new t_2.b_2(false, "Card(com.fendatra.idcardswallet.Models.Card).\n"
                            + " Expected:\n" + _infoCard + "\n"
                            + " Found:\n" + _existingCard);
                }
                final HashMap<String, d_2.a_2> _columnsCardCategory = new HashMap<String, d_2.a_2>(3);
                _columnsCardCategory.put("Id", new d_2.a_2("Id", "INTEGER", true, 1, null, 1));
                _columnsCardCategory.put("Name", new d_2.a_2("Name", "TEXT", false, 0, null, 1));
                _columnsCardCategory.put("image_id", new d_2.a_2("image_id", "INTEGER", true, 0, null, 1));
                final HashSet<d_2.b_2> _foreignKeysCardCategory = new HashSet<d_2.b_2>(1);
                _foreignKeysCardCategory.add(new d_2.b_2("CardImage", "NO ACTION", "NO ACTION", Arrays.asList("image_id"), Arrays.asList("id")));
                final HashSet<d_2.d_3> _indicesCardCategory = new HashSet<d_2.d_3>(0);
                final d_2 _infoCardCategory = new d_2("CardCategory", _columnsCardCategory, _foreignKeysCardCategory, _indicesCardCategory);
                final d_2 _existingCardCategory = d_2.a(_db, "CardCategory");
                if (!_infoCardCategory.equals(_existingCardCategory)) {
                    return new t_2.b_2(false, "CardCategory(com.fendatra.idcardswallet.Models.CardCategory).\n"
                            + " Expected:\n" + _infoCardCategory + "\n"
                            + " Found:\n" + _existingCardCategory);
                }
                final HashMap<String, d_2.a_2> _columnsCardImage = new HashMap<String, d_2.a_2>(3);
                _columnsCardImage.put("id", new d_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsCardImage.put("imagePath", new d_2.a_2("imagePath", "TEXT", false, 0, null, 1));
                _columnsCardImage.put("userType", new d_2.a_2("userType", "INTEGER", true, 0, null, 1));
                final HashSet<d_2.b_2> _foreignKeysCardImage = new HashSet<d_2.b_2>(0);
                final HashSet<d_2.d_3> _indicesCardImage = new HashSet<d_2.d_3>(0);
                final d_2 _infoCardImage = new d_2("CardImage", _columnsCardImage, _foreignKeysCardImage, _indicesCardImage);
                final d_2 _existingCardImage = d_2.a(_db, "CardImage");
                if (!_infoCardImage.equals(_existingCardImage)) {
                    return new t_2.b_2(false, "CardImage(com.fendatra.idcardswallet.Models.CardImage).\n"
                            + " Expected:\n" + _infoCardImage + "\n"
                            + " Found:\n" + _existingCardImage);
                }
                return new t_2.b_2(true, null);
            }
        }, "b49ff8448bc76cb8a0d3431a3fa09ea8", "038c5e5202df792851129ff155d68fec");
        final Context _context = configuration.b;
        final String _name = configuration.c;
        // A null context fails here with IllegalArgumentException before any helper is built. A
        // null name is passed on unchanged.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final k2.b_2.b_3 _sqliteConfig = new k2.b_2.b_3(_context, _name, _openCallback, false);
        final k2.b_2 _helper = configuration.a.a(_sqliteConfig);
        return _helper;
    }

    @Override
    public n_2 c() {
        // No shadow tables or views are declared; the names passed are the three tables created in
        // a().
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new n_2(this, _shadowTablesMap, _viewTables, "Card","CardCategory","CardImage");
    }

    @Override
    public Map<Class<?>, List<Class<?>>> e() {
        // Every DAO maps to an empty list, so no converter classes are registered.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(CardCategoryDao.class, Collections.emptyList());
        _typeConvertersMap.put(CardDao.class, Collections.emptyList());
        _typeConvertersMap.put(CardImageDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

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
