package com.fendatra.idcardswallet.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import app.cards.CardImageAdapter;
import app.cards.CardListAdapter;
import app.listeners.AddCardConfirmListener;
import app.listeners.DashboardAdListener;
import app.listeners.DashboardListObserver;
import app.listeners.SearchClickListener;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeBannerAd;
import com.fendatra.idcardswallet.Database.AppDatabase;
import com.fendatra.idcardswallet.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import base.BaseActivity;

import bindings.DashboardBinding;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import db.DatabaseProvider;

import entity.CardImage;

import utils.AdBannerLoader;
import utils.AdConfig;
import utils.AppUtils;
import utils.PreferenceUtils;

import viewmodels.CardItemsViewModel;
import viewmodels.CardViewModel;
import viewmodels.CardsViewModel;

/**
 * Home screen listing card categories in a two-column grid. It shows banner and interstitial ads
 * unless the app is purchased, and has a menu to add a category or open settings.
 */
public class DashbrdActivity extends BaseActivity {

        public static final int DEFAULT_POSITION = 0;
        public CardsViewModel cardViewModel;
        public NativeBannerAd nativeBannerAd;
        public AppDatabase database;
        /**
         * A single worker thread: tasks submitted here run one at a time, in submission order.
         */
        public ExecutorService backgroundExecutor;
        public CardItemsViewModel categoriesViewModel;
        public CardListAdapter categoryAdapter;
        public CardImageAdapter spinnerAdapter;
        public CardViewModel categoryViewModel;
        public MoPubInterstitial interstitial;
        public DashboardBinding binding;
        public boolean isPurchased ;
        public AdBannerLoader adHelper;

