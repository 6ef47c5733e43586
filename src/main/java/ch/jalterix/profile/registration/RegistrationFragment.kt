/*
 * Collects an email, a password and a retyped password, validates them and passes them to the
 * hosting activity, which must implement RegistrationListener. The view model is created in
 * onCreate; the view binding exists only from onCreateView until onDestroyView. onActivityCreated
 * wires the field listeners, the login link and the submit button, and onViewCreated observes the
 * password values held in the view model. On submit, attemptRegistration copies the password
 * fields into the view model and runs its checks in a fixed order, stopping at the first failure,
 * before the listener is called.
 */
package ch.jalterix.profile.registration

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.yc.weatheralarm.databinding.RegistrationBinding
import app.registration.ui.BaseFragment
import app.registration.ui.EmailClearDialogListener
import app.registration.ui.EmailFocusListener
import app.registration.ui.EmailTextChangedHandler
import app.registration.ui.ErrorCallback
import app.registration.ui.LocaleApplication
import app.registration.ui.PasswordChangedHandler
import app.registration.ui.PasswordEditorActionListener
import app.registration.ui.PasswordFocusListener
import app.registration.ui.PasswordRetypeChangedHandler
import app.registration.ui.PasswordRetypeEditorListener
import app.registration.ui.RetypePasswordFocusListener
import app.registration.ui.PasswordRetypeFocusListener
import app.registration.ui.RegistrationViewModel
import kotlinx.coroutines.Job
import app.lottie.onClick
import app.lottie.clearErrorState
import app.lottie.onTextChanged
import app.lottie.setErrorState
import app.lottie.text
import ch.jalterix.profile.login.LoginActivity
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.model.trackScreenName
import com.yc.weatheralarm.showWithDisabledOutsideTouch
import com.yc.weatheralarm.util.InjectorUtils

/**
 * Fragment to enter email, password and password retype data.
 */
class RegistrationFragment : BaseFragment() {

    lateinit var viewModel: RegistrationViewModel
    private var listener: RegistrationListener? = null
    private var hideLoginButton = false
    private var _binding: RegistrationBinding? = null
    /**
     * Throws a NullPointerException when read before onCreateView or after onDestroyView, because
     * _binding is null then.
     */
    val binding get() = _binding!!
    /**
     * While this job is active, the submit button attaches ErrorCallback to it instead of starting
     * another registration attempt.
     */
    var authClient: Job? = null

    companion object {
        fun isValidEmail(email: String): Boolean = (!email.isBlank() && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches())

        /**
         * Utility function to set input field error state.
         *
         * @param inputField Input field to show error state
         * @param error Error to show
         * @param textErrorName Text component where error string must be set
         */
        fun showError(inputField: EditText, textErrorName: TextView, error: Int) {
            // Marks the field first, then fills and shows the message; hideError undoes both
            // steps.
            inputField.setErrorState()
            textErrorName.setText(error)
            textErrorName.visibility = View.VISIBLE
        }
    }

    /**
     * Interface which is notified via callback when the registration is done and all validations have succeeded.
     */
    interface RegistrationListener {

        /**
         * Callback for the case when registration is done, and all the data has successfully validated.
         *
         * @param registrationFragment Fragment in which the callback references this function
         * @param email Entered email
         * @param password Entered password
         * @param passwordRetype Entered passwordRetype
         */
        fun onRegistrationSubmitted(registrationFragment: RegistrationFragment, email: String, password: String, passwordRetype: String)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the view model outlives view recreation but not the fragment
        // itself.
        viewModel = ViewModelProvider(this)[RegistrationViewModel::class]
        (activity?.application as? LocaleApplication)?.setLocale(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Both a missing arguments bundle and a missing key give false, so the login link stays
        // visible by default.
        hideLoginButton = arguments?.getBoolean("hide_login_button", false) ?: false
        _binding = RegistrationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views after they are destroyed; binding must
        // not be read again until the next onCreateView.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        activity?.trackScreenName("registration_mail_password")
    }

