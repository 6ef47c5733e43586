/*
 * Collects a new password and its repetition, checks them through PasswordFormViewModel and
 * submits in a coroutine bound to the activity's lifecycle. Focus and editor-action listeners from
 * the handlers package react while typing, LiveData observers react to value changes, and
 * passwordError and confirmPasswordError choose which message applies. onClick copies both fields
 * into the view model before checking, and setLoading locks the button while ChangePasswordSubmit
 * runs. showErrorDialog builds the error dialogs from a title and a message resource.
 */
package ch.jalterix.profile.profil

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.lottie.ViewUtils
import app.profile.handlers.ChangePasswordButtonClick
import app.profile.handlers.ChangePasswordSubmit
import app.profile.handlers.PasswordConfirmEditorListener
import app.profile.handlers.PasswordConfirmFieldLambda
import app.profile.handlers.PasswordConfirmFocusListener
import app.profile.handlers.PasswordEditorListener
import app.profile.handlers.PasswordFocusListener
import app.profile.handlers.PasswordFormViewModel
import app.profile.handlers.ProfileFieldUpdateLambda
import com.yc.weatheralarm.core.R as CoreR
import com.yc.weatheralarm.databinding.ActivityChangePasswordBinding
import com.yc.weatheralarm.showWithDisabledOutsideTouch
import kotlinx.coroutines.launch
import login.AlertDismissListener

/**
 * Sets a new password: password and repetition are checked as they are left, and the button
 * saves the password through the user profile. Started for result by the edit-profile screen.
 */
class ChangePasswordActivity : AppCompatActivity() {

    lateinit var binding: ActivityChangePasswordBinding

    /**
     * Created on first access; ViewModelProvider keeps the same instance across configuration
     * changes, so entered values survive a rotation.
     */
    val viewModel: PasswordFormViewModel by lazy {
        ViewModelProvider(this).get(PasswordFormViewModel::class.java)
    }

    // The property getter already has the JVM name getViewModel.
    @JvmName("obtainViewModel")
    fun getViewModel(): PasswordFormViewModel = viewModel

    /** Message for an invalid password: missing, or too weak. */
    val passwordError: Int
        get() = if (viewModel.password.value.isNullOrEmpty()) {
            // Example: a null or empty password gives the required-field message, and any typed
            // text such as "abc" gives the password rule text.
            CoreR.string.Form_ValidationError_RequiredFieldMissing
        } else {
            CoreR.string.UserChangePasswordform_PasswordText
        }

    /** Message for an invalid repetition: missing, or different from the password. */
    val confirmPasswordError: Int
        get() = if (viewModel.passwordConfirmation.value.isNullOrEmpty()) {
            // A null or empty repetition gives the required-field message; any other text gives
            // the mismatch message.
            CoreR.string.Form_ValidationError_RequiredFieldMissing
        } else {
            CoreR.string.Form_ValidationError_PasswordsDontMatch
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangePasswordBinding.inflate(layoutInflater)
        ViewUtils.applyInsets(this, binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(CoreR.string.UserChangePasswordform_Title)

        // Focus and editor-action listeners on both fields give feedback before the button is
        // pressed.
        binding.etPasswordInput.onFocusChangeListener = PasswordFocusListener(this)
        binding.etPasswordInput.setOnEditorActionListener(PasswordEditorListener(this))
        binding.etPasswordConfirmInput.onFocusChangeListener = PasswordConfirmFocusListener(this)
        binding.etPasswordConfirmInput.setOnEditorActionListener(PasswordConfirmEditorListener(this))

        // Each observer runs whenever its field's value in the view model changes, including the
        // writes made in onClick.
        viewModel.password.observe(this, Observer(ProfileFieldUpdateLambda(0, this)))
        viewModel.passwordConfirmation.observe(this, Observer(PasswordConfirmFieldLambda(0, this)))

        // Built once and invoked for every tap on the button.
        val clickHandler = ChangePasswordButtonClick(this, binding.button)
        binding.button.setOnClickListener { clickHandler(it) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                // Up in the action bar is handled like back, so any registered back callbacks run.
                onBackPressedDispatcher.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    /** Checks both fields and saves the password when they are valid. */
    fun onClick(v: View) {
        ViewUtils.hideKeyboard(v)
        // Fields are copied into the view model first, so the checks and the error getters work on
        // the text as typed now.
        viewModel.password.value = ViewUtils.textOf(binding.etPasswordInput)
        viewModel.passwordConfirmation.value = ViewUtils.textOf(binding.etPasswordConfirmInput)
        // Short-circuit: if the password is invalid, the repetition is not checked; either failure
        // returns without saving.
        if (!viewModel.isPasswordValid() || !viewModel.isConfirmationValid()) {
            return
        }
        // The button is locked before the launch, so a second tap cannot start a second save;
        // lifecycleScope cancels the coroutine when the activity is destroyed.
        setLoading(isLoading = true)
        lifecycleScope.launch { ChangePasswordSubmit(this@ChangePasswordActivity).invoke() }
    }

    fun setLoading(isLoading: Boolean) {
        // Both views switch together: a visible progress bar means a disabled button, and false
        // restores the button.
        binding.progressBar.isVisible = isLoading
        binding.button.isEnabled = !isLoading
    }

    fun showErrorDialog(title: Int, message: Int) {
        // The positive button closes the dialog through AlertDismissListener; title and message
        // are resource ids given by the caller.
        AlertDialog.Builder(this, 2132082698)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(CoreR.string.All_OkText, AlertDismissListener())
            .create()
            .showWithDisabledOutsideTouch()
    }
}
