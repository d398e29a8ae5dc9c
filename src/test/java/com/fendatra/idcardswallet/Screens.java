/*
 * Helpers shared by the Robolectric screen tests. settle and value drive the main looper so that
 * Room queries and other background work can deliver their results. newCategory and newCard build
 * on value to insert rows and read them back with their generated ids. imageFile writes small
 * single-colour PNGs into the cache directory for screens to load, withText and ancestor walk a
 * view tree down and up, and assertStarted consumes the next intent an activity started.
 * Everything resolves through context(), so each test has the files and database of its own
 * application.
 */
package com.fendatra.idcardswallet;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;

import com.fendatra.idcardswallet.Database.AppDatabase;

import db.DatabaseProvider;
import entity.CardCategory;
import entity.CardEntity;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What the screen tests share: letting queued work finish, the next screen, small image files. */
public final class Screens {
    /** The application of the running test (each test has its own). */
    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper, animations included, while background queries finish. */
    public static void settle() {
        // Forty rounds each advance the main looper by 50 ms, two seconds of simulated time in
        // all, while the 5 ms real sleeps let background threads post their results before the
        // next round.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // Wrapped so that callers need not declare InterruptedException.
                throw new RuntimeException(e);
            }
        }
    }

    public static void assertStarted(Activity from, Class<? extends Activity> screen) {
        // getNextStartedActivity removes the intent it returns, so two calls check two successive
        // starts. If nothing was started, the comparison against null fails and names the expected
        // class instead of throwing.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next == null ? null : next.getComponent().getClassName());
    }

    /** The first value a live query gives to a started owner. */
    public static <T> T value(LiveData<T> data) {
        Lifecycle lifecycle = new Lifecycle();
        lifecycle.setCurrentState(Lifecycle.State.STARTED);
        List<T> values = new ArrayList<>();
        // The lambda owner returns a lifecycle held at STARTED, so the observer is active and
        // receives values as soon as the query posts them.
        data.observe(() -> lifecycle, values::add);
        // Runs up to 100 settle rounds and stops at the first value; if none arrives, get(0) below
        // throws and the test fails.
        for (int i = 0; i < 100 && values.isEmpty(); i++) settle();
        // Destroying the lifecycle removes the observer, so later emissions no longer touch the
        // list.
        lifecycle.setCurrentState(Lifecycle.State.DESTROYED);
        return values.get(0);
    }

    /** A new category, read back with its id. */
    public static CardCategory newCategory(String name, int imageId) {
        AppDatabase db = DatabaseProvider.getDatabase(context());
        db.cardDao().insertAll(new CardCategory(name, imageId));
        List<CardCategory> all = value(db.cardDao().getAll());
        // The last row is taken as the one just inserted, which is how its database id is learned.
        return all.get(all.size() - 1);
    }

    /** A new card of the category with image files of the given colours, read back with its id. */
    public static CardEntity newCard(CardCategory category, String name, int front, int back) throws IOException {
        CardEntity card = new CardEntity();
        card.name = name;
        card.frontSideImagePath = imageFile(name + "-front.png", front).getPath();
        card.backSideImagePath = imageFile(name + "-back.png", back).getPath();
        card.cardCategoryId = category.id;
        AppDatabase db = DatabaseProvider.getDatabase(context());
        db.cardCategoryDao().insertAll(card);
        // Read back by category so that the returned entity carries the id the database gave it.
        List<CardEntity> cards = value(db.cardCategoryDao().getByCategoryId(category.id));
        return cards.get(cards.size() - 1);
    }

    /** The view with that text under root, or null. */
    public static TextView withText(View root, String text) {
        // Depth-first and pre-order: a matching parent is returned before its children, and the
        // first match among siblings wins.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The closest view with that id above view. */
    public static View ancestor(View view, int id) {
        while (view.getId() != id) view = (View) view.getParent();
        return view;
    }

    /** An 8x6 image of one colour. */
    public static File imageFile(String name, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return imageFile(name, bitmap);
    }

    public static File imageFile(String name, Bitmap bitmap) throws IOException {
        // name may include a subfolder such as "Receipt/01.jpg", which must already exist; the
        // bytes are PNG whatever the extension.
        File file = new File(context().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect and the file decodes back to
            // exactly the given pixels.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

}