    override fun onStart() {
        super.onStart()
        // Attached on every start, while the focus and editor listeners below are attached once
        // per created activity.
        binding.etEmail.onTextChanged(EmailTextChangedHandler(this))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.run {
            etEmail.setOnFocusChangeListener(EmailFocusListener(this@RegistrationFragment))
            etPassword.setOnFocusChangeListener(PasswordFocusListener(this@RegistrationFragment))
            etPasswordRetype.setOnFocusChangeListener(RetypePasswordFocusListener(this@RegistrationFragment))

            etPassword.setOnEditorActionListener(PasswordEditorActionListener(this@RegistrationFragment))
            etPasswordRetype.setOnEditorActionListener(PasswordRetypeEditorListener(this@RegistrationFragment))

        }

        // INVISIBLE keeps the link's layout space, so the surrounding layout does not shift.
        if (hideLoginButton) {
            binding.tvLogin.visibility = View.INVISIBLE
        }
        binding.tvLogin.run {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            onClick {
                activity?.apply {
                    // 102 is the request code of the login screen
                    startActivityForResult(Intent(this, LoginActivity::class.java), 102)
                }
            }
        }

        // The button lives inside the buttonHolder include of the layout.
        binding.buttonHolder.button.run {
            onClick {
                // isActive is false both when no job exists and when it has finished, so either
                // case leads to a fresh attempt.
                if (authClient?.isActive == true) {
                    authClient?.invokeOnCompletion(ErrorCallback(this@RegistrationFragment))
                } else {
                    attemptRegistration()
                }
            }
            // Prefills the email with the session user's unconfirmed address, but only when one
            // exists and is not empty.
            InjectorUtils.getSession().user?.let { user ->
                user.unconfirmedEmail?.let { email ->
                    if (email.isNotEmpty()) {
                        binding.etEmail.setText(email)
                    }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement RegistrationListener, otherwise this cast throws
        // ClassCastException on attach.
        listener = context as RegistrationListener
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bound to viewLifecycleOwner, so the handlers stop receiving updates once the view is
        // destroyed.
        viewModel.password.observe(viewLifecycleOwner, Observer(PasswordChangedHandler(this)))
        viewModel.passwordRetype.observe(viewLifecycleOwner, Observer(PasswordRetypeChangedHandler(this)))
    }

    /**
     * Chooses the message for a failed email check: "" gives the required-field message, while
     * "abc" gives the invalid-format message.
     */
    fun getEmailValidationError(): Int {
        return when {
            binding.etEmail.text().isEmpty() -> R.string.Form_ValidationError_RequiredFieldMissing
            else -> R.string.Form_ValidationError_InvalidEmailFormat
        }
    }

    // Handle onClick on the register button
    fun attemptRegistration() {
        // Trigger view model actions
        viewModel.password.value = binding.etPassword.text()
        // Assigning the values notifies the password observers registered in onViewCreated before
        // any validation below runs.
        viewModel.passwordRetype.value = binding.etPasswordRetype.text()

        // Nothing entered yet
        if (viewModel.email.value.isNullOrEmpty() && viewModel.password.value.isNullOrEmpty() && viewModel.passwordRetype.value.isNullOrEmpty()) {
            binding.run {
                // With every field empty, only the email error is shown, and it is the
                // required-field message because the email field is empty.
                showError(etEmail, tvEmailError, getEmailValidationError())
            }
            updateTitle(getString(R.string.Registration_Title))
            return
        }

        // First check if email is already in use
        binding.run {
            tvEmailError.run {
                // The "already in use" state is recognised by comparing the visible error text
                // with that string resource.
                if (visibility == View.VISIBLE && text.toString() == getString(R.string.Form_ValidationError_EmailAlreadyInUse)) {
                    activity?.apply {
                        val dialog = with(AlertDialog.Builder(this, R.style.AlertDialogTheme)) {
                            setTitle(R.string.Registration_Title)
                            setMessage(R.string.Form_ValidationError_EmailAlreadyInUse)
                            // Pressing OK runs EmailClearDialogListener; tapping outside does not
                            // close the dialog.
                            setPositiveButton(R.string.All_OkText, EmailClearDialogListener(this@RegistrationFragment))
                            create()
                        }
                        dialog.showWithDisabledOutsideTouch()
                    }
                    // Returns even if activity is null, so no further checks run while the email
                    // is marked as in use.
                    return
                }
            }
            // Then check if email has correct format
            if (!isValidEmail(etEmail.text())) {
                showError(etEmail, tvEmailError, getEmailValidationError())
                return
            }
        }
        // Only the retype check is shown in a dialog; its message depends on whether the retype
        // field is empty.
        if (!viewModel.isPasswordRetypeValid()) {
            activity?.apply {
                val dialog = with(AlertDialog.Builder(this, R.style.AlertDialogTheme)) {
                    setTitle(R.string.Dialog_Validation_Title)
                    when (binding.etPasswordRetype.text().isEmpty()) {
                        // passwordRetype is empty
                        true -> setMessage(R.string.Form_ValidationError_RequiredFieldMissing)
                        // passwords don't match
                        else -> setMessage(R.string.Form_ValidationError_PasswordsDontMatch)
                    }
                    // The OK button runs PasswordRetypeFocusListener.
                    setPositiveButton(R.string.All_OkText, PasswordRetypeFocusListener(this@RegistrationFragment))
                    create()
                }
                dialog.showWithDisabledOutsideTouch()
            }
            return
        }
        val email: String? = viewModel.email.value
        // Stops without any message when the view model holds no email, even if the field passed
        // the check above.
        if (email.isNullOrEmpty()) {
            return
        }
        // Unlike isValidEmail, this check matches the untrimmed view model value.
        val isValidEmail: Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()
        // Final gate, which also checks the password and repeats the retype check; the listener
        // receives the raw field texts, not the view model values.
        if (isValidEmail && viewModel.isPasswordValid() && viewModel.isPasswordRetypeValid()) {
            listener?.onRegistrationSubmitted(this, binding.etEmail.text(), binding.etPassword.text(), binding.etPasswordRetype.text())
        }
    }

    /**
     * Reverses showError; GONE collapses the message's layout space.
     */
    fun hideError(inputField: EditText, textErrorName: TextView) {
        inputField.clearErrorState()
        textErrorName.visibility = View.GONE
    }

} // RegistrationFragment
