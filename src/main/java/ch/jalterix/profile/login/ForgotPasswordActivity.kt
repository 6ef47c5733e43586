/*
 * Lets a user request a password reset for an email address. The view model's email LiveData
 * drives the inline error styling. A button click validates the typed address and then runs
 * ResetUserPasswordUseCase off the main thread. The address is seeded from saved state or the
 * intent extras under "bundle_email". The text field is also copied into the view model's
 * savedEmail on stop and restored from it on start. The loading state locks the button while the
 * request runs and is cleared in a finally block, so it resets even when the call throws or the
 * coroutine is cancelled.
 */
package ch.jalterix.profile.login

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.yc.weatheralarm.R

import com.yc.weatheralarm.model.trackScreenName
import com.yc.weatheralarm.showWithDisabledOutsideTouch
import com.yc.weatheralarm.databinding.ActivityForgotPasswordBinding
import app.lottie.applyContentView
import app.lottie.getTextString
import app.lottie.setError
import app.lottie.setNoError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import login.AlertDismissListener
import login.EmailEditorActionListener
import login.EmailFocusListener
import login.ForgotPasswordViewModel
import login.isEmailValid
import com.yc.weatheralarm.model.Status
import com.yc.weatheralarm.usecases.user.ResetUserPasswordUseCase
import app.ui.BundleUtils
import app.lottie.ViewUtils
import app.ui.StringUtils

class ForgotPasswordActivity : AppCompatActivity(), View.OnClickListener {
    val viewModel: ForgotPasswordViewModel by lazy {
        ViewModelProvider(this).get(ForgotPasswordViewModel::class.java)
    }

    lateinit var binding: ActivityForgotPasswordBinding

    /**
     * Fixes fontScale at 1.0, so the system font-size setting does not scale this screen's text.
     */
    override fun attachBaseContext(newBase: Context?) {
        val override = Configuration(newBase?.resources?.configuration)
        override.fontScale = 1.0f
        applyOverrideConfiguration(override)
        super.attachBaseContext(newBase)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForgotPasswordBinding.inflate(layoutInflater)
        applyContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = getString(com.yc.weatheralarm.core.R.string.Loginform_ForgetPasswordText)

        binding.button.setOnClickListener(this)

        // Re-validates on every email change, reading the current LiveData value. An empty field
        // shows the required-field message and anything else invalid shows the format message,
        // e.g. "" gives required and "abc" gives invalid format.
        viewModel.email.observe(this) {
            val valid = viewModel.email.value!!.isEmailValid()

            if (!valid) {
                // The message is chosen from the field's text, not from the LiveData value.
                val error = if (binding.etEmail.getTextString().isEmpty())
                    com.yc.weatheralarm.core.R.string.Form_ValidationError_RequiredFieldMissing
                else
                    com.yc.weatheralarm.core.R.string.Form_ValidationError_InvalidEmailFormat

                binding.etEmail.setError()
                binding.errorText.setText(error)
                binding.errorText.isVisible = true
            } else {
                binding.etEmail.setNoError()
                binding.errorText.isVisible = false
            }
        }

        binding.etEmail.setOnFocusChangeListener(EmailFocusListener(this))
        binding.etEmail.setOnEditorActionListener(EmailEditorActionListener(this))

        // Prefill the email from the saved state or the intent extras
        val email = StringUtils.nullToEmpty(BundleUtils.getString(savedInstanceState, intent.extras, "bundle_email"))
        // Prefills only a non-empty value, so an absent key shows no error at first. Setting the
        // LiveData makes the observer validate the prefilled address as soon as the activity
        // starts.
        if (email.isNotEmpty()) {
            binding.etEmail.setText(email)
            viewModel.email.value = email
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }

    override fun onResume() {
        super.onResume()
        this.trackScreenName("password_forgot")
    }

    override fun onStart() {
        super.onStart()

        // Restores the text that onStop stashed in savedEmail, but only when it holds more than
        // whitespace.
        if (viewModel.savedEmail.isNotBlank())
            binding.etEmail.setText(viewModel.savedEmail)
    }

    override fun onStop() {
        super.onStop()
        // A null field text is stored as an empty string, so the blank check in onStart skips it.
        viewModel.savedEmail = binding.etEmail.getTextString() ?: ""
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.button -> {
                ViewUtils.hideKeyboard(binding.etEmail)

                val email = binding.etEmail.getTextString()
                viewModel.email.value = email

                // An empty field gets a dialog instead of only the inline error.
                if (viewModel.email.value.isNullOrEmpty()) {
                    showErrorDialog(
                        com.yc.weatheralarm.core.R.string.All_WeatherAlarmText,
                        com.yc.weatheralarm.core.R.string.Form_ValidationError_RequiredFieldMissing
                    )
                    return
                }

                // An invalid format returns silently, because setting the value above already made
                // the observer show the inline error.
                if (!viewModel.email.value.isNullOrEmpty() && !viewModel.email.value!!.isEmailValid()) {
                    return
                }

                setLoading(true)
                // The use case runs on the IO dispatcher, and the result is handled back on the
                // lifecycle scope's main thread, where finish and the dialog are safe to call. Any
                // non-success status is shown as one generic reset error.
                lifecycleScope.launch {
                    try {
                        val result = withContext(Dispatchers.IO) {
                            ResetUserPasswordUseCase().invoke(email)
                        }
                        if (result.status == Status.SUCCESS) {
                            finish()
                        } else {
                            showErrorDialog(
                                com.yc.weatheralarm.core.R.string.All_WeatherAlarmText,
                                com.yc.weatheralarm.core.R.string.Loginform_ForgetPasswordError
                            )
                        }
                    } finally {
                        // Runs on success, on failure and on an exception, so the button is
                        // enabled again and the spinner hidden in every case.
                        setLoading(false)
                    }
                }
            }
        }
    }

    /**
     * Shows the progress bar and disables the button together, which blocks a second request while
     * one is running.
     */
    private fun setLoading(loading: Boolean) {
        if (loading) {
            binding.progressBar.isVisible = true
            binding.button.isEnabled = false
        } else {
            binding.progressBar.isVisible = false
            binding.button.isEnabled = true
        }
    }

    /**
     * Title and message are string resource IDs. The OK button uses AlertDismissListener.
     */
    private fun showErrorDialog(title: Int, message: Int) {
        AlertDialog.Builder(this, R.style.MainNearAlertDialog)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, AlertDismissListener())
            .create()
            .showWithDisabledOutsideTouch()
    }
}
