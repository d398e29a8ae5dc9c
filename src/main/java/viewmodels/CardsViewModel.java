/*
 * Holds the LiveData of all card categories, read once at construction, and a task type that
 * deletes one category off the main thread.
 */
package viewmodels;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import entity.CardCategory;

import java.util.List;

/**
 * The card categories.
 */
public class CardsViewModel extends AndroidViewModel {
    public final CardRepository repository;

    public final LiveData<List<CardCategory>> allCategories;

    public CardsViewModel(Application application) {
        super(application);
        repository = new CardRepository(application);
        allCategories = repository.getAllCategories();
    }

    /** Deletes the category whose id is the first argument, off the main thread. */
    public class DeleteCategoryTask extends AsyncTask<Integer, Void, Void> {
        /**
         * The class is inner, so creating it needs a CardsViewModel instance even though it
         * deletes through the repository passed in here.
         */
        private final CardRepository repository;

        public DeleteCategoryTask(CardRepository repository) {
            this.repository = repository;
        }

        @Override
        protected Void doInBackground(Integer... ids) {
            // Only the first id is used; later ids are ignored, and running the task with none
            // throws ArrayIndexOutOfBoundsException.
            repository.deleteCategory(ids[0]);
            return null;
        }
    }
}
