/*
 * Collects a first name, a last name and a yes/no residency answer, and passes them to the hosting
 * activity through ResidencyListener. onCreateView builds the binding by hand from required child
 * views, and onActivityCreated restores user and wires the handlers, link spans and prefilled
 * names. applySwissResidency records the yes/no choice in the views, swissResidency and user, and
 * submitForm validates the form before calling the listener. binding exists only from onCreateView
 * until onDestroyView, and both companion methods dereference it with !!, so they may only run
 * while the view exists.
 */
package ch.jalterix.profile.registration

import android.content.Context
import android.graphics.Paint
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBindings
import app.lottie.ViewUtils
import com.yc.weatheralarm.databinding.ButtonHolderBinding
import com.yc.weatheralarm.databinding.FragmentRegistrationBinding
import app.registration.ui.BaseFragment
import app.registration.ui.DismissDialogListener2
import app.registration.ui.FirstNameChangedHandler
import app.registration.ui.LastNameChangedHandler
import app.registration.ui.LocaleApplication
import app.registration.ui.NoOptionClickListener
import app.registration.ui.SkipClickListener
import app.registration.ui.ToggleHandler
import app.registration.ui.YesOptionClickListener
import app.ui.BundleUtils
import app.ui.ViewClickHelper
import com.yc.weatheralarm.application.RemoteConfig
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.helpers.ChromeTabsHelper

import com.yc.weatheralarm.model.trackScreenName
import com.yc.weatheralarm.model.User
import com.yc.weatheralarm.showWithDisabledOutsideTouch
import java.util.Locale

class RegistrationFragment2 : BaseFragment() {

    /**
     * Assigned in onActivityCreated, so onSaveInstanceState checks isInitialized before reading
     * it.
     */
    lateinit var user: User
    /**
     * Set in onCreateView and cleared in onDestroyView.
     */
    var binding: FragmentRegistrationBinding? = null
    /**
     * Assigned in onAttach by casting the host, so a host that does not implement
     * ResidencyListener fails with ClassCastException on attach.
     */
    private var listener: ResidencyListener? = null
    /**
     * Stays null until applySwissResidency runs for the first time.
     */
    var swissResidency: Boolean? = null

    /**
     * Receives the validated names, the chosen answer and the residency value then stored on user.
     */
    interface ResidencyListener {
        fun onResidencyConfirmed(
            fragment: RegistrationFragment2,
            firstname: String,
            lastname: String,
            swiss: Boolean,
            previous_information: User.SwissResidencyType
        )
    }

    /**
     * Uses requireContext, so a click that arrives after the fragment has detached throws
     * IllegalStateException.
     */
    private inner class TermsSpan : ClickableSpan() {
        override fun onClick(widget: View) {
            ChromeTabsHelper.openUrl(
                requireContext(),
                RemoteConfig.getTermsUrl()
            )
        }
    }

    /**
     * Created once per fragment and reapplied to each new legal text that onActivityCreated
     * builds.
     */
    private val termsSpan = TermsSpan()

    private inner class PrivacySpan : ClickableSpan() {
        override fun onClick(widget: View) {
            ChromeTabsHelper.openUrl(
                requireContext(),
                RemoteConfig.getPrivacyUrl()
            )
        }
    }

    private val privacySpan = PrivacySpan()

