/*
 * Hosts a form for first name, last name and e-mail, backed by UserProfileViewModel, and sends the
 * changes to the server through an RxJava chain. onCreate wires LiveData observers and click
 * handlers. onResume subscribes to each field's text changes and ties those subscriptions to
 * resumeScope. Saving goes through saveProfile, which validates the fields and then does one of
 * three things: it checks e-mail availability, shows an info dialog for Google logins, or calls
 * saveUserData directly. Results appear in dialogs shown through showWithDisabledOutsideTouch.
 * Leaving the screen with a changed name or e-mail asks for confirmation first.
 */
package ch.jalterix.profile.profil

import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Paint
import android.os.Bundle
import android.os.Handler
import android.util.Patterns
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.lottie.applyInsets
import app.lottie.markInvalid
import app.lottie.markValid
import app.lottie.textOf
import app.profile.handlers.CharSequenceToStringMapper
import app.profile.handlers.CheckEmailAvailabilityAction
import app.profile.handlers.DeleteProfileClickListener
import app.profile.handlers.EditProfileDismissListener
import app.profile.handlers.EditProfileDismissListener2
import app.profile.handlers.EditProfileErrorConsumer
import app.profile.handlers.EditProfileFinishClickListener
import app.profile.handlers.EditProfileNameConsumer
import app.profile.handlers.EditProfileResourceObserver
import app.profile.handlers.EditProfileSaveClickListener
import app.profile.handlers.EditProfileTextObserver
import app.profile.handlers.EmailFieldLambda
import app.profile.handlers.EmailInUseDismissListener
import app.profile.handlers.EmailValueSetter
import app.profile.handlers.EmptyResponseCallable
import app.profile.handlers.ErrorDismissListener
import app.profile.handlers.FirstNameConsumer
import app.profile.handlers.FirstNameFocusRunnable
import app.profile.handlers.FirstNameUpdater
import app.profile.handlers.GeneralErrorDismissListener
import app.profile.handlers.LastNameSyncLambda
import app.profile.handlers.NoDismissListener
import app.profile.handlers.PhoneVisibilityLambda
import app.profile.handlers.ProfileClickListener
import app.profile.handlers.ProfileFocusListener
import app.profile.handlers.ProfileTextMapper
import app.profile.handlers.RegisterResponsePredicate
import app.profile.handlers.ResidencyClickListener
import app.profile.handlers.ResidencyToggleLambda
import app.profile.handlers.SaveProfileClickListener
import app.profile.handlers.ShowSnackbarListener
import app.profile.handlers.StayOnPageListener
import app.profile.handlers.SwissResidencyNoClickListener
import app.profile.handlers.ToStringMapper
import app.profile.handlers.UserDataUpdater
import app.profile.handlers.UserDiffMapper
import app.profile.handlers.UserNotEqualPredicate
import app.profile.handlers.UserProfileViewModel
import app.profile.handlers.ValidationDismissListener
import app.profile.handlers.LastNameConsumer
import app.profile.handlers.UserProfileUpdateMapper
import com.jakewharton.rxbinding4.widget.textChanges
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.rx3.rxSingle
import com.yc.weatheralarm.LocaleHelper
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.fragments.dashboard.DashboardDialogActionListener
import com.yc.weatheralarm.logic.login.RegisterResponse
import com.yc.weatheralarm.model.User
import com.yc.weatheralarm.model.ParsedResult
import com.yc.weatheralarm.model.Resource
import com.yc.weatheralarm.model.trackScreenName
import com.yc.weatheralarm.showWithDisabledOutsideTouch
import com.yc.weatheralarm.util.InjectorUtils
import com.yc.weatheralarm.databinding.EditProfileBinding
import app.profile.extensions.activityScope
import app.profile.extensions.bindDisposable
import app.profile.extensions.resumeScope
import app.ui.ViewUtils.disableClickBriefly
import app.ui.ViewUtils.hideKeyboard

/**
 * Only onCreate assigns binding, so every other method and every handler built with this activity
 * assumes onCreate has already run.
 */
class EditProfileActivity : AppCompatActivity() {

