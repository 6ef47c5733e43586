/*
 * Lets the user type a new e-mail address and submit it, checking it before any request is made. A
 * tap on the submit button stores the field's text in the view model, then checks the stored
 * value: if it is empty, a required-field dialog is shown. If it is non-empty and matches
 * Patterns.EMAIL_ADDRESS, loading is shown and changeEmail is subscribed with result and error
 * handlers bound to this activity. An observer set in onCreate shows an inline error whenever the
 * stored value fails the pattern. The font scale is pinned to 1.0.
 */
package ch.jalterix.profile.profil

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.util.Patterns
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.yc.weatheralarm.databinding.ChangeEmailBinding
import app.lottie.ViewUtils
import app.profile.handlers.ChangeEmailResourceObserver
import app.profile.handlers.DialogDismissListener
import app.profile.handlers.EmailEditorActionListener
import app.profile.handlers.EmailFocusChangeListener
import app.profile.handlers.EmailViewModel
import app.profile.handlers.ErrorDialogListener
import app.profile.handlers.SubscribeErrorAction
import com.yc.weatheralarm.LocaleHelper
import com.yc.weatheralarm.showWithDisabledOutsideTouch
import com.yc.weatheralarm.core.R
import app.profile.extensions.addToLifecycle
import app.profile.extensions.lifecycleScopeOf

class ChangeEmailActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Assigned in onCreate; setLoading and onClick read it, so they must not run before onCreate.
     */
    lateinit var binding: ChangeEmailBinding

    /**
     * ViewModelProvider is not reached until first use, so the provider is created after the
     * activity exists and keeps the same instance across configuration changes.
     */
    val viewModel: EmailViewModel by lazy {
        ViewModelProvider(this)[EmailViewModel::class.java]
    }

    fun showConnectErrorDialog() {
        AlertDialog.Builder(this, 2132082698)
            .setTitle(R.string.UserChangeMailform_Title)
            .setMessage(R.string.All_ConnectErrorText)
            .setPositiveButton(android.R.string.ok, ErrorDialogListener(0))
            .create()
            .showWithDisabledOutsideTouch()
    }

    /**
     * Turning off clicks during loading stops a second tap from starting another change request
     * while one is running.
     */
    fun setLoading(isLoading: Boolean) {
        with(binding) {
            if (isLoading) {
                progressBar.visibility = View.VISIBLE
                submitButton.isClickable = false
            } else {
                progressBar.visibility = View.GONE
                submitButton.isClickable = true
            }
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // The incoming configuration is copied so only fontScale differs, and it is applied before
        // super.attachBaseContext so the wrapped context's resources are built with it.
        val configuration = Configuration(newBase?.resources?.configuration)
        configuration.fontScale = 1.0f // Default font scaler size
        applyOverrideConfiguration(configuration)
        super.attachBaseContext(newBase)
    }

    override fun onClick(v: View?) {
        // Submit button
        if (v?.id == 2131362470) {
            ViewUtils.hideKeyboard(binding.etEmail)
            // The checks below read the value back from emailLiveData, not from the field.
            viewModel.updateEmail(ViewUtils.textOf(binding.etEmail))

            // An empty or null value leads to the dialog below; a non-empty one that fails the
            // pattern, such as "a@b" with no dot in its domain, shows neither dialog nor request.
            if (!viewModel.emailLiveData.value.isNullOrEmpty()) {
                val inputEmail = viewModel.emailLiveData.value
                if (!inputEmail.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(inputEmail).matches()) {
                    setLoading(true)

                    // The text is read again from the field; the disposable is handed to
                    // addToLifecycle with this activity's scope.
                    val disposable = viewModel.changeEmail(ViewUtils.textOf(binding.etEmail))
                        .subscribe(ChangeEmailResourceObserver(this), SubscribeErrorAction(this))
                    disposable.addToLifecycle(lifecycleScopeOf(this))
                }
            } else {
                AlertDialog.Builder(this, 2132082698)
                    .setTitle(getString(R.string.UserChangeMailform_Title))
                    .setMessage(R.string.Form_ValidationError_RequiredFieldMissing)
                    .setPositiveButton(android.R.string.ok, DialogDismissListener())
                    .create()
                    .showWithDisabledOutsideTouch()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ChangeEmailBinding.inflate(layoutInflater)

        ViewUtils.applyInsets(this, binding.root)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setTitle(R.string.UserChangeMailform_Title)
        }

        binding.submitButton.setOnClickListener(this)

        // Shows a validation message when the entered e-mail is not valid
        viewModel.emailLiveData.observe(this) {
            // Runs on every change of emailLiveData, including the first value set from onClick.
            if (!Patterns.EMAIL_ADDRESS.matcher(viewModel.emailLiveData.value).matches()) {
                // The message depends on the field's text, not the stored value: "" gives
                // RequiredFieldMissing, while "abc" gives InvalidEmailFormat.
                val message = if (ViewUtils.textOf(binding.etEmail).length == 0) {
                    R.string.Form_ValidationError_RequiredFieldMissing
                } else {
                    R.string.Form_ValidationError_InvalidEmailFormat
                }
                ViewUtils.markError(binding.etEmail)
                binding.errorText.setText(message)
                binding.errorText.visibility = View.VISIBLE
            }
        }

        binding.etEmail.onFocusChangeListener = EmailFocusChangeListener(this)

        binding.etEmail.setOnEditorActionListener(EmailEditorActionListener(this))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            // The action bar's up arrow acts like back, and returning true marks the item as
            // handled.
            android.R.id.home ->   {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, not only on creation.
        LocaleHelper.setLocale(this)
    }
}
