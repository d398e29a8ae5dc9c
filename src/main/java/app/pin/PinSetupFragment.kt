/*
 * Sets up a new 5-character PIN, with a switch for biometric login and a terms box that must be
 * checked. When the view is created, the fragment reads the device's biometric status, labels the
 * switch and writes a "biometric" flag to the default shared preferences; tapping the switch
 * repeats that check and may open the system enrollment screen. Tapping the terms box either
 * checks it again once the policies are already accepted or builds and shows the policy dialog,
 * whose accept callback checks the box. Two text watchers copy the PIN fields into firstPin and
 * secondPin, and the Get Started button checks them and the box, saves the PIN and opens the home
 * screen.
 */
package app.pin

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chaos.view.PinView
import com.fendatra.idcardswallet.Activities.HomeActivity
import com.fendatra.idcardswallet.R
import constants.AppConstants
import net.khirr.library.privacypolicy.AcceptClickListener
import net.khirr.library.privacypolicy.CancelClickListener
import net.khirr.library.privacypolicy.PolicyLinesAdapter
import net.khirr.library.privacypolicy.PrivacyPolicyDialog
import utils.PreferenceUtils

/**
 * Multi-responsibility class:
 *
 * 1. Fetches biometric status and toggles Switch based on state
 * 2. Handles "biometric" Switch clicks for enrollment and SharedPreferences
 * 3. Builds the Policies and Terms Dialog
 * 4. Listens Pin typing and navigation
 */

class PinSetupFragment : Fragment() {

    /**
     * These are bound in onCreateView; reading any of them before it runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var firstPinView: PinView
    lateinit var secondPinView: PinView
    lateinit var termsCheckBox: CheckBox
    lateinit var getStartedButton: Button

    /**
     * These mirror the two PinView texts and are updated by the watchers below; they start empty,
     * so pressing Get Started before typing hits the empty check.
     */
    var firstPin: String = ""
    var secondPin: String = ""

