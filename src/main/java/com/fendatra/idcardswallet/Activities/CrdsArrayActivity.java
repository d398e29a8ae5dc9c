package com.fendatra.idcardswallet.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cards.CardCategoryAdapter;
import app.listeners.CrdsArrayAdListener;

import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.fendatra.idcardswallet.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.mopub.mobileads.MoPubView;

import base.BaseActionBar;
import base.BaseActivity;

import java.util.List;
import java.util.Objects;

import constants.AppConstants;

import entity.CardCategory;

import db.DatabaseProvider;

import utils.AdBannerLoader;
import utils.AdConfig;
import utils.AppUtils;
import utils.PreferenceUtils;

import viewmodels.CardViewModel;
import viewmodels.CardsViewModel;

/**
 * Lists the cards of the category whose id is in AppConstants.selectedCategoryId. A banner ad sits
 * above the list unless the app is purchased.
 */
public class CrdsArrayActivity extends BaseActivity {


    public static final int DEFAULT_INDEX = 0;
    public RecyclerView recyclerView;
    public CardCategoryAdapter cardsAdapter;
    public CardViewModel cardViewModel;
    /**
     * Read once when the activity instance is created. Changing AppConstants.selectedCategoryId
     * later does not change which category this screen shows.
     */
    public int categoryId = AppConstants.selectedCategoryId;
    public CardsViewModel categoryViewModel;
    public LinearLayout adContainer;
    public AdBannerLoader adHelper;
    public NativeBannerAd nativeBannerAd;
    public NativeAdLayout nativeAdLayout;
    /** The MoPub banner, destroyed with the screen. */
    public MoPubView mPubView;
    /** The category shown, once loaded; the card menu's move dialog names it. */
    public CardCategory selectedCategory = new CardCategory();

    public CardCategory getSelectedCategory() {
        return selectedCategory;
    }

    @Override
    public void onBackPressed() {
        mOnBackPressedDispatcher.onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cards_array);
        AppUtils.initActivity(this);

        //Ads Integration Starts
        boolean isAppPurchased = PreferenceUtils.getBoolean(this,
                "IS_APP_PURCHASED", false);
        // Purchased users get no ad request, and the ad area is hidden so it takes no space.
        if (isAppPurchased) {
            findViewById(R.id.ad_top).setVisibility(View.GONE);
        }else {
            // Ads are requested only with a network connection. Offline, the container stays in
            // the layout but empty.
            if (AppUtils.isNetworkAvailable(CrdsArrayActivity.this)) {
                adHelper = new AdBannerLoader(this);
                // The "ad" check runs first, so a setting containing both "ad" and "mp" takes this
                // branch. A value matching neither, including an empty one, falls through to the
                // Facebook native banner.
                if (AdConfig.adNetwork.contains("ad")) {
                    LinearLayout banner = findViewById(R.id.ad_container);
                    adHelper.loadBanner(banner, AdConfig.admobBannerCardList);

                } else if (AdConfig.adNetwork.contains("mp")) {
                    mPubView = new MoPubView(CrdsArrayActivity.this);
                    mPubView.setAdUnitId(AdConfig.mopubBannerCardList);
                    LinearLayout adContainer = findViewById(R.id.ad_container);
                    // Clears any earlier view so only one banner sits in the container.
                    adContainer.removeAllViews();
                    adContainer.addView(mPubView);
                    mPubView.setAdSize(MoPubView.MoPubAdSize.HEIGHT_50);
                    mPubView.loadAd();
                } else {

                    nativeBannerAd = new NativeBannerAd(this, getString(R.string.FacebookNativeBannerIdCardList));

                    nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(new CrdsArrayAdListener(this)).build());
                }
            }
        }
     // Ads Integration Ends


        cardViewModel = new ViewModelProvider(this).get(CardViewModel.class);
        categoryViewModel = new ViewModelProvider(this).get(CardsViewModel.class);



        FloatingActionButton addCardFab = findViewById(R.id.add_card_fab);

        // This empty listener is replaced below, where the same button gets the listener that
        // opens New_Card_Activity. A view keeps only its last click listener.
        addCardFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });



        final BaseActionBar actionBar = getBaseActionBar();

        categoryViewModel.repository.getCategoryById(categoryId).observe(this,
                (List<CardCategory> cardCategories) -> {
                    // An unknown id yields an empty list, which leaves the action bar title
                    // unchanged. Only the first match is used.
                    if (cardCategories.size() > 0) {
                        selectedCategory = cardCategories.get(0);
                        actionBar.setTitle(cardCategories.get(0).name);
                    }

                });



        /* updating the cards list by their card_category */
        cardViewModel.getCardsByCategory(categoryId).observe(this,
                cards -> {
                    cardsAdapter.cards = cards;
                    cardsAdapter.notifyDataSetChanged();
                    Log.e("setCardList: ", String.valueOf(cards.size()));
                });

        FloatingActionButton addCard = findViewById(R.id.add_card_fab);
        addCard.setOnClickListener(view -> {
            Activity activity = CrdsArrayActivity.this;
            Objects.requireNonNull(activity).startActivity(new Intent(activity, New_Card_Activity.class));
        });


        /*Recycler view for the card list */
        recyclerView = findViewById(R.id.cards_recycler_view);
        // Raises the list above overlapping siblings in its parent so they do not cover it.
        recyclerView.bringToFront();

        recyclerView.setLayoutManager(new LinearLayoutManager(1, false));
        DatabaseProvider.getDatabase(this);

        // The adapter starts with no cards; the observer below fills it.
        cardsAdapter = new CardCategoryAdapter(this);
        recyclerView.setAdapter(cardsAdapter);


        // Each emission replaces the whole card list and redraws every row, so an empty category
        // shows an empty list.
        cardViewModel.getCardsByCategory(categoryId).observe(this,
                cards -> {
                    cardsAdapter.cards = cards;
                    cardsAdapter.notifyDataSetChanged();
                    Log.e("setCardList: ", String.valueOf(cards.size()));

                });




    }

    @Override
    public void onDestroy() {
        if (mPubView != null) {
            mPubView.destroy();
        }
        super.onDestroy();
    }
}
