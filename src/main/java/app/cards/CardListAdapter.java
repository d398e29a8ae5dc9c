/*
 * Dashboard adapter for a RecyclerView of card categories. The constructor may start loading an
 * interstitial ad, takes three view models from the hosting activity and fills images from a
 * resource array; callers then fill items and cards. Each bind counts the matching cards for the
 * row, decodes the category's image and attaches click and long-click listeners. A click goes
 * through openCard, which records the chosen category in AppConstants before starting the next
 * activity.
 */
package app.cards;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.fendatra.idcardswallet.Activities.CrdsArrayActivity;
import com.fendatra.idcardswallet.Activities.New_Card_Activity;
import com.fendatra.idcardswallet.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.card.MaterialCardView;
import com.mopub.mobileads.MoPubInterstitial;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import constants.AppConstants;
import entity.CardCategory;
import entity.CardEntity;
import entity.CardImage;
import utils.AdConfig;
import utils.PreferenceUtils;
import utils.AppUtils;
import viewmodels.CardItemsViewModel;
import viewmodels.CardViewModel;
import viewmodels.CardsViewModel;

/**
 * Shows one row per category in items, with a badge counting the entries of cards whose cardCategoryId
 * matches that category's id. Both lists start empty and are filled by callers.
 */
public class CardListAdapter extends RecyclerView.Adapter<CardListAdapter.CardViewHolder> {

    public Context context;
    /**
     * Holds all saved cards across categories; countCards scans this whole list for each row.
     */
    public List<CardEntity> cards;
    public List<CardImage> images;
    public LayoutInflater inflater;
    public CardsViewModel cardsModel;
    public CardViewModel imagesModel;
    public CardItemsViewModel cardItemsModel;
    public List<CardCategory> items;
    public InterstitialAd interstitialAd;
    /**
     * Created only in the MoPub branch of the constructor, so it stays null under AdMob, with no
     * network, or once the app is purchased.
     */
    public MoPubInterstitial mopubInterstitial;

    /**
     * The context must be a FragmentActivity, because it is cast for the ViewModelProvider calls.
     * The MoPub branch also casts it to Activity. Ads load only when the app is not purchased and
     * isNetworkAvailable allows it. The "ad" test runs first, so a network string containing both "ad" and
     * "mp" takes the AdMob branch.
     */
    public CardListAdapter(Context cntx) {
        this.context = cntx;
        if (!PreferenceUtils.getBoolean(context, "IS_APP_PURCHASED", false) && AppUtils.isNetworkAvailable(context)) {
              if (AdConfig.adNetwork.contains("ad")) {
                  AdRequest adRequest = new AdRequest.Builder().build();
                  // The load runs asynchronously and reports to an AdLoadCallback built around
                  // this adapter.
                  InterstitialAd.load(context, AdConfig.admobInterstitialId, adRequest,
                          new AdLoadCallback(this) );
            } else if (AdConfig.adNetwork.contains("mp")) {
                mopubInterstitial = new MoPubInterstitial((Activity) context, AdConfig.mopubInterstitialId);
                mopubInterstitial.load();
            }


        }
        this.cards = new ArrayList<>();
        this.images = new ArrayList<>();
        this.items = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
        cardsModel = new ViewModelProvider((FragmentActivity) context).get(CardsViewModel.class);
        imagesModel = new ViewModelProvider((FragmentActivity) context).get(CardViewModel.class);
        cardItemsModel = new ViewModelProvider((FragmentActivity) context).get(CardItemsViewModel.class);
        // Order matters here: a category's 1-based imageId picks images.get(imageId - 1),
        // so the entries must stay in resource-array order.
        final String[] imageArray = cntx.getResources().getStringArray(R.array.image_array);
        for (String img : imageArray) {
            images.add(new CardImage(img, false));
        }
    }

