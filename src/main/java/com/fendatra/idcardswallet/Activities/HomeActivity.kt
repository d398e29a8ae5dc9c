/*
 * Home screen that checks the app's installer, connects to Play Billing, tracks whether ads were
 * removed by purchase, and sets up consent, a rating prompt, ads and the menu buttons. onCreate
 * runs the installer check and starts the billing connection with SkuDetailsLoader as the setup
 * listener. It then observes purchasedLiveData and requests consent info. Only when no purchase is
 * stored and a network is available does it load one kind of ad, chosen by AdConfig.adNetwork.
 * Purchase results arrive in handlePurchasesUpdated, which passes each purchase to handlePurchase.
 * handlePurchase acknowledges the purchase, switches to the premium view, or shows a pending or
 * unspecified status. The IS_APP_PURCHASED flag written by savePurchaseState decides on the next
 * start whether ads are loaded.
 */
package com.fendatra.idcardswallet.Activities

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.p_2
import androidx.lifecycle.q_2
import androidx.media2.player.d_2

import app.billing.AcknowledgeParams
import app.billing.AcknowledgeTask
import app.billing.BillingResponse
import app.billing.BillingResponses
import app.billing.BillingServiceConnection
import app.billing.PurchaseUpdatesListener
import app.billing.PurchasesReceiver
import app.consent.ConsentListeners
import app.databinding.ActivityHomeBinding
import app.listeners.EmptyClickListener
import app.listeners.HomeCallbacks
import app.listeners.HomeClickListener
import app.listeners.HomeMoPubInitListener
import app.listeners.HomeNativeAdListener
import app.listeners.SkuDetailsLoader
import app.timeouts.AcknowledgeTimeout
import utils.AdConfig
import utils.AdBannerLoader
import utils.AppUtils
import utils.PreferenceUtils

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientImpl
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.codemybrainsout.ratingdialog.RatingDialog
import com.facebook.ads.AdSettings
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.NativeBannerAd
import com.fendatra.idcardswallet.R
import com.github.javiersantos.piracychecker.PiracyChecker
import com.github.javiersantos.piracychecker.`PiracyChecker$callback$1`
import com.github.javiersantos.piracychecker.`PiracyChecker$callback$2`
import com.github.javiersantos.piracychecker.`PiracyChecker$callback$3`
import com.github.javiersantos.piracychecker.`PiracyChecker$start$1`
import com.github.javiersantos.piracychecker.callbacks.DoNotAllowCallback
import com.github.javiersantos.piracychecker.enums.Display
import com.github.javiersantos.piracychecker.enums.InstallerID
import com.github.javiersantos.piracychecker.enums.PiracyCheckerError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.internal.consent_sdk.zzd
import com.google.android.gms.internal.play_billing.zza
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.mopub.common.MoPub
import com.mopub.common.SdkConfiguration
import com.mopub.mobileads.MoPubInterstitial

import java.util.Objects
import java.util.regex.Pattern

class  HomeActivity : AppCompatActivity(), PurchaseUpdatesListener {

    lateinit var binding: ActivityHomeBinding
    /**
     * Set only in the Facebook branch of ad setup, and destroyed in onDestroy when present.
     */
    @JvmField var nativeBannerAd: NativeBannerAd? = null
    @JvmField var adManager: AdBannerLoader? = null

    /**
     * Observed for the activity's lifetime through HomeCallbacks(this, 2), which is registered
     * after the billing setup call.
     */
    @JvmField var purchasedLiveData: q_2<Boolean> = p_2()

    /**
     * Created only in the MoPub branch of ad setup, and destroyed in onDestroy when present.
     */
    @JvmField var interstitialAd: MoPubInterstitial? = null
    /**
     * Built in onCreate with this activity as the purchase listener; handlePurchase casts it to
     * BillingClientImpl, so it must be set before any purchase update arrives.
     */
    @JvmField var billingClient: BillingClient? =
        null
    @JvmField var skuDetailsList = mutableListOf<SkuDetails>()

