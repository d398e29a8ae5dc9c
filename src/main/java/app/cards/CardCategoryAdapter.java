/*
 * RecyclerView adapter that lists the entries of its cards list for a CrdsArrayActivity. Each
 * bound row shows the card's name, its 1-based row number and a spinner menu whose choices go to
 * CardMenuListener. Tapping the row goes through ItemClickListener to openCardDetail. Both view
 * models come from the activity's ViewModelProvider, so they are the same instances the activity
 * and the listeners reach through this adapter's public fields.
 */
package app.cards;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.fendatra.idcardswallet.Activities.CrdDetailActivity;
import com.fendatra.idcardswallet.Activities.CrdsArrayActivity;
import com.fendatra.idcardswallet.R;

import java.util.ArrayList;
import java.util.List;

import constants.AppConstants;
import entity.CardEntity;
import viewmodels.CardViewModel;
import viewmodels.CardsViewModel;

public class CardCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public CrdsArrayActivity activity;
    public LayoutInflater inflater;
    /**
     * Starts empty and nothing in this class fills it; MoveConfirmListener removes entries from
     * it, and CardDeleteListener and CardMenuListener read from it by position.
     */
    public List<CardEntity> cards;
    public CardsViewModel categoryViewModel;
    public CardViewModel cardViewModel;
    public CardCategoryAdapter(CrdsArrayActivity activity) {
        this.activity = activity;
        cards=new ArrayList<>();
        inflater=LayoutInflater.from(this.activity);
        // Scoped to the activity, so each call with the same activity returns the same instance,
        // and it outlives configuration changes.
        cardViewModel=new ViewModelProvider(this.activity).get(CardViewModel.class);
        categoryViewModel=new ViewModelProvider(this.activity).get(CardsViewModel.class);
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder{

        public TextView title;
        public TextView cardsCount;
        public Spinner spinner;

        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            title=itemView.findViewById(com.karumi.dexter.R.id.title);
            cardsCount=itemView.findViewById(R.id.cards_count);
            spinner=itemView.findViewById(R.id.spinner);
        }
    }

    /**
     * Returns the card's own id; RecyclerView uses item ids only when stable ids are turned on
     * with setHasStableIds.
     */
    @Override
    public long getItemId(int position){return (long)this.cards.get((int) position).id;}

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemview=inflater.inflate(R.layout.card_item_list,parent, false);
        CategoryViewHolder categoryViewHolder=new CategoryViewHolder(itemview);
        return categoryViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        CategoryViewHolder viewHolder=(CategoryViewHolder)holder;
        CardEntity entity = cards.get(position);
        viewHolder.title.setText(entity.name);
        // Shows the row's 1-based position, so the third row shows "3".
        viewHolder.cardsCount.setText(String.valueOf(viewHolder.getAdapterPosition() + 1));

        // Index 0 is a placeholder. A Spinner reports its initial selection, index 0, when laid
        // out, and CardMenuListener acts only on indexes 1 to 3, so binding a row triggers
        // nothing.
        String[] strArray={"Select Option","View","Move other category","Delete"};

        ArrayAdapter<String> cardArrayAdapter=new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item,strArray);
        cardArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        viewHolder.spinner.setAdapter(cardArrayAdapter);
        // The listener captures position and entity at bind time, so they are only correct until
        // the rows shift and are bound again.
        viewHolder.spinner.setOnItemSelectedListener(new CardMenuListener(this,position,entity));

        viewHolder.itemView.setOnClickListener(new ItemClickListener(this,viewHolder));


    }

    /**
     * The card id travels through the static AppConstants.selectedCardId, and only the name goes
     * in the Intent as "card_name". position must be a valid index into cards; -1 from a removed
     * row throws.
     */
    public final void openCardDetail(int position)
    {
        Log.e("cardDetails: ", "" + (long) cards.get(position).id);
        AppConstants.selectedCardId = cards.get(position).id;
        activity.startActivity(new Intent(activity, CrdDetailActivity.class).putExtra("card_name", cards.get(position).name));
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }
}