    /**
     * Stores the tapped category's id, cast from long to int, in the static
     * AppConstants.selectedCategoryId. It then opens New_Card_Activity when the category has no
     * cards and CrdsArrayActivity otherwise; for example, a category with 3 matching cards opens
     * CrdsArrayActivity.
     */
    public final void openCard(int i) {
        AppConstants.selectedCategoryId = (int) items.get(i).id;
        if (countCards(i) == 0) {
            context.startActivity(new Intent(context, New_Card_Activity.class));
        } else {
            context.startActivity(new Intent(context, CrdsArrayActivity.class));
        }
    }

    /**
     * Linear scan that compares each card's cardCategoryId with the id of the category at position
     * i. With cards in categories 2, 5 and 2 and items.get(i).id equal to 2, the result is 2; an
     * empty cards list gives 0.
     */
    public final int countCards(int i) {
        int count = 0;
        for (CardEntity card : cards) {
            if (card.cardCategoryId == items.get(i).id) {
                count++;
            }
        }
        return count;
    }

    @Override
    public long getItemId(int position) {
        // Returns the category id, so the row id follows the data rather than the position.
        return items.get(position).id;
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CardViewHolder(inflater.inflate(R.layout.card_layout_single_new, parent, false));
    }

    @Override
    public void onBindViewHolder(CardViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Under MoPub, every bind installs a new InterstitialDismissListener bound to this holder
        // and replaces the previous one, so the listener always refers to the most recently bound
        // row.
        if (AdConfig.adNetwork.contains("mp")) {
            if (mopubInterstitial != null) {
                mopubInterstitial.setInterstitialAdListener(new InterstitialDismissListener(this, holder));
            }

        }
        // Category and count are looked up from the holder's current adapter position rather than
        // from the position argument.
        CardCategory category = items.get(holder.getAdapterPosition());
        int count = countCards(holder.getAbsoluteAdapterPosition());
        holder.countView.setText(String.valueOf(count));
        holder.nameView.setText(category.name);
        // Raises the count badge above its sibling views so the card image does not cover it.
        holder.badgeView.bringToFront();
        try {
            AssetManager assetManager = context.getResources().getAssets();
            // For example, imageId 1 maps to images.get(0). A value of 0 or above
            // images.size() throws IndexOutOfBoundsException, which the IOException handler does
            // not catch.
            // A custom image is read from its file, a built-in one from assets.
            CardImage image = images.get(category.imageId - 1);
            InputStream inputStream = image.userType ? new FileInputStream(image.imagePath) : assetManager.open(image.imagePath);
            Log.e("onBindViewHolder: ", "" + inputStream);
            // BitmapFactory.decodeStream returns null for data it cannot decode, which leaves the
            // ImageView empty.
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            holder.imageView.setImageBitmap(bitmap);
        } catch (IOException e) {
            // A missing asset or file is only logged, and the row keeps whatever bitmap its
            // recycled view last showed.
            Log.e("Dashboard", "onBindViewHolder: " + e.getMessage());
        }
        // Fresh listeners are created on each bind so they hold this row's holder and category
        // rather than those of an earlier binding.
        holder.cardView.setOnClickListener(new ItemClickListener(this, holder));
        holder.cardView.setOnLongClickListener(new ItemLongClickListener(this, category, holder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class CardViewHolder extends RecyclerView.ViewHolder {

        @SuppressLint("NonConstantResourceId")
        public ImageView imageView;

        @SuppressLint("NonConstantResourceId")
        public TextView nameView;

        @SuppressLint("NonConstantResourceId")
        public TextView countView;

        @SuppressLint("NonConstantResourceId")
        public FrameLayout badgeView;

        @SuppressLint("NonConstantResourceId")
        public MaterialCardView cardView;

        /**
         * Looks up each child view once per holder so that later binds reuse the references.
         */
        public CardViewHolder(View convertView) {
            super(convertView);
            imageView = convertView.findViewById(R.id.card_image);
            nameView = convertView.findViewById(R.id.card_name);
            countView = convertView.findViewById(R.id.cards_count);
            badgeView = convertView.findViewById(R.id.badge_count);
            cardView = convertView.findViewById(R.id.card);
            Spinner spinner = convertView.findViewById(R.id.spinner);
        }
    }
}
