/*
 * Runs a two-step registration flow: the first fragment collects email and passwords, the second
 * collects name, terms and residency, and both report back through listener interfaces that this
 * activity implements. Their answers build up in one User object, which is passed as a parcelable
 * to the second step before submission starts under a blocking progress dialog in lifecycleScope.
 * Results from started activities are dispatched by request code in onActivityResult. Font scale
 * and locale are fixed when the base context is attached, and the locale is applied again on every
 * resume.
 */
package ch.jalterix.profile.registration

import com.yc.weatheralarm.R
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import ch.jalterix.profile.profil.ProfileActivity
import com.yc.weatheralarm.LocaleHelper
import com.yc.weatheralarm.model.User
import com.yc.weatheralarm.model.UserAddress
import com.yc.weatheralarm.showWithDisabledOutsideTouch
import com.yc.weatheralarm.databinding.RegUiActivityRegistrationBinding
import timber.log.Timber
import kotlinx.coroutines.launch
import app.registration.ui.BaseFragment
import app.registration.ui.DismissDialogListener
import app.registration.ui.ExitCancelListener
import app.registration.ui.ExitConfirmListener
import app.registration.ui.ProgressDismissListener
import app.registration.ui.RegistrationSubmitCoroutine

class RegistrationActivity : AppCompatActivity(), RegistrationFragment.RegistrationListener,
	RegistrationFragment2.ResidencyListener {

	private lateinit var binding: RegUiActivityRegistrationBinding

	/**
	 * A single shared instance, so values from step one are still present when step two adds its
	 * own and submits.
	 */
	private val user = User()

	/**
	 * Holds the dialog currently shown; while it is non-null, showProgressDialog hands it back
	 * instead of creating another.
	 */
	var progressDialog: ProgressDialog? = null

	/**
	 * With isInBackStack set, back returns to the previous step using the two pop animations.
	 */
	fun showFragment(fragment: BaseFragment, isInBackStack: Boolean = false) {
		val transaction = supportFragmentManager.beginTransaction()

		// The arguments are enter, exit, pop-enter and pop-exit, so popping slides the steps back
		// the opposite way.
		transaction.setCustomAnimations(
			R.anim.slide_in_from_right,
			R.anim.slide_out_to_left,
			R.anim.slide_in_from_left,
			R.anim.slide_out_to_right
		)

		transaction.replace(R.id.registration_containerView, fragment)
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)

		if (isInBackStack) {
			transaction.addToBackStack(null)
		}

		transaction.commit()
	}

	fun showErrorDialog() {
		val builder = AlertDialog.Builder(this, R.style.DialogTheme)
		builder.setTitle(R.string.General_Error_Title)
		builder.setMessage(R.string.General_Error_Text)
		builder.setPositiveButton(android.R.string.ok, DismissDialogListener())

		(builder.create()).showWithDisabledOutsideTouch()
	}

	/**
	 * An existing dialog is returned unchanged, so textResId only takes effect when a new dialog
	 * is created.
	 */
	fun showProgressDialog(textResId: Int): ProgressDialog {
		var dialog = progressDialog

		if (dialog == null) {
			dialog = ProgressDialog(this, R.style.DialogTheme).apply {
				setCanceledOnTouchOutside(false)
				setCancelable(false)
				setMessage(getString(textResId))

				show()

				setOnDismissListener(ProgressDismissListener(this@RegistrationActivity))
			}
		}

		return dialog
	}

	/**
	 * Forcing fontScale to 1.0 keeps text sizes fixed whatever the system font size is. The
	 * override is applied before super.attachBaseContext because it has to be in place before
	 * resources are first created.
	 */
	override fun attachBaseContext(newBase: Context?) {
		// Ignore the system font scale
		val configuration = Configuration(newBase?.resources?.configuration).apply {
			fontScale = 1.0f
		}
		applyOverrideConfiguration(configuration)

		super.attachBaseContext(LocaleHelper.setLocale(newBase))
	}

	override fun onRegistrationSubmitted(
		currentFragment: RegistrationFragment, email: String,
		password: String, passwordRetype: String
	) {
		// The step-one values are stored on the shared user before it is parcelled, so step two
		// receives them.
		user.email = email
		user.password = password
		user.passwordConfirmed = passwordRetype

		val arguments = Bundle().apply {
			putParcelable("bundle_user", user)
		}
		val registration2 = RegistrationFragment2().apply { this.arguments = arguments }

		showFragment(registration2, true)
	}

	override fun onResidencyConfirmed(
		currentFragment: RegistrationFragment2,
		name: String, surname: String,
		termsAccepted: Boolean, hasSwissResidency: User.SwissResidencyType
	) {
		user.firstName = name
		user.lastName = surname
		user.has_swiss_residency = hasSwissResidency

		progressDialog = showProgressDialog(R.string.Registration_RegisterRunningText)
		// termsAccepted is passed to the submitter rather than stored on the user. The coroutine
		// is tied to this activity's lifecycle and is cancelled when the activity is destroyed.
		lifecycleScope.launch { RegistrationSubmitCoroutine(user, this@RegistrationActivity, termsAccepted).submit() }
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)

		// Results other than RESULT_OK are ignored for every request code.
		if (resultCode == RESULT_OK) {
			when (requestCode) {
				// Passes success back to whichever activity started registration, then closes.
				101 -> {
					setResult(RESULT_OK)
					finish()
				}

				// Closes registration and opens the profile screen in its place.
				102 -> {
					finish()

					ProfileActivity.Launcher.start(this)
				}

				// The loading dialog is shown only when the returned extras contain an address.
				108 -> {
					val extras = data?.extras
					val newCityAddress = extras?.getParcelable<UserAddress>("bundle_user_address")

					Timber.d("Address: $newCityAddress")

					if (newCityAddress != null) {
						progressDialog = showProgressDialog(R.string.UserProfileform_LoadingText)
					}
				}
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		val view = layoutInflater.inflate(R.layout.reg_ui_activity_registration, null, false)

		binding = RegUiActivityRegistrationBinding.bind(view)

		setContentView(binding.root)
		setSupportActionBar(binding.toolbarLayout.toolbar)

		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		supportActionBar?.setTitle(R.string.Registration_Title)

		// The double negation passes the extra through unchanged: a missing extra gives false, so
		// the first step shows its login button.
		val showLoginButton = !intent.getBooleanExtra("hide_login_button", false)

		// After a recreation, the fragment manager restores the current step itself, so the first
		// step is added only on a fresh start.
		if (savedInstanceState == null) {
			val registrationFragment = RegistrationFragment().apply {
				arguments = Bundle().apply {
					putBoolean("hide_login_button", !showLoginButton)
				}
			}
			// The first step is not put on the back stack, so back from it leaves the activity.
			showFragment(registrationFragment)
		}
	}

	override fun onCreateOptionsMenu(menu: Menu?): Boolean {
		menuInflater.inflate(R.menu.registration, menu)

		return super.onCreateOptionsMenu(menu)
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		val result: Boolean

		// The toolbar's up arrow behaves the same as the back button.
		if (item.itemId == android.R.id.home) {
			onBackPressed()
			result = true
		} else if (item.itemId == R.id.menu_item_registration_cancel) {
			// Cancel asks for confirmation in a dialog that outside taps cannot dismiss.
			findViewById<View>(R.id.menu_item_registration_cancel).performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)

			val builder = AlertDialog.Builder(this, R.style.DialogTheme)
			builder.setTitle(R.string.Form_Alert_ExitConfirmation_Title)
			builder.setMessage(R.string.Form_Alert_ExitConfirmation_Message)
			builder.setPositiveButton(
				R.string.Form_Alert_ExitConfirmation_Action_Confirm,
				ExitConfirmListener(this)
			)
			builder.setNegativeButton(
				R.string.Form_Alert_ExitConfirmation_Action_Cancel,
				ExitCancelListener()
			)
			(builder.create()).showWithDisabledOutsideTouch()

			result = true
		} else {
			result = super.onOptionsItemSelected(item)
		}

		return result
	}

	override fun onResume() {
		super.onResume()

		LocaleHelper.setLocale(this)
	}

	companion object {

		/**
		 * Has the same value as Activity.RESULT_CANCELED.
		 */
		const val RESULT_NONE = 0
	}
}
