/*
 * Looks up the home layout's views once, in the constructor, and keeps them in final fields, so
 * callers reach them without repeating findViewById. The layout-id mapper builds it for
 * activity_home.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.fendatra.idcardswallet.R;

/**
 * The views of activity_home.
 */
public class ActivityHomeBinding {
    public final View removeAdsLayout;
    public final View removeAdsButton;
    public final View premiumView;
    /**
     * These two are typed as TextView, unlike the plain View fields, so callers can set the status
     * text directly; the layout must hold TextViews under these ids.
     */
    public final TextView purchaseStatusTitle;
    public final TextView purchaseStatusMessage;
    public final View firstOptionView;
    public final View secondOptionView;
    public final View thirdOptionView;
    public final View fourthOptionView;

    /**
     * The root must be the inflated activity_home view. Any id not found in it leaves that field
     * null.
     */
    public ActivityHomeBinding(View root) {
        removeAdsLayout = root.findViewById(R.id.remove_ads_layout);
        removeAdsButton = root.findViewById(R.id.remove_ads_button);
        premiumView = root.findViewById(R.id.premium_view);
        purchaseStatusTitle = root.findViewById(R.id.purchase_status_title);
        purchaseStatusMessage = root.findViewById(R.id.purchase_status_message);
        firstOptionView = root.findViewById(R.id.first_option_view);
        secondOptionView = root.findViewById(R.id.second_option_view);
        thirdOptionView = root.findViewById(R.id.third_option_view);
        fourthOptionView = root.findViewById(R.id.fourth_option_view);
    }
}