    companion object {
        // tvYes and tvNo are always set to opposite states, so exactly one of them ends up
        // selected, which satisfies submitForm's selection check. It also enables the main button
        // that onActivityCreated disabled. A yes answer shows the skip label and keeps the
        // Residency_Add text, while a no answer hides the skip label and switches the text to
        // Profile_Save.
        @JvmStatic
        fun applySwissResidency(
            fragment: RegistrationFragment2,
            swiss: Boolean
        ) {
            val binding = fragment.binding!!
            binding.tvYes.isSelected = swiss
            binding.tvNo.isSelected = !swiss
            fragment.swissResidency = swiss
            binding.buttonHolder.button.isEnabled = true

            if (swiss) {
                binding.buttonHolder
                        .button.text = fragment.getString(R.string.Residency_Add)
                binding.tvSkip.visibility = View.VISIBLE
                fragment.user.has_swiss_residency = User.SwissResidencyType.YES
            } else {
                binding.buttonHolder
                        .button.text = fragment.getString(R.string.Profile_Save)
                binding.tvSkip.visibility = View.GONE
                fragment.user.has_swiss_residency = User.SwissResidencyType.NO
            }
        }

        // Checks the form in order and stops at the first failure: empty first name, empty last
        // name, no option selected, or a legal switch that is shown but unchecked. A name's error
        // is hidden only when that name passes, so with both names empty only the first-name error
        // appears. If every check passes and a listener is set, it receives the trimmed-down form
        // data; with no listener nothing happens.
        @JvmStatic
        fun submitForm(fragment: RegistrationFragment2, swiss: Boolean) {
            val binding: FragmentRegistrationBinding = fragment.binding!!

            if (TextUtils.isEmpty(binding.etFirstName.text)) {
                ViewUtils.showError(binding.etFirstName)
                (binding.tvFirstNameError as View).visibility = View.VISIBLE
                fragment.updateTitle(fragment.getString(R.string.Registration_Title))
                return
            } else {
                ViewUtils.hideError(binding.etFirstName)
                (binding.tvFirstNameError as View).visibility = View.GONE
            }

            if (TextUtils.isEmpty(binding.etLastName.text)) {
                ViewUtils.showError(binding.etLastName)
                (binding.tvLastNameError as View).visibility = View.VISIBLE
                fragment.updateTitle(fragment.getString(R.string.Registration_Title))
                return
            } else {
                ViewUtils.hideError(binding.etLastName)
                (binding.tvLastNameError as View).visibility = View.GONE
            }

            // This case means applySwissResidency has never run, so the method returns after
            // resetting the title and shows no message.
            if (!binding.tvNo.isSelected && !binding.tvYes.isSelected) {
                fragment.updateTitle(fragment.getString(R.string.Registration_Title))
                return
            }

            // Only GONE skips this check, so an INVISIBLE switch that is unchecked still blocks
            // submission.
            if (binding.switchLegal.visibility != View.GONE && !binding.switchLegal
                    .isChecked
            ) {
                val builder =
                        AlertDialog.Builder(fragment.activity as FragmentActivity, 2132082698)
                builder.setTitle(R.string.Registration_Title)
                builder.setMessage(R.string.Registration_Location_Dialog_Error_Checkbox)
                builder.setPositiveButton(
                        android.R.string.ok,
                        DismissDialogListener2()
                )
                val dialog = builder.create()
                dialog.showWithDisabledOutsideTouch()
                return
            }
            // The swiss argument is passed through as given, while previous_information comes from
            // the residency value stored on user.
            val listener = fragment.listener
            listener?.onResidencyConfirmed(
                    fragment,
                    ViewUtils.textOf(binding.etFirstName),
                    ViewUtils.textOf(binding.etLastName),
                    swiss,
                    fragment.user.hasSwissResidency()
            )
        }

        // Matches case-insensitively in the default locale and marks only the first occurrence.
        // For example, with the text "Read the Terms" and the link "terms", the index is 9 and the
        // span covers 9 to 14. If the link text is not found, the text is left unchanged.
        @JvmStatic
        fun linkSpan(text: SpannableString, span: ClickableSpan, link: String) {
            val linkIndex: Int = TextUtils.indexOf(
                    text.toString()
                        .lowercase(Locale.getDefault()),
                    link.lowercase(Locale.getDefault())
            )
            if (linkIndex != -1) {
                text.setSpan(
                        span,
                        linkIndex,
                        linkIndex + link.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        // Looks up a required child view and fails with its resource name when it is missing
        private inline fun <reified T : View> requireChild(root: View, id: Int): T {
            // A child of the wrong type fails with ClassCastException at this cast, not with the
            // NullPointerException below.
            val child: View? = ViewBindings.findChildViewById<View>(root, id)
            return child as T?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + root.resources.getResourceName(id)
                )
        }
    }

    /**
     * The cast to User throws if no user is found in either the saved state or the arguments. The
     * main button starts disabled until a yes/no choice enables it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val args = arguments
        user = BundleUtils.getParcelable(savedInstanceState, args, "bundle_user", null) as User

        val binding: FragmentRegistrationBinding =
            this.binding!!

        (binding.buttonHolder
            .button).text = getString(
            R.string.Residency_Add)
        (binding.buttonHolder
            .button).isEnabled = false

        // These handlers are registered before the names are prefilled at the end, so they are
        // already attached when that text is set.
        ViewUtils.onTextChanged(binding.etFirstName, FirstNameChangedHandler(this))
        ViewUtils.onTextChanged(binding.etLastName, LastNameChangedHandler(this))

        ViewClickHelper.setOnClickListener((binding.buttonHolder
            .button), ToggleHandler(
            this
        ))

        ViewClickHelper.setOnClickListener(binding.tvYes, YesOptionClickListener(this))
        ViewClickHelper.setOnClickListener(binding.tvNo, NoOptionClickListener(this))

        // Both spans go on the same SpannableString. LinkMovementMethod is what makes taps reach a
        // ClickableSpan in a TextView.
        val legalText = getString(
            R.string.Registration_Location_Legal_Text)
        val legalSpannable = SpannableString(legalText)
        linkSpan(
                legalSpannable,
                termsSpan,
                getString(R.string.Registration_Location_Legal_Text_Terms)
        )
        linkSpan(
                legalSpannable,
                privacySpan,
                getString(R.string.AppStart_Welcome_Disclaimer_Privacy)
        )
        (binding.tvLegalText as TextView).text = legalSpannable
        (binding.tvLegalText as TextView).movementMethod = LinkMovementMethod.getInstance()

        //Create underlined Skip label
        binding.tvSkip.paintFlags = binding.tvSkip.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        ViewClickHelper.setOnClickListener((binding.tvSkip), SkipClickListener(this))
        // A null name is shown as an empty field.
        binding.etFirstName.setText(user.firstName ?: "")
        binding.etLastName.setText(user.lastName ?: "")
    }

    /**
     * Runs before onActivityCreated, so listener is already set by the time the form can be
     * submitted.
     */
    override fun onAttach(activity: Context) {
        super.onAttach(activity)
        listener = activity as ResidencyListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Only a LocaleApplication gets setLocale called; any other application is left as it is.
        val app = activity?.application
        if (app is LocaleApplication) {
            app.setLocale(requireContext())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding is built manually here. Each lookup throws if its view is missing, and the
        // lookups whose results are discarded act only as presence checks for the layout.
        val view = inflater.inflate(2131559279, container, false)
        val buttonHolder = ButtonHolderBinding.bind(requireChild<View>(view, 2131362027))
        val etFirstName = requireChild<EditText>(view, 2131362293)
        val etLastName = requireChild<EditText>(view, 2131362295)
        requireChild<Guideline>(view, com.yc.weatheralarm.R.id.guideline)
        requireChild<Guideline>(view, 2131362404)
        val switchLegal = requireChild<SwitchCompat>(view, 2131363330)
        requireChild<TextView>(view, 2131363392)
        val tvSkip = requireChild<TextView>(view, 2131363482)
        val tvLegalText = requireChild<TextView>(view, 2131363494)
        requireChild<TextView>(view, 2131363495)
        val tvFirstNameError = requireChild<TextView>(view, 2131363508)
        requireChild<TextView>(view, com.yc.weatheralarm.R.id.tvNameLabel)
        val tvNo = requireChild<TextView>(view, 2131363531)
        requireChild<TextView>(view, 2131363532)
        val tvYes = requireChild<TextView>(view, 2131363533)
        val tvLastNameError = requireChild<TextView>(view, 2131363541)
        requireChild<TextView>(view, 2131363542)
        val bottomView = requireChild<View>(view, 2131363589)
        // The root view must be a ConstraintLayout, or this cast throws.
        val root = view as ConstraintLayout
        binding = FragmentRegistrationBinding(
            root, buttonHolder, etFirstName, etLastName, switchLegal, tvSkip,
            tvLegalText, tvFirstNameError, tvNo, tvYes, tvLastNameError, bottomView
        )
        return root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, a companion method called on this fragment fails at binding!!.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // The screen name is reported on every resume, not only the first time the screen is
        // shown.
        activity?.let { it.trackScreenName("registration_name") }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the same "bundle_user" key that onActivityCreated reads.
        if (this::user.isInitialized) {
            outState.putParcelable(
                    "bundle_user",
                    user
            )
        }
    }
}