    /**
     * Assigned in onCreate just before the consent update request; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var consentInformation: ConsentInformation
    @JvmField var consentForm: ConsentForm? = null


    companion object {
        const val DEFAULT_FLAGS = 0 and 0 or 0 and 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home)

        // only installs from Google Play are allowed
        val checker = PiracyChecker(this)
        val installerIds = arrayOf(InstallerID.GOOGLE_PLAY)
        checker.g.addAll(listOf(*installerIds))
        checker.e = true
        checker.f = true
        checker.a = Display.ACTIVITY
        // fall back to the default callbacks when none were set
        if (checker.i == null && checker.j == null) {
            val defaultCallback = `PiracyChecker$start$1`(checker)
            checker.i = `PiracyChecker$callback$1`(defaultCallback)
            checker.j = `PiracyChecker$callback$2`(defaultCallback)
            checker.k = `PiracyChecker$callback$3`(defaultCallback)
        }
        val installerValid: Boolean
        // An empty allowed-installer list passes the check, and a list with no context fails it.
        // Otherwise the installer package name must match one of the names taken from the allowed
        // ids.
        if (!checker.g.isEmpty()) {
            val checkerContext = checker.m
            if (checkerContext != null) {
                val allowedIds = checker.g
                val validInstallers = ArrayList<String>()
                val installerPackageName =
                    checkerContext.packageManager.getInstallerPackageName(checkerContext.packageName)
                for (id in allowedIds) {
                    val names: ArrayList<String>
                    // A value containing '|' is split at every bar, so "x|y|" first yields ["x",
                    // "y", ""]; the trailing empty entry is then trimmed, leaving ["x", "y"].
                    if (id.n.contains("|")) {
                        val text = id.n
                        val pattern = Pattern.compile("\\|")
                        val matcher = pattern.matcher(text)
                        val parts: List<String>
                        if (!matcher.find()) {
                            parts = listOf(text.toString())
                        } else {
                            val found = ArrayList<String>(10)
                            var index = 0
                            do {
                                found.add(text.subSequence(index, matcher.start()).toString())
                                index = matcher.end()
                            } while (matcher.find())
                            found.add(text.subSequence(index, text.length).toString())
                            parts = found
                        }
                        // trailing empty entries are dropped
                        var kept: List<String> = emptyList()
                        if (!parts.isEmpty()) {
                            val iterator = parts.listIterator(parts.size)
                            while (iterator.hasPrevious()) {
                                if (iterator.previous().length != 0) {
                                    // After previous(), nextIndex() is the index of the last
                                    // non-empty entry, so adding 1 keeps everything up to it. A
                                    // list of only empty strings stays empty.
                                    kept = parts.take(iterator.nextIndex() + 1)
                                    break
                                }
                            }
                        }
                        val keptArray = kept.toTypedArray()
                        names = ArrayList(listOf(*keptArray))
                    } else {
                        names = ArrayList(listOf(id.n))
                    }
                    validInstallers.addAll(names)
                }
                // A null installer name always fails the check, whatever the allowed list holds.
                installerValid = installerPackageName != null && validInstallers.contains(installerPackageName)
            } else {
                installerValid = false
            }
        } else {
            installerValid = true
        }
        // On failure, the do-not-allow callback in checker.j receives INVALID_INSTALLER_ID if one
        // is set; on success control passes to checker.a(true).
        if (!installerValid) {
            val doNotAllowCallback: DoNotAllowCallback? = checker.j
            doNotAllowCallback?.a(PiracyCheckerError.INVALID_INSTALLER_ID, null)
        } else {
            checker.a(true)
        }

        // Initialize the Google Play Client instance
        billingClient = BillingClientImpl(null, true, this, this)

        purchasedLiveData.h(false)

        val stateListener = SkuDetailsLoader(this@HomeActivity)
        val client = billingClient as BillingClientImpl
        // The labelled block lets a successful bindService return early. In that case
        // onBillingSetupFinished is not called here, because stateListener was handed to the
        // BillingServiceConnection instead.
        run setup@{
            val result: BillingResponse
            // The connection state is read from client.a. Going by the logged messages, 1 is a
            // connection in progress and 3 a closed client. The code sets 1 before binding and
            // puts back 0 when binding fails, so a later attempt can start over.
            if (client.b()) {
                zza.e("BillingClient", "Service connection is valid. No need to re-initialize.")
                result = BillingResponses.OK
            } else if (client.a == 1) {
                zza.f("BillingClient", "Client is already in the process of connecting to billing service.")
                result = BillingResponses.ALREADY_CONNECTING
            } else if (client.a == 3) {
                zza.f(
                    "BillingClient",
                    "Client was already closed and can't be reused. Please create another instance."
                )
                result = BillingResponses.SERVICE_DISCONNECTED
            } else {
                client.a = 1
                val broadcastManager = client.d
                val receiver = broadcastManager.p as PurchasesReceiver
                val receiverContext = broadcastManager.o as Context
                val filter = IntentFilter("com.android.vending.billing.PURCHASES_UPDATED")
                // The registered flag makes sure the purchases receiver is registered at most
                // once, even across repeated setup calls.
                if (!receiver.registered) {
                    receiverContext.registerReceiver(receiver.manager.p as PurchasesReceiver, filter)
                    receiver.registered = true
                }
                zza.e("BillingClient", "Starting in-app billing setup.")
                client.g = BillingServiceConnection(client, stateListener)
                val intent = Intent("com.android.vending.billing.InAppBillingService.BIND")
                intent.setPackage("com.android.vending")
                // Only the first matching service is tried, and only when it belongs to
                // com.android.vending and has a class name. It is then bound through an explicit
                // component intent that carries client.b as the library version extra.
                val services = client.e.packageManager.queryIntentServices(intent, 0)
                if (services != null && !services.isEmpty()) {
                    val serviceInfo = services[0].serviceInfo
                    if (serviceInfo != null) {
                        val packageName = serviceInfo.packageName
                        val name = serviceInfo.name
                        val message: String
                        if ("com.android.vending" == packageName && name != null) {
                            val component = ComponentName(packageName, name)
                            val explicitIntent = Intent(intent)
                            explicitIntent.component = component
                            explicitIntent.putExtra("playBillingLibraryVersion", client.b)
                            if (client.e.bindService(explicitIntent, client.g, 1)) {
                                zza.e("BillingClient", "Service was bonded successfully.")
                                return@setup
                            }
                            message = "Connection to Billing service is blocked."
                        } else {
                            message = "The device doesn't have valid Play Store."
                        }
                        zza.f("BillingClient", message)
                    }
                }
                // Every path that does not end in a successful bind falls through to here, resets
                // the state and reports BILLING_UNAVAILABLE.
                client.a = 0
                zza.e("BillingClient", "Billing service unavailable on device.")
                result = BillingResponses.BILLING_UNAVAILABLE
            }
            // Reached for an already valid, connecting or closed client and for failed binds, so
            // the listener gets an immediate result in each of those cases.
            stateListener.onBillingSetupFinished(result)
        }
        purchasedLiveData.d(this, HomeCallbacks(this@HomeActivity, 2))

        AppUtils.initActivity(this)

        val ratingBuilder = RatingDialog.Builder(this)
        ratingBuilder.threshold = 3.0f
        ratingBuilder.session = 7
        ratingBuilder.ratingDialogFormListener = HomeCallbacks(this, 0)
        ratingBuilder.build().show()

        val consentBuilder = ConsentRequestParameters.Builder()
        consentBuilder.tagForUnderAgeOfConsent = false
        val parameters = ConsentRequestParameters(consentBuilder)
        val information = zzd.a(this).b()
        consentInformation = information
        information.requestConsentInfoUpdate(this, parameters, HomeCallbacks(this, 1), ConsentListeners.FAILURE_LISTENER)

        // Ad SDKs start only when no purchase is stored and a network is available; with no
        // network nothing ad-related happens. A stored purchase hides both remove-ads views and
        // shows the premium view.
        if (!PreferenceUtils.getBoolean(this, "IS_APP_PURCHASED", false)) {

            if (AppUtils.isNetworkAvailable(this)) {
                AudienceNetworkAds.initialize(this)

                MobileAds.initialize(this)
                AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH_1")
                AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH_2")

                adManager = AdBannerLoader(this)
                // The network is matched by substring, in order: a value containing "ad" loads a
                // banner into ad_container, then "mp" starts MoPub, and anything else loads a
                // Facebook native banner. A value containing both "ad" and "mp" takes the banner
                // branch.
                if (AdConfig.adNetwork.contains("ad")) {
                    adManager!!.loadBanner(findViewById<LinearLayout>(R.id.ad_container), AdConfig.bannerAdUnitId)
                } else if (AdConfig.adNetwork.contains("mp")) {
                    val sdkConfiguration: SdkConfiguration.Builder =
                        SdkConfiguration.Builder(AdConfig.moPubAdUnitId)
                    interstitialAd = MoPubInterstitial(this, AdConfig.moPubAdUnitId)

                    // HomeMoPubInitListener is notified once MoPub initialisation completes; the
                    // interstitial object already exists by then.
                    MoPub.initializeSdk(this, sdkConfiguration.build(), HomeMoPubInitListener(this))
                } else {
                    AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH_3")

                    val ad = NativeBannerAd(this, getString(R.string.FacebookNativeBannerId))
                    nativeBannerAd = ad
                    ad.loadAd(
                        ad.buildLoadAdConfig()
                            .withAdListener(HomeNativeAdListener(this))
                            .build()
                    )
                }
            }
        } else {
            binding.removeAdsLayout.visibility = View.GONE
            binding.removeAdsButton.visibility = View.GONE
            binding.premiumView.visibility = View.VISIBLE
        }

        // The four option views get HomeClickListener indices 0 to 3, and the remove-ads button
        // gets index 4.
        binding.firstOptionView.setOnClickListener(HomeClickListener(this, 0))
        binding.secondOptionView.setOnClickListener(HomeClickListener(this, 1))
        binding.thirdOptionView.setOnClickListener(HomeClickListener(this, 2))

        binding.fourthOptionView.setOnClickListener(HomeClickListener(this, 3))

        binding.removeAdsButton.setOnClickListener(HomeClickListener(this, 4))

        binding.premiumView.setOnClickListener(EmptyClickListener.INSTANCE)
    }

    /**
     * Applies removeViewState to both remove-ads views and rateViewState to the premium view, then
     * stores purchaseStatus. handlePurchase calls it with GONE, VISIBLE and true once the
     * remove-ads product is confirmed.
     */
    fun updateViewVisibility(removeViewState: Int, rateViewState: Int, purchaseStatus: Boolean) {
        binding.removeAdsButton.visibility = removeViewState
        binding.premiumView.visibility = rateViewState
        binding.removeAdsLayout.visibility = removeViewState
        savePurchaseState(purchase = purchaseStatus)

    }