    /**
     * Reading binding before onCreate assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var binding: EditProfileBinding
    /**
     * The first read asks ViewModelProvider for the instance scoped to this activity, which
     * survives configuration changes; later reads reuse the cached value.
     */
    val viewModel: UserProfileViewModel by
        lazy { ViewModelProvider(this).get(UserProfileViewModel::class.java) }
    /**
     * Holds the dialog that saveUserData shows, so its result callbacks and onStop can dismiss it.
     * It stays null until the first save, and each save replaces the reference.
     */
    var progressDialog: ProgressDialog? = null

    // The property getter already has the JVM name getViewModel.
    @JvmName("obtainViewModel")
    fun getViewModel(): UserProfileViewModel {
        // Every getViewModel() call in this class and its handlers returns the same lazily created
        // instance.
        return viewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditProfileBinding.inflate(layoutInflater)
        val view = binding.root
        applyInsets(this, view)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.UserEditProfileform_Title)

        // Passing this as the LifecycleOwner means the observers receive values only while the
        // activity is started, and they are removed when it is destroyed.
        getViewModel().firstNameData.observe(this, Observer(FirstNameUpdater(this)))
        getViewModel().userLiveData.observe(this, Observer(UserDataUpdater(this)))
        getViewModel().lastNameData.observe(this, Observer(LastNameSyncLambda(this)))
        getViewModel().swissResidencyData.observe(this, Observer(ResidencyToggleLambda(this)))
        getViewModel().emailData.observe(this, Observer(EmailFieldLambda(this)))

        getViewModel().confirmationPendingData.observe(this, Observer(PhoneVisibilityLambda(this)))

