/*
 * Gathers several SDK callbacks for HomeActivity in one class; onFormSubmitted is the only method
 * that reads the type value set by the creator. The consent path runs from info-update success to
 * a form load, then stores the loaded form on the activity and shows it while consent is REQUIRED.
 * When the observed billing state becomes true, the in-app purchases are queried synchronously,
 * and the result either goes to the activity's handlePurchase or shows the not-purchased views. A
 * SKU details answer stores the list on the activity and saves the purchase state.
 */
package app.listeners;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.Observer;

import billing.Result;
import billing.Results;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.codemybrainsout.ratingdialog.RatingDialog;
import com.fendatra.idcardswallet.Activities.HomeActivity;
import com.google.android.gms.internal.consent_sdk.zzd;
import com.google.android.gms.internal.play_billing.zza;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;
import consent.FormLoadFailureListener;
import utils.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class HomeCallbacks implements RatingDialog.Builder.RatingDialogFormListener, ConsentInformation.OnConsentInfoUpdateSuccessListener,
        Observer, UserMessagingPlatform.OnConsentFormLoadSuccessListener, SkuDetailsResponseListener {

    /**
     * Callers in this package pass 3 for the rating dialog, 4 for consent form loads and 5 for SKU
     * queries.
     */
    public final int type;
    public final HomeActivity activity;

    public HomeCallbacks(HomeActivity activity,int type) {
        this.type=type;
        this.activity=activity;
    }

    /**
     * Receives the text submitted by the rating dialog's form and passes it to
     * AppUtils.showErrorMessage on the activity, whatever the type.
     */
    @Override
    public void onFormSubmitted(String message){
        switch(type){
            case 0:{
                AppUtils.showErrorMessage(activity, message);
                break;
            }
            default:{
                AppUtils.showErrorMessage(activity, message);
                break;
            }
        }
    }

    /**
     * The form is stored on the activity before the status check, so it stays reachable even when
     * it is not shown; its dismissal starts another load through ConsentDismissListener.
     */
    @Override
    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
        activity.consentForm = consentForm;
        if (activity.consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
            consentForm.show(activity,new ConsentDismissListener(activity));
        }
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        // A form is loaded only when one is available; otherwise the update ends here.
        if (activity.consentInformation.isConsentFormAvailable()) {
            // The new instance receives the loaded form in onConsentFormLoadSuccess; a load
            // failure goes to the shared FormLoadFailureListener instead.
            HomeCallbacks callbacks = new HomeCallbacks(activity, 4);
            FormLoadFailureListener failureListener = FormLoadFailureListener.INSTANCE;
            zzd.a(activity).c().a(callbacks, failureListener);
        }
    }

    @Override
    public void onChanged(Object value) {
        // The observed value must be a non-null Boolean because it is unboxed here; false does
        // nothing.
        Boolean status=(Boolean)value;
        if (status) {
            // Billing is ready: look up the existing in-app purchases.
            Log.e("com.fendatra.idcardswallet.Activities.HomeActivity", "Query Purchase Called ");
            BillingClientImpl client = (BillingClientImpl) activity.billingClient;
            Purchase.PurchasesResult result;
            // Each failure path builds a result with a null purchase list, which later leads to
            // the "Not Purchased " log and the visibility update.
            if (!client.isReady()) {
                result = new Purchase.PurchasesResult(Results.CLIENT_NOT_READY, null);
            } else if (TextUtils.isEmpty("inapp")) {
                zza.f("BillingClient", "Please provide a valid SKU type.");
                result = new Purchase.PurchasesResult(Results.INVALID_SKU_TYPE, null);
            } else {
                // Schedules the query on the client and then blocks for at most 5000 ms waiting
                // for its answer; a timeout or cancellation becomes TIMED_OUT and any other
                // exception becomes INTERNAL_ERROR.
                Future future = client.f(new com.android.billingclient.api.c_2(client, "inapp"), 5000L, null, client.c);
                try {
                    result = (Purchase.PurchasesResult) future.get(5000L, TimeUnit.MILLISECONDS);
                } catch (TimeoutException | CancellationException exception) {
                    result = new Purchase.PurchasesResult(Results.TIMED_OUT, null);
                } catch (Exception exception) {
                    result = new Purchase.PurchasesResult(Results.INTERNAL_ERROR, null);
                }
            }

            List<Purchase> purchases = result.a;
            String message;
            // With two purchases, handlePurchase runs twice and the method returns without
            // touching the views. An empty list logs "Not Purchased because 0", and a null list
            // logs "Not Purchased "; both then call updateViewVisibility(View.VISIBLE, View.GONE,
            // false).
            if (purchases != null) {
                for (Purchase purchase : purchases) {
                    Log.e("com.fendatra.idcardswallet.Activities.HomeActivity", "Purchased  Item : " + purchase.toString());
                    activity.handlePurchase(purchase);
                }
                if (purchases.size() != 0) {
                    return;
                }
                message = "Not Purchased because 0";
            } else {
                message = "Not Purchased ";
            }
            Log.e("com.fendatra.idcardswallet.Activities.HomeActivity", message);
            activity.updateViewVisibility(View.VISIBLE, View.GONE, false);
        }
    }

    /**
     * A null list is replaced with an empty ArrayList, so skuDetailsList is non-null after this
     * call; HomeClickListener relies on that when it calls size(). billingResult is not read, so
     * the failures SkuDetailsLoader reports also store an empty list, pass Boolean.TRUE to
     * purchasedLiveData and save the purchase state as true.
     */
    public void onSkuDetailsResponse(Result billingResult, List<SkuDetails> skuDetails) {
        activity.skuDetailsList = skuDetails != null ? skuDetails : new ArrayList<>();
        activity.purchasedLiveData.h(Boolean.TRUE);
        activity.savePurchaseState(true);
    }
}