    /**
     * Code 0 with a list, and code 7 (logged as already purchased) with a list, both pass each
     * purchase to handlePurchase, so an owned item still unlocks the premium view. Code 1 is
     * ignored and code 4 only logs. Any other code, or a null list, changes nothing.
     */
    override fun handlePurchasesUpdated(
        billingResult: BillingResponse,
        list: List<Purchase>?
    ) {
        if (billingResult.responseCode == 0
            && list != null
        ) {
            for (purchase: Purchase in list) {
                handlePurchase(purchase= purchase)
            }
        } else if (billingResult.responseCode == 1) {
            // nothing to do for this response
        } else if (billingResult.responseCode == 7) {
            Log.e(
                "com.fendatra.idcardswallet.Activities.HomeActivity",
                "onPurchasesUpdated: ITEM ALREADY PURCHASED",
            )
            if (list != null) {
                for (purchase: Purchase in list) {
                    handlePurchase(purchase= purchase)
                }
            }
        } else if (billingResult.responseCode == 4) {
            Log.e(
                "com.fendatra.idcardswallet.Activities.HomeActivity",
                "onPurchasesUpdated: ITEM UNAVAILABLE"
            )
        }
    }

    /**
     * State 1 purchases are acknowledged when not yet acknowledged, and otherwise checked against
     * the remove_ads product. States 0 and 2 show the unspecified or pending status, make the
     * remove-ads views visible and store false. Any other state is ignored.
     */
    fun handlePurchase(purchase: Purchase) {
        Log.e(
            "com.fendatra.idcardswallet.Activities.HomeActivity",
            "handlePurchase: Purchase State: " + purchase.a()
        )
        if (purchase.a() == 1) {
            // A purchase JSON without an "acknowledged" field counts as acknowledged, because of
            // the default true, and goes straight to the product check.
            if (!purchase.c.optBoolean("acknowledged", true)) {
                val purchaseJson = purchase.c
                val purchaseToken: String? =
                    purchaseJson.optString("token", purchaseJson.optString("purchaseToken"))
                if (purchaseToken == null) {
                    throw IllegalArgumentException("Purchase token must be set")
                }

                val acknowledgePurchaseParams = AcknowledgeParams()
                acknowledgePurchaseParams.purchaseToken = purchaseToken

                // acknowledgePurchaseResult is handed to the AcknowledgeTask and
                // AcknowledgeTimeout, which are scheduled with a 30000 ms limit. It receives the
                // result directly through d(result) when nothing is scheduled.
                val acknowledgePurchaseResult = d_2(this, purchase)
                val client = billingClient as BillingClientImpl
                val result: BillingResponse
                // The checks run in order: a disconnected client, then an empty token, then
                // client.k; the first one that fails decides the result.
                if (!client.b()) {
                    result = BillingResponses.SERVICE_DISCONNECTED
                } else if (TextUtils.isEmpty(acknowledgePurchaseParams.purchaseToken)) {
                    zza.f("BillingClient", "Please provide a valid purchase token.")
                    result = BillingResponses.INVALID_PURCHASE_TOKEN
                } else if (!client.k) {
                    result = BillingResponses.API_VERSION_NOT_SUPPORTED
                } else {
                    // a scheduled request reports its result to the listener itself
                    if (client.f(
                            AcknowledgeTask(client, acknowledgePurchaseParams, acknowledgePurchaseResult),
                            30000L,
                            AcknowledgeTimeout(acknowledgePurchaseResult),
                            client.c()
                        ) != null
                    ) {
                        return
                    }
                    // Reached only when client.f returns null; client.e() then supplies the result
                    // that is delivered below.
                    result = client.e()
                }
                acknowledgePurchaseResult.d(result)

            } else {
                // Only the first product id is compared with the remove_ads string, so a purchase
                // whose first product is different only logs and leaves the UI unchanged.
                if (purchase.b()[0].contentEquals(
                        getString(
                            R.string.remove_ads
                        )
                    )
                ) {
                    Log.e("com.fendatra.idcardswallet.Activities.HomeActivity", "purchase: condition true")
                    updateViewVisibility(View.GONE, View.VISIBLE, true)

                } else {
                    Log.e("com.fendatra.idcardswallet.Activities.HomeActivity", "purchase: condition false")
                }
            }
        } else if (purchase.a() == 0) {
            // Both non-final states show the remove-ads layout with a wait message and store
            // false, so ads load again on the next start until a later update confirms the
            // purchase.
            binding.removeAdsButton.visibility = View.VISIBLE
            binding.premiumView.visibility = View.GONE
            binding.purchaseStatusTitle.setText(R.string.purchase_unspecified)

            binding.purchaseStatusMessage.text = "Please wait some time or restart \napplication"
            binding.removeAdsLayout.visibility = View.VISIBLE
            savePurchaseState(false)
        } else if (purchase.a() == 2) {
            binding.removeAdsButton.visibility = View.VISIBLE
            binding.purchaseStatusTitle.setText(R.string.purchase_pending)
            binding.premiumView.visibility = View.GONE
            binding.purchaseStatusMessage.text = "Please wait some time or restart \napplication"
            binding.removeAdsLayout.visibility = View.VISIBLE
            savePurchaseState(false)
        }
    }


    /**
     * Writes IS_APP_PURCHASED synchronously with commit to the default shared preferences;
     * onCreate reads the same key through PreferenceUtils to decide whether to load ads.
     */
    fun savePurchaseState(purchase:Boolean) {
        val myPreferences = PreferenceManager.getDefaultSharedPreferences(this)

        if (myPreferences != null) {
            val editor = myPreferences.edit()
            editor.putBoolean("IS_APP_PURCHASED", purchase)
            editor.commit()
        }
    }

    override fun onDestroy() {
        if (adManager != null) {
            Objects.requireNonNull(adManager)
        }
        // The native banner and the interstitial are released before the superclass teardown; each
        // exists only if its ad branch ran.
        nativeBannerAd?.destroy()
        interstitialAd?.destroy()
        super.onDestroy()
    }
}