        binding.tvResidency.setOnClickListener(ResidencyClickListener(0, this))
        binding.tvSwissResidencyNo.setOnClickListener(SwissResidencyNoClickListener(this))
        // OR-ing the flag adds the underline and keeps the paint flags that were already set.
        binding.tvSecondaryLink.paintFlags = binding.tvSecondaryLink.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.tvSecondaryLink.setOnClickListener(ProfileClickListener(0, this))
        binding.saveButton.setOnClickListener(SaveProfileClickListener(this))
        binding.tvPrimaryLink.setOnClickListener(DeleteProfileClickListener(this))
        binding.tvPrimaryLink.paintFlags = binding.tvPrimaryLink.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.etEmailAddress.setOnFocusChangeListener(ProfileFocusListener(this))
        // The runnable goes onto the main thread's queue with a 100 ms delay, so it runs after
        // onCreate has returned rather than during it.
        Handler().postDelayed(FirstNameFocusRunnable(this), 100)
    }

    /**
     * Does nothing unless the session is a Google login. Otherwise the field can't take focus or
     * show a cursor but stays clickable, so a tap reaches ShowSnackbarListener with messageResId
     * instead of opening the keyboard. Nothing here restores the editable state.
     */
    fun lockFieldForGoogleLogin(activity: EditProfileActivity, text: EditText, messageResId: Int) {
        if (activity.getViewModel().isGoogleLogin()) {
            text.setFocusable(false)
            text.setFocusableInTouchMode(false)
            text.setCursorVisible(false)
            text.setClickable(true)
            text.setTextColor(activity.getColor(R.color.textSecondary))
            text.setOnClickListener(ShowSnackbarListener(activity, messageResId))
        }
    }

    /**
     * For a Google login the else branch always runs. For example, isValid = false still marks the
     * field valid and hides its label.
     */
    fun setFieldError(isValid: Boolean, text: EditText, view: TextView) {
        if (!isValid && !getViewModel().isGoogleLogin()) {
            markInvalid(text)
            view.setVisibility(View.VISIBLE)
        } else {
            markValid(text)
            view.setVisibility(View.GONE)
        }
    }

    /**
     * Shows a non-cancelable progress dialog, sends the changed profile, and then either finishes
     * with a result, shows the saved-e-mail dialog or shows an error dialog.
     */
    fun saveUserData() {
        progressDialog = ProgressDialog(this, 2132082698).apply {
            setCanceledOnTouchOutside(false)
            setCancelable(false)
            setMessage(getString(R.string.UserEditProfileform_SaveRunningText))
            setOnDismissListener(EditProfileDismissListener(this@EditProfileActivity))
            show()
        }
        // The session user is read before the request starts. loginEmail is read again once the
        // response arrives, so the e-mail check compares the state before the save with the state
        // after it.
        val user = InjectorUtils.getSession().user
        val viewModel = getViewModel()
        val currentUser = viewModel.currentUser
        // Sends the changed user data and falls back to an empty success when nothing had to be sent
        val single = Observable.fromCallable(EmptyResponseCallable())
            .filter(UserNotEqualPredicate(currentUser))
            .map(UserDiffMapper<User, User>(viewModel, currentUser))
            .flatMap(UserProfileUpdateMapper)
            .takeUntil(RegisterResponsePredicate).takeLast(1)
            .single(Resource.success(RegisterResponse()))
        // takeUntil passes items up to and including the first one the predicate accepts and then
        // completes. takeLast(1) keeps only the last of those, so single gets at most one item, or
        // none and then emits its default. The work runs on the io scheduler, and both callbacks
        // run on the main thread, where they touch views.
        bindDisposable(
            single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(success@{ resource: Resource<*> ->
                progressDialog?.dismiss()
                // The success path needs three things: a success status, non-null data and
                // isValid() returning true. Anything else falls through to the message check
                // below.
                if (resource.status.isSuccess) {
                    val data: ParsedResult? = resource.data as RegisterResponse?
                    if (data != null && data.isValid()) {
                        // A new login e-mail that differs from the stored (or unconfirmed) one still needs confirming
                        val emailChanged = if (user?.email != null) {
                            // For example, a stored e-mail "old" with loginEmail "new" counts as
                            // changed. A null loginEmail never counts.
                            user.email != InjectorUtils.getSession().loginEmail &&
                                InjectorUtils.getSession().loginEmail != null
                        } else {
                            // When user is null, user?.unconfirmedEmail is null too, so any
                            // non-null loginEmail counts as changed.
                            user?.unconfirmedEmail != InjectorUtils.getSession().loginEmail &&
                                InjectorUtils.getSession().loginEmail != null
                        }
                        if (emailChanged) {
                            showSavedEmailDialog()
                            return@success
                        }
                        // -1 is Activity.RESULT_OK, so the caller sees a successful edit.
                        setResult(-1)
                        finish()
                        return@success
                    }
                }
                // Only the exact message "no_internet_connection" picks the general error. Every
                // other failure, a null message included, is shown as an e-mail already in use.
                if (resource.message == "no_internet_connection") {
                    showGeneralErrorDialog(this)
                } else {
                    showEmailInUseDialog(this)
                }
            }, { e: Throwable ->
                progressDialog?.dismiss()
                // A thrown error skips the status checks and is logged through Timber. The user
                // then gets a generic retry dialog.
                timber.log.Timber.e(e)
                val builder = AlertDialog.Builder(this, 2132082698)
                builder.setTitle(R.string.General_Error_Title)
                builder.setMessage(R.string.All_Error_PleaseRetry)
                builder.setPositiveButton(android.R.string.ok, ErrorDismissListener(0))
                (builder.create()).showWithDisabledOutsideTouch()
            }),
            activityScope(this@EditProfileActivity)
        )
    }

    /**
     * Entry point of the save action: validates, hides the keyboard and picks the save path based
     * on whether the e-mail changed.
     */
    fun saveProfile() {
        disableClickBriefly(binding.saveButton)
        // The || chain stops at the first failing validator, so only that field's error label is
        // updated; later fields keep their previous label state. For a Google login the validators
        // still run, but the dialog is skipped.
        if ((!validateFirstName(binding.etFirstName.textOf()) ||
                !validateLastName(binding.etLastName.textOf()) ||
                !validateEmail(binding.etEmailAddress.textOf())) && !getViewModel().isGoogleLogin()
        ) {
            val builder = AlertDialog.Builder(this, 2132082698)
            builder.setTitle(R.string.UserEditProfileform_Title)
            builder.setMessage(R.string.Form_ValidationError_RequiredFieldMissing)
            builder.setPositiveButton(android.R.string.ok, ValidationDismissListener())
            (builder.create()).showWithDisabledOutsideTouch()
            return
        }
        hideKeyboard(this@EditProfileActivity, binding.saveButton)
        if (getViewModel().hasEmailChanged()) {
            if (!getViewModel().isGoogleLogin()) {
                // rxSingle runs the suspend call in a coroutine, by default on
                // Dispatchers.Default. The result or error then comes back on the main thread to
                // the two handlers.
                bindDisposable(
                    rxSingle { CheckEmailAvailabilityAction(getViewModel())() }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(EditProfileResourceObserver(this@EditProfileActivity), EditProfileErrorConsumer(this@EditProfileActivity)),
                    activityScope(this@EditProfileActivity)
                )
            } else {
                // Nothing is saved in this branch. Whatever happens next depends on the listener
                // behind the OK button.
                val builder = AlertDialog.Builder(this, 2132082698)
                builder.setTitle(R.string.Edit_Profile_Email_Change_Alert_Google_Info_Title)
                builder.setMessage(getString(R.string.Edit_Profile_Email_Change_Alert_Google_Info_Text))
                builder.setPositiveButton(android.R.string.ok, EditProfileSaveClickListener(this@EditProfileActivity))
                builder.setNegativeButton(R.string.General_No, NoDismissListener(0))
                (builder.create()).showWithDisabledOutsideTouch()
            }
        } else {
            saveUserData()
        }
    }

    /**
     * Any non-empty string passes, including one made only of spaces.
     */
    fun validateFirstName(firstName: String?): Boolean {
        val isValid = !firstName.isNullOrEmpty()
        setFieldError(isValid, binding.etFirstName, binding.tvNameErrorLabel)
        return isValid
    }

    fun validateLastName(lastName: String?): Boolean {
        val isValid = !lastName.isNullOrEmpty()
        setFieldError(isValid, binding.etLastName, binding.tvSurnameErrorLabel)
        return isValid
    }

    /**
     * isNullOrEmpty short-circuits, so the matcher never sees null. A value without an @ fails
     * Patterns.EMAIL_ADDRESS.
     */
    fun validateEmail(email: String?): Boolean {
        val isValid = !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
        setFieldError(isValid, binding.etEmailAddress, binding.tvEmailAddressErrorLabel)
        return isValid
    }

    /**
     * Calls super.onBackPressed directly, which skips this class's unsaved-changes prompt and
     * closes the screen even when there are edits.
     */
    fun dismissAndFinish(dialogInterface: DialogInterface) {
        dialogInterface.dismiss()
        super.onBackPressed()
    }

    /**
     * Runs before super.attachBaseContext, so the override is in place before the activity first
     * builds its resources. With fontScale at 1.0, sp text sizes ignore the system font setting.
     */
    override fun attachBaseContext(newBase: Context?) {
        // Ignore the system font scale
        val configuration = Configuration(newBase?.resources?.configuration)
        configuration.fontScale = 1.0f
        applyOverrideConfiguration(configuration)
        super.attachBaseContext(LocaleHelper.setLocale(newBase))
    }

    /**
     * Acts only on RESULT_OK (-1). Request code 2 reuses the saved-e-mail dialog, request code 3
     * shows the saved-password text, and any other code is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == -1) {
            when (requestCode) {
                2 -> {
                    showSavedEmailDialog()
                }
                3 -> {
                    val builder = AlertDialog.Builder(this, 2132082698)
                    builder.setTitle(R.string.UserEditProfileform_Title)
                    builder.setMessage(R.string.UserProfileform_Success_SavedPasswordText)
                    builder.setPositiveButton(android.R.string.ok, DashboardDialogActionListener(1))
                    (builder.create()).showWithDisabledOutsideTouch()
                }
            }
        }
    }

    /**
     * loginEmail is read at display time and put into the message. Its OK button goes to
     * EditProfileFinishClickListener.
     */
    private fun showSavedEmailDialog() {
        val builder = AlertDialog.Builder(this, 2132082698)
        builder.setTitle(R.string.UserEditProfileform_Title)
        builder.setMessage(getString(R.string.UserProfileform_Success_SavedMailText, InjectorUtils.getSession().loginEmail))
        builder.setPositiveButton(android.R.string.ok, EditProfileFinishClickListener(this))
        (builder.create()).showWithDisabledOutsideTouch()
    }

    /**
     * Compares only first name, last name and e-mail between the session user and
     * viewModel.currentUser. A change elsewhere, such as residency, leaves without a prompt.
     * userNonNull is used here, while saveUserData reads the nullable user.
     */
    override fun onBackPressed() {
        val user = InjectorUtils.getSession().userNonNull
        if (user.firstName == getViewModel().currentUser.firstName &&
            user.lastName == getViewModel().currentUser.lastName &&
            user.email == getViewModel().currentUser.email
        ) {
            super.onBackPressed()
            return
        }
        val builder = AlertDialog.Builder(this, 2132082698)
        builder.setTitle(R.string.Form_Alert_SaveConfirmation_Title)
        builder.setMessage(getString(R.string.Form_Alert_SaveConfirmation_Message))
        builder.setPositiveButton(R.string.General_Yes, EditProfileDismissListener2(this))
        builder.setNegativeButton(R.string.General_No, StayOnPageListener(this))
        (builder.create()).showWithDisabledOutsideTouch()
    }

    /**
     * The toolbar up arrow goes through onBackPressed, so it gets the same unsaved-changes prompt.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(menuItem)
    }

    /**
     * These subscriptions are tied to resumeScope and built again on every resume. rxbinding's
     * textChanges emits the current text as soon as it is subscribed, so each handler runs once
     * per resume with the existing value.
     */
    override fun onResume() {
        super.onResume()
        bindDisposable(
            binding.etFirstName.textChanges().map(ToStringMapper).doOnNext(EditProfileNameConsumer(this@EditProfileActivity)).subscribe(FirstNameConsumer(this@EditProfileActivity)),
            resumeScope(this@EditProfileActivity)
        )
        bindDisposable(
            binding.etLastName.textChanges().map(CharSequenceToStringMapper).doOnNext(EditProfileTextObserver(this@EditProfileActivity)).subscribe(LastNameConsumer(this@EditProfileActivity)),
            resumeScope(this@EditProfileActivity)
        )
        bindDisposable(
            binding.etEmailAddress.textChanges().map(ProfileTextMapper).subscribe(EmailValueSetter(this@EditProfileActivity)),
            resumeScope(this@EditProfileActivity)
        )
        trackScreenName("edit_account")
        // Reapplies the stored locale each time the activity returns to the foreground.
        LocaleHelper.setLocale(this)
    }

    /**
     * Closes the progress dialog when the activity stops, which also fires its dismiss listener.
     * The request bound to activityScope isn't touched here.
     */
    override fun onStop() {
        val dialog = progressDialog
        if (dialog != null) {
            dialog.dismiss()
        }
        super.onStop()
    }

    companion object {
        /** Opens the edit-profile screen. */
        @JvmStatic
        fun start(activity: android.app.Activity) {
            // Starts the screen with startActivity, without a request code or extras.
            activity.startActivity(Intent(activity, EditProfileActivity::class.java))
        }

        /**
         * Called from saveUserData for any failed result whose message isn't
         * "no_internet_connection".
         */
        @JvmStatic
        fun showEmailInUseDialog(activity: EditProfileActivity) {
            val builder = AlertDialog.Builder(activity, 2132082698)
            builder.setTitle(R.string.UserChangeMailform_Title)
            builder.setMessage(R.string.Form_ValidationError_EmailAlreadyInUse)
            builder.setPositiveButton(R.string.All_OkText, EmailInUseDismissListener())
            (builder.create()).showWithDisabledOutsideTouch()
        }

        /**
         * Called from saveUserData when the failed result's message is exactly
         * "no_internet_connection".
         */
        @JvmStatic
        fun showGeneralErrorDialog(activity: EditProfileActivity) {
            val builder = AlertDialog.Builder(activity, 2132082698)
            builder.setTitle(R.string.General_Error_Title)
            builder.setMessage(R.string.General_Error_Text)
            builder.setPositiveButton(R.string.All_OkText, GeneralErrorDismissListener())
            (builder.create()).showWithDisabledOutsideTouch()
        }
    }
}
