/*
 * Tests the Room database through DatabaseProvider and CardRepository: the seeded card images,
 * category and card changes seen through live queries, the foreign key that blocks deleting a
 * category in use, and schema checks on files made before Room opens them. Live queries are read
 * with Watch, which observes under a lifecycle the test owns and moves to STARTED, and whose
 * next() waits for a value it has not yet handed out. Each change is read as the next emission, so
 * writes and next() calls must alternate: a next() with no fresh emission fails with "no new
 * value". Test rows have names ending in " db" so named() can find them among other rows.
 */
package com.fendatra.idcardswallet.Database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static com.fendatra.idcardswallet.Screens.settle;

import android.app.Application;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.room.DatabaseConfiguration;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.fendatra.idcardswallet.R;

import db.DatabaseProvider;
import entity.CardCategory;
import entity.CardEntity;
import entity.CardImage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import viewmodels.CardRepository;

@RunWith(RobolectricTestRunner.class)
public class AppDatabaseTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * One lifecycle is shared by every Watch; each constructor moves it to STARTED so LiveData
     * delivers to all observers.
     */
    private final Lifecycle lifecycle = new Lifecycle();
    private final LifecycleOwner owner = () -> lifecycle;

    /** Observes a live query with a started owner; next() waits for a value not taken yet. */
    private final class Watch<T> implements Observer<T> {
        final List<T> values = new ArrayList<>();
        /**
         * Counts the values already handed out by next().
         */
        int taken;

        Watch(LiveData<T> data) {
            lifecycle.setCurrentState(Lifecycle.State.STARTED);
            data.observe(owner, this);
        }

        @Override
        public void onChanged(T value) {
            values.add(value);
        }

        /** Lets pending queries deliver (a cold start takes longer), then takes the latest value, which must be new. */
        T next() {
            // Settles up to 100 times and stops as soon as a value arrives that has not been
            // taken.
            for (int i = 0; i < 100 && values.size() <= taken; i++) settle();
            assertTrue("no new value", values.size() > taken);
            taken = values.size();
            // Only the latest value is returned and earlier unread ones are skipped. For example,
            // with taken at 2 and three new values arriving, the fifth is returned and taken
            // becomes 5.
            return values.get(taken - 1);
        }
    }

    /**
     * Items must be CardCategory or CardEntity, since anything else fails the cast. The first
     * match is returned, or null if none matches; a row with a null name never matches.
     */
    private static <T> T named(List<T> items, String name) {
        for (T item : items) {
            if (name.equals(item instanceof CardCategory ? ((CardCategory) item).name : ((CardEntity) item).name)) {
                return item;
            }
        }
        return null;
    }

    @Test
    public void opensWithTheCardImagesSeededInOrder() throws Exception {
        List<CardImage> images = new Watch<>(DatabaseProvider.getDatabase(app).cardImageDao().getAll()).next();
        String[] paths = app.getResources().getStringArray(R.array.image_array);
        // The seeded ids run from 1 in the order of image_array.
        assertEquals(paths.length, images.size());
        for (int i = 0; i < paths.length; i++) {
            assertEquals(i + 1, images.get(i).id);
            assertEquals(paths[i], images.get(i).imagePath);
        }
    }

    @Test
    public void categoriesAndCardsAreAddedReadUpdatedMovedAndDeleted() throws Exception {
        AppDatabase db = DatabaseProvider.getDatabase(app);
        CardRepository repository = new CardRepository(app);
        Watch<List<CardCategory>> categories = new Watch<>(repository.getAllCategories());
        // The current list is taken first, so the insert's emission is the next one read.
        categories.next();
        db.cardDao().insertAll(new CardCategory("Home db", 1), new CardCategory("Work db", 2));
        List<CardCategory> afterInsert = categories.next();
        CardCategory home = named(afterInsert, "Home db");
        CardCategory work = named(afterInsert, "Work db");
        // The second constructor argument comes back as imageId.
        assertEquals(1, home.imageId);
        assertEquals("Work db", new Watch<>(repository.getCategoryById(work.id)).next().get(0).name);

        Watch<List<CardEntity>> homeCards = new Watch<>(repository.getCardsByCategory(home.id));
        Watch<List<CardEntity>> workCards = new Watch<>(repository.getCardsByCategory(work.id));
        assertEquals(Collections.emptyList(), homeCards.next());
        // The empty work list is taken and dropped, so the move later shows up as the next value.
        workCards.next();
        CardEntity card = new CardEntity();
        card.name = "Passport";
        card.frontSideImagePath = "/front.jpg";
        card.cardCategoryId = home.id;
        db.cardCategoryDao().insertAll(card);
        // The id is assigned by the database, so the card is read back rather than reused.
        card = homeCards.next().get(0);
        assertEquals("/front.jpg", card.frontSideImagePath);
        assertEquals(card.id, named(new Watch<>(repository.getAllCards()).next(), "Passport").id);

        card.cardCategoryId = work.id;
        // Moving the card to another category makes both live lists emit: home becomes empty and
        // work gains the card.
        repository.updateCard(card);
        assertEquals(Collections.emptyList(), homeCards.next());
        assertEquals("Passport", workCards.next().get(0).name);

        home.name = "House db";
        repository.updateCategory(home);
        assertEquals(home.id, named(categories.next(), "House db").id);

        // The card is deleted before its category, because a category that still holds cards
        // cannot be deleted (see the next test).
        repository.deleteCard(card.id);
        assertEquals(Collections.emptyList(), workCards.next());
        repository.deleteCategory(home.id);
        assertEquals(null, named(categories.next(), "House db"));
    }

    @Test
    public void deletingACategoryThatHoldsCardsIsRefused() throws Exception {
        AppDatabase db = DatabaseProvider.getDatabase(app);
        db.cardDao().insertAll(new CardCategory("Bank db", 3));
        CardCategory bank = named(new Watch<>(db.cardDao().getAll()).next(), "Bank db");
        CardEntity card = new CardEntity();
        card.name = "Visa";
        card.cardCategoryId = bank.id;
        db.cardCategoryDao().insertAll(card);
        // The delete throws, and the category is still there afterwards.
        assertThrows(SQLiteConstraintException.class, () -> db.cardDao().deleteById(bank.id));
        assertEquals("Bank db", new Watch<>(db.cardDao().getById(bank.id)).next().get(0).name);
    }

    @Test
    public void anExistingSchemaIsValidatedOnOpen() {
        // A matching file opens; one whose CardCategoryId column is TEXT instead of INTEGER NOT
        // NULL makes the open throw IllegalStateException.
        createTables("good.db", "`CardCategoryId` INTEGER NOT NULL");
        open("good.db");
        createTables("bad.db", "`CardCategoryId` TEXT");
        assertThrows(IllegalStateException.class, () -> open("bad.db"));
    }

    /** The three tables as an older install left them, without Room's identity row. */
    private void createTables(String name, String categoryColumn) {
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(name), null);
        db.execSQL("CREATE TABLE `Card` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Name` TEXT, `FrontSideImagePath` TEXT, `BackSideImagePath` TEXT, "
                + categoryColumn + ", FOREIGN KEY(`CardCategoryId`) REFERENCES `CardCategory`(`Id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        db.execSQL("CREATE TABLE `CardCategory` (`Id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `Name` TEXT, `image_id` INTEGER NOT NULL, FOREIGN KEY(`image_id`) REFERENCES `CardImage`(`id`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
        db.execSQL("CREATE TABLE `CardImage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `imagePath` TEXT, `userType` INTEGER NOT NULL)");
        db.setVersion(6);
        db.close();
    }

    /** Opens the file as the app's database does, by a first write. */
    private void open(String name) {
        // A separate AppDatabase_Impl is built for the named file, so these files never touch the
        // provider's shared database. Room opens lazily, so the deleteById write is what makes the
        // open and the schema check run.
        AppDatabase_Impl impl = new AppDatabase_Impl();
        impl.init(new DatabaseConfiguration(app, name, SupportSQLiteOpenHelper::new, null, true));
        impl.cardCategoryDao().deleteById(1);
    }
}