        /**
         * Builds and shows the dialog that creates a new category from a name and a chosen card
         * image.
         */
        public final void showAddCategoryDialog() {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            final View v = getLayoutInflater().inflate(R.layout.main_card_design, null);
            final EditText card_name = v.findViewById(R.id.category_name);
            final Spinner card_image = v.findViewById(R.id.card_spinner);
            this.spinnerAdapter = new CardImageAdapter(this);


            // The spinner starts empty and is filled when the image list arrives. Each emission
            // replaces the whole list, until the dialog is dismissed.
            card_image.setAdapter(spinnerAdapter);

            Observer<List<CardImage>> imagesObserver =
                    categoryModels -> {
                        spinnerAdapter.images = categoryModels;
                        spinnerAdapter.notifyDataSetChanged();
                    };
            categoriesViewModel.cardImages.observe(this, imagesObserver);


            Button create = v.findViewById(R.id.add);
            create.setOnClickListener(new SearchClickListener(DashbrdActivity.this,card_name,card_image));
            Button cancel = v.findViewById(R.id.cancel);
            builder.P.mView = v;
            builder.P.mViewLayoutResId = 0;
            final Dialog mAlertDialog = builder.create();
            mAlertDialog.setOnDismissListener(dialog -> categoriesViewModel.cardImages.removeObserver(imagesObserver));
            // The dialog has to exist before this listener is made, because the listener receives
            // it. A view keeps only its last click listener, so this replaces the
            // SearchClickListener set above.
            create.setOnClickListener(new AddCardConfirmListener(DashbrdActivity.this,card_image,card_name,mAlertDialog));
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAlertDialog.dismiss();
                }
            });
            mAlertDialog.show();
        }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_dashboard);

        // Read once here. A purchase made while this screen is open takes effect only when the
        // screen is created again, including for the interstitial check in the menu.
        isPurchased = PreferenceUtils.getBoolean(this, "IS_APP_PURCHASED", false);
        if (isPurchased) {
            findViewById(R.id.ad_container).setVisibility(View.GONE);
        } else {
            // Without a network no ad is requested.
            if (AppUtils.isNetworkAvailable(DashbrdActivity.this)) {
                // The "ad" check runs first, so a setting containing both "ad" and "mp" takes this
                // branch. Anything else, including an empty value, falls through to Facebook.
                if (AdConfig.adNetwork.contains("ad")) {
                    LinearLayout banner = findViewById(R.id.ad_container);
                    String adUnitId = AdConfig.admobBannerDashboard;
                    banner.removeAllViews();
                    AdView adView = new AdView(DashbrdActivity.this);
                    adView.setAdSize(AdSize.BANNER);
                    adView.setAdUnitId(adUnitId);
                    AdRequest.Builder builder = new AdRequest.Builder();
                    AdRequest adRequest = new AdRequest(builder);
                    adView.loadAd(adRequest);
                    banner.addView(adView);

                } else if (AdConfig.adNetwork.contains("mp")) {
                    MoPubView mPubView = new MoPubView(DashbrdActivity.this);
                    mPubView.setAdUnitId(AdConfig.mopubBannerDashboard);
                    LinearLayout adContainer = findViewById(R.id.ad_container);
                    adContainer.removeAllViews();
                    adContainer.addView(mPubView);
                    mPubView.setAdSize(MoPubView.MoPubAdSize.HEIGHT_50);
                    mPubView.loadAd();
                    // Loaded up front so it can be ready when the add menu item is chosen.
                    interstitial = new MoPubInterstitial(DashbrdActivity.this, AdConfig.mopubInterstitial);
                    interstitial.load();
                } else {

                    adHelper = new AdBannerLoader(this);
                    nativeBannerAd = new NativeBannerAd(this, getString(R.string.FacebookNativeBannerIdCardsDashboard));
                    nativeBannerAd.loadAd(nativeBannerAd.buildLoadAdConfig().withAdListener(new DashboardAdListener(this)).build());
                    InterstitialAd interstitialAd = new InterstitialAd(this, getString(R.string.FacebookInterstitialId));
                    interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Shown as soon as it loads, but only if the ad is still loaded and
                            // not invalidated.
                            if (interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated()) {
                                interstitialAd.show();
                            }
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                        }
                    }).build());
                }
            }
        }


        database = DatabaseProvider.getDatabase(this);
        backgroundExecutor = Executors.newSingleThreadExecutor();
        cardViewModel = new ViewModelProvider(this).get(CardsViewModel.class);
        categoriesViewModel = new ViewModelProvider(this).get(CardItemsViewModel.class);
        categoryViewModel = new ViewModelProvider(this).get(CardViewModel.class);

        /** Action bar*/
        getBaseActionBar().setTitle("Cards Categories");

        /**end of action bar*/

        AppUtils.initActivity(this);
        // The adapter starts empty; the two observers below fill it.
        categoryAdapter = new CardListAdapter(this);

        binding.recyclerView.bringToFront();

        binding.recyclerView.setAdapter(categoryAdapter);

        // Two columns, so 5 categories fill 3 rows, the last holding one item.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));


        // Both lists share one observer class, told apart only by the int passed: 0
        // (DEFAULT_POSITION) for allCards, 1 for allCategories.
        categoryViewModel.allCards.observe(this, new DashboardListObserver(this, DEFAULT_POSITION));

        cardViewModel.allCategories.observe(this, new DashboardListObserver(this, 1));

    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.cards_menu, menu);
        // The menu is inflated first, and returning true makes it show.
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.add_new) {
            // The MoPub interstitial is shown only to unpurchased users on MoPub when an ad is
            // ready, and the dialog then opens only once the ad is dismissed. In every other case
            // the dialog opens at once.
            if (!isPurchased && AdConfig.adNetwork.contains("mp") && interstitial != null && interstitial.isReady()) {
                interstitial.show();
                interstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                    @Override
                    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                    }

                    @Override
                    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                    }

                    @Override
                    public void onInterstitialShown(MoPubInterstitial interstitial) {
                    }

                    @Override
                    public void onInterstitialClicked(MoPubInterstitial interstitial) {
                    }

                    @Override
                    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                        showAddCategoryDialog();
                    }
                });
            } else {
                showAddCategoryDialog();
            }
        } else if (id==R.id.setting)
        {   startActivity(new Intent(DashbrdActivity.this, Settings_Activity.class));
        }
        // Every item falls through to super, so super's return value is what the caller sees, even
        // for items handled here.
        return super.onOptionsItemSelected(item);
    }


}