    /**
     * Wires every listener on the freshly inflated view and returns it, so each time the view is
     * recreated the dialog, watchers and click handlers are rebuilt.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_new_set_pin, container, false)
        val switchBiometric = view.findViewById<Switch>(R.id.biometic)
        // Each of the four handled statuses writes the "biometric" flag here; any other status
        // code leaves both the switch and the stored flag as they were.
        val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
        val biometricManager = BiometricManager.from(requireActivity())
        // Only the success case saves the switch's current checked state, which at this point
        // comes from the layout; the three failure cases force both the switch and the flag to
        // false.
        when (biometricManager.canAuthenticate()) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                switchBiometric.text = "Fingerprint login"
                prefs.edit().putBoolean("biometric", switchBiometric.isChecked).apply()
            }
            BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                switchBiometric.text = "No biometric features available on this device."
                switchBiometric.isChecked = false
                prefs.edit().putBoolean("biometric", false).apply()

            }
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                switchBiometric.text = "Biometric features are currently unavailable."
                switchBiometric.isChecked = false
                prefs.edit().putBoolean("biometric", false).apply()

            }
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                switchBiometric.isChecked = false
                prefs.edit().putBoolean("biometric", false).apply()
                switchBiometric.text = "Biometric features are available but not enrolled!"

            }
        }

        // A Switch toggles itself before this listener runs, so the success case saves the new
        // state, and the failure cases undo the toggle by setting isChecked back to false.
        switchBiometric.setOnClickListener {

            when (biometricManager.canAuthenticate()) {
                BiometricManager.BIOMETRIC_SUCCESS -> {
                    switchBiometric.text = "App can authenticate using biometrics."
                    prefs.edit().putBoolean("biometric", switchBiometric.isChecked).apply()
                }
                BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                    switchBiometric.text = "No biometric features available on this device."
                    switchBiometric.isChecked = false
                    prefs.edit().putBoolean("biometric", false).apply()

                }
                BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                    switchBiometric.text = "Biometric features are currently unavailable."
                    switchBiometric.isChecked = false
                    prefs.edit().putBoolean("biometric", false).apply()

                }
                BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                    // Prompts the user to create credentials that your app accepts.
                    switchBiometric.isChecked = false
                    prefs.edit().putBoolean("biometric", false).apply()
                    switchBiometric.text = "Biometric features are available but not enrolled!"
                    try {
                        // Asks the system enrollment screen for strong biometrics or a device
                        // credential; the switch stays unchecked after returning, so the user must
                        // tap it again once enrolled for the success branch to save true.
                        val enrollIntent = Intent(Settings.ACTION_BIOMETRIC_ENROLL).apply {
                            putExtra(
                                Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED,
                                BIOMETRIC_STRONG or DEVICE_CREDENTIAL
                            )
                        }
                        startActivityForResult(
                            enrollIntent,
                            1234
                        )

                    } catch (e: ActivityNotFoundException) {

                        // Shown when no activity on the device handles the enrollment intent.
                        Toast.makeText(
                            requireActivity(),
                            "We can't enroll fingerprint",
                            Toast.LENGTH_SHORT
                        ).show()
                    } catch (e: Exception) {
                        // Other enrollment failures are ignored
                    }

                }
            }
        }
        firstPinView = view.findViewById(R.id.firstPinView1)
        secondPinView = view.findViewById(R.id.firstPinView2)
        termsCheckBox = view.findViewById(R.id.check_box)


        // The hosting activity must be an AppCompatActivity; any other activity makes this cast throw.
        val policyDialog = PrivacyPolicyDialog(
            requireActivity() as AppCompatActivity,
            getString(R.string.terms_and_conditions),
            getString(R.string.privacy_policy)
        )
        // Each line becomes one row of the dialog's policy list, in the order added; they are read
        // back from policies when the dialog is built below.
        policyDialog.addPoliceLine("This application uses a unique user identifier for advertising purposes, it is shared with third-party companies.")
        policyDialog.addPoliceLine("This application sends error reports, installation and send it to a server of the google firebase to analyze and process it.")
        policyDialog.addPoliceLine("This application requires internet access and must collect the following information: Installed applications and history of installed applications, ip address, unique installation id, token to send notifications, version of the application, time zone and information about the language of the device.")
        policyDialog.addPoliceLine("All details about the use of data are available in our Privacy Policies, as well as all Terms of Service links below.")

        //Customize colors as you would like:
        policyDialog.titleTextColor = getResources().getColor(R.color.ColorPrimary)
        policyDialog.acceptButtonColor = ContextCompat.getColor(requireActivity(), R.color.colorAccent)

        // Sets the box checked whatever `isFirstTime` is, including the direct call with false above.
        policyDialog.onClickListener = object : PrivacyPolicyDialog.OnClickListener {
            override fun onAccept(isFirstTime: Boolean) {
                termsCheckBox.isChecked = true
            }


        }

        termsCheckBox.setOnClickListener {
            // A click toggles the box before this runs. Once the stored flag is true, the callback
            // checks the box again, so after acceptance the box cannot stay unchecked. Before that,
            // the box stays unchecked until Accept is tapped in the dialog.
            if (policyDialog.sharedPreferences.getBoolean("netKhirrPoliciesAccepted", false)) {
                policyDialog.onClickListener?.onAccept(false)
            } else {
                termsCheckBox.isChecked = false
                // Build and show the terms and policies dialog
                val builder = AlertDialog.Builder(policyDialog.activity)
                // Builds the dialog from the net_khirr_dialog_privacy_policies layout and fills
                // each view from fields of policyDialog, so the title color, accept color and
                // policy lines set above show up here.
                val layout = policyDialog.activity.layoutInflater.inflate(R.layout.net_khirr_dialog_privacy_policies, null)
                layout.findViewById<RelativeLayout>(com.karumi.dexter.R.id.container).setBackgroundColor(policyDialog.backgroundColor)
                val titleView = layout.findViewById<TextView>(R.id.termsOfServiceTitle)
                titleView.text = policyDialog.title
                layout.findViewById<TextView>(R.id.termsOfServiceTitle).setTextColor(policyDialog.titleTextColor)
                val subtitleView = layout.findViewById<TextView>(R.id.termsOfServiceSubtitleTextView)
                val subtitle = policyDialog.termsOfServiceSubtitle
                // Example: the subtitle "Tap {accept} to agree to our {privacy}policy{/privacy}"
                // becomes "Tap <accept label> to agree to our <a
                // href="privacyPolicyUrl">policy</a>", and any other brace pair such as {b} then
                // turns into <b>; the named marks must be replaced before the catch-all brace
                // swaps, or they would become tags like <privacy>.
                val acceptLabel = policyDialog.activity.getString(R.string.net_khirr_accept)
                // Turn the {accept}, {privacy} and {terms} marks into HTML
                val body = subtitle
                    .replace("{accept}", acceptLabel, false)
                    .replace("{privacy}", "<a href=\"" + policyDialog.privacyPolicyUrl + "\">", false)
                    .replace("{/privacy}", "</a>", false)
                    .replace("{terms}", "<a href=\"" + policyDialog.termsOfServiceUrl + "\">", false)
                    .replace("{/terms}", "</a>", false)
                    .replace("{", "<", false)
                    .replace("}", ">", false)
                // Html.fromHtml(String, Int) exists only from API 24; older devices use the
                // one-argument form.
                val spanned: Spanned = if (Build.VERSION.SDK_INT >= 24) {
                    Html.fromHtml(body, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    Html.fromHtml(body)
                }
                subtitleView.text = spanned
                // LinkMovementMethod makes the <a> spans respond to taps; without it the links
                // render but do nothing.
                layout.findViewById<TextView>(R.id.termsOfServiceSubtitleTextView).movementMethod =
                    LinkMovementMethod.getInstance()
                layout.findViewById<TextView>(R.id.termsOfServiceSubtitleTextView).setLinkTextColor(policyDialog.linkTextColor)
                layout.findViewById<TextView>(R.id.termsOfServiceSubtitleTextView).setTextColor(policyDialog.termsOfServiceSubtitleTextColor)
                layout.findViewById<TextView>(R.id.acceptTextView).setTextColor(policyDialog.acceptTextColor)
                val acceptButton: View? = layout.findViewById<RelativeLayout>(R.id.acceptButton)
                val buttonColor = policyDialog.acceptButtonColor
                // Tints the accept button according to its drawable type: a ripple gets a multiply
                // color filter, while color and gradient backgrounds get the color set directly;
                // any other background keeps its layout color.
                if (acceptButton != null && acceptButton.background != null) {
                    if (acceptButton.background is RippleDrawable) {
                        (acceptButton.background as RippleDrawable).setColorFilter(buttonColor, PorterDuff.Mode.MULTIPLY)
                    } else if (acceptButton.background is ColorDrawable) {
                        (acceptButton.background as ColorDrawable).color = buttonColor
                    } else if (acceptButton.background is GradientDrawable) {
                        (acceptButton.background as GradientDrawable).setColor(buttonColor)
                    }
                }
                val acceptTextView = layout.findViewById<TextView>(R.id.acceptTextView)
                acceptTextView.text = policyDialog.acceptText
                val cancelTextView = layout.findViewById<TextView>(R.id.cancelTextView)
                cancelTextView.text = policyDialog.cancelText
                layout.findViewById<TextView>(R.id.cancelTextView).setTextColor(policyDialog.cancelTextColor)
                // Both listeners receive policyDialog itself; its dialog field is assigned from
                // builder.show() at the end of this block, before a button can be tapped.
                layout.findViewById<RelativeLayout>(R.id.acceptButton).setOnClickListener(AcceptClickListener(policyDialog))
                layout.findViewById<RelativeLayout>(R.id.cancelButton).setOnClickListener(CancelClickListener(policyDialog))
                val policiesList = layout.findViewById<RecyclerView>(R.id.policiesRecyclerView)
                policiesList.layoutManager = LinearLayoutManager(policyDialog.activity)
                // Each time the dialog opens it gets a fresh adapter. Its list is cleared before
                // `policies` is copied in, so reopening never duplicates entries.
                policyDialog.adapter = PolicyLinesAdapter(policyDialog.policyTextColor)
                val policiesListView = layout.findViewById<RecyclerView>(R.id.policiesRecyclerView)
                policiesListView.adapter = policyDialog.adapter
                val adapter = policyDialog.adapter
                if (adapter != null) {
                    val items = policyDialog.policies
                    adapter.lines.clear()
                    adapter.lines.addAll(items)
                }
                builder.setView(layout)
                // Not cancelable, so back or an outside tap leaves it open and the choice has to
                // go through the accept or cancel button.
                builder.setCancelable(false)
                policyDialog.dialog = builder.show()
            }


        }

        getStartedButton = view.findViewById<Button>(R.id.btn_getStarted)






        // Copies the full text on every change, deletions included, so firstPin always holds the
        // field's current content; nothing is trimmed or validated here.
        firstPinView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

                if (s != null) {
                    firstPin = s.toString()
                }

            }

            override fun afterTextChanged(s: Editable?) {

            }
        })




        // Works like the first watcher but feeds secondPin.
        secondPinView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                if (s != null) {
                    secondPin = s.toString()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })


        getStartedButton.setOnClickListener {

            // An empty field gives the 5-digit prompt before any length or match check.
            if (TextUtils.isEmpty(firstPin) || TextUtils.isEmpty(secondPin)) {
                Toast.makeText(requireActivity(), "Please enter 5 digits pin", Toast.LENGTH_SHORT)
                    .show()
                return@setOnClickListener
            }

            // The checks run in a fixed order: both entries filled, exactly 5 characters, then
            // equal, then the terms box checked. The first check that fails picks the toast.
            if (firstPin.length == 5 && secondPin.length == 5) {
                // Example: "12345" and "12346" pass the length check and then fail here with the
                // mismatch toast, while "1234" and "12345" fail the length check first; only the
                // character count is checked, not that each character is a digit.
                if (firstPin.contentEquals(secondPin)) {
                    if (termsCheckBox.isChecked) {

                        if (firstPin.contentEquals(secondPin) && termsCheckBox.isChecked) {
                            // Clears the shared AppConstants.isLocked flag, then stores the first
                            // PIN under the "password_value" key through PreferenceUtils.
                            AppConstants.isLocked = false
                            PreferenceUtils.saveString(
                                requireActivity(),
                                "password_value",
                                firstPin!!
                            )

                            startActivity(Intent(requireActivity(), HomeActivity::class.java))
                            // finish() removes the host activity, so pressing back from the home
                            // screen does not return to PIN setup.
                            requireActivity().finish()
                        }
                    } else {
                        Toast.makeText(
                            requireActivity(),
                            "Please accept terms and conditions.",
                            Toast.LENGTH_SHORT
                        ).show()

                    }
                } else {
                    Toast.makeText(
                        requireActivity(), "PIN don't match! Must re-enter PIN",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } else {
                Toast.makeText(requireActivity(), "PIN must be 5 digits", Toast.LENGTH_SHORT)
                    .show()
            }


        }
        return view
    }
}
