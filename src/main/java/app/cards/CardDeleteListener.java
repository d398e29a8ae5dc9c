/*
 * Positive-button handler for the card delete dialog built in CardMenuListener.
 */
package app.cards;

import android.content.DialogInterface;
import android.widget.Toast;

import java.io.File;

import entity.CardEntity;

/**
 * Deletes the card at a fixed adapter position, along with its front and back image files.
 */
public class CardDeleteListener implements DialogInterface.OnClickListener{
    public final CardCategoryAdapter adapter;
    public final int position;

    public CardDeleteListener(CardCategoryAdapter cardCategoryAdapter,int n) {
        this.adapter = cardCategoryAdapter;
        this.position=n;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The card is looked up by the stored position at click time, so the list must not have
        // shifted since the dialog opened.
        CardEntity cardItem = adapter.cards.get(position);
        try {
            // The database delete is requested before the image files are touched. A null image
            // path makes new File throw NullPointerException, which the catch below turns into the
            // failure toast.
            adapter.cardViewModel.delete(cardItem.id);
            File file=new File(cardItem.frontSideImagePath);
            file.delete();
            File file2=new File(cardItem.backSideImagePath);
            file2.delete();
            Toast.makeText(adapter.activity,"Card Deleted", Toast.LENGTH_SHORT).show();
        }
        catch (Exception e2) {
            Toast.makeText(adapter.activity, "Cannot delete image : " + e2.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
