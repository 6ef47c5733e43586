/*
 * Hosts the profile screen: it checks the session on creation, sends the user to login if needed,
 * shows ProfileOverviewFragment, and routes activity results back into that fragment. Camera and
 * gallery results become background Rx pipelines whose success and error consumers act on the
 * fragment. Residency results either show a saved dialog or trigger a residency update. Intent
 * extras written by Launcher decide which one-off dialog appears on start. The registered flag,
 * set when login returns, makes back navigation broadcast a login event, and the locale is applied
 * on attach and again on every resume.
 */
package ch.jalterix.profile.profil

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.profile.handlers.CopyUriTask
import app.profile.handlers.PictureResultMapper
import app.profile.handlers.ProfileCallbackHost
import app.profile.handlers.ProfileErrorConsumer
import app.profile.handlers.ResourceSuccessConsumer
import app.profile.handlers.SaveFileCompleteAction
import app.profile.handlers.SaveFileErrorConsumer
import app.profile.handlers.SaveFileRunnable
import app.profile.handlers.updateResidency
import app.profile.handlers.UploadErrorConsumer
import app.profile.handlers.UploadSuccessConsumer
import app.profile.handlers.UriResultMapper
import app.profile.handlers.WelcomeDialogListener
import app.lifecycle.disposables.addTo
import app.lifecycle.disposables.lifecycleDisposable
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.rx3.rxSingle
import com.yc.weatheralarm.R
import com.yc.weatheralarm.databinding.ActivityProfileBinding
import ch.jalterix.profile.login.LoginActivity
import com.yc.weatheralarm.LocaleHelper
import com.yc.weatheralarm.core.R as CoreR
import com.yc.weatheralarm.fragments.detail.location.helpers.FloatButtonDialogListener
import com.yc.weatheralarm.model.residency.Residency
import com.yc.weatheralarm.showWithDisabledOutsideTouch
import com.yc.weatheralarm.util.InjectorUtils
import java.util.Objects

class ProfileActivity : AppCompatActivity(), ProfileCallbackHost {

    /**
     * Assigned in onCreate before any other member reads it; the result handling below looks the
     * fragment up in this layout's fragmentContainer.
     */
    lateinit var binding: ActivityProfileBinding
    /**
     * Becomes true only when request 102 (the login started in onCreate) returns RESULT_OK, and
     * stays true for this instance; onBackPressed reads it.
     */
    var registered = false

    /**
     * Entry points that record where the profile was opened from as boolean extras, which onCreate
     * reads back.
     */
    object Launcher {
        fun start(context: Context, fromRegistration: Boolean? = false, fromResidency: Boolean? = false) {
            val intent = Intent(context, ProfileActivity::class.java)
            // Only one extra is ever written and registration wins, so start(ctx, true, true) puts
            // only from_registration and leads to the welcome dialog, not the residency one.
            if (fromRegistration == true) intent.putExtra("from_registration", fromRegistration)
            else if (fromResidency == true) intent.putExtra("from_residency", fromResidency)
            context.startActivity(intent)
        }

        /** Opens the profile for a result under [requestCode]. */
        fun startWithRequest(activity: android.app.Activity, fromRegistration: Boolean?, requestCode: Int) {
            val intent = Intent(activity, ProfileActivity::class.java)
            // Unlike start, there is no residency origin here; a null or false fromRegistration
            // leaves the intent without extras.
            if (fromRegistration == true) intent.putExtra("from_registration", fromRegistration)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From here on the user must be logged in
        if (!InjectorUtils.getSessionHolder().isUserLoggedIn() && !InjectorUtils.getSessionHolder().isInRegistration()) {
            // Setup below still runs while login is in front; its answer comes back through
            // onActivityResult under 102, where a cancel closes this screen too.
            startActivityForResult(Intent(this, LoginActivity::class.java), 102)
        }
        InjectorUtils.getLocaleContext(this)
        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarBinding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(CoreR.string.Profile_Header_Title)

        if (savedInstanceState == null) {
            val profileOverviewFragment = ProfileOverviewFragment()
            supportFragmentManager.beginTransaction().apply {
                // The overview fragment is added only on a fresh start; after recreation the
                // one restored in the container is kept.
                replace(R.id.fragmentContainer, profileOverviewFragment, null)
            }.commit()
        }

        // from_residency is tested first, so an intent carrying both flags shows the residency
        // dialog; nothing is shown once the activity is finishing.
        if ((intent.getBooleanExtra("from_registration", false) || intent.getBooleanExtra("from_residency", false)) && !isFinishing) {
            if (intent.getBooleanExtra("from_residency", false)) {
                showResidencySavedDialog()
            } else {
                showWelcomeDialog()
            }
        }

        // Checked separately from the two origin flags, so this extra opens the welcome dialog
        // even without either of them.
        if (intent.getBooleanExtra("show_welcome_dialog", false)) {
            showWelcomeDialog()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_profile, menu)
        // The remove-ads entry is inflated with the menu but is always hidden on this screen.
        menu?.findItem(R.id.menu_item_remove_ads)?.isVisible = false
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        // The toolbar up arrow goes through onBackPressed, so the login broadcast there also fires
        // for it.
        android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    /**
     * Part of ProfileCallbackHost; request code 15 ties the camera result to the save branch in
     * onActivityResult.
     */
    override fun startCameraIntent(cameraIntent: Intent) {
        startActivityForResult(cameraIntent, 15, null)
    }

    /**
     * Request code 105 ties the picker result to the copy-and-upload branch in onActivityResult.
     */
    override fun startGalleryIntent(galleryIntent: Intent) {
        startActivityForResult(galleryIntent, 105, null)
    }

    /**
     * Results are dispatched first on resultCode, then on requestCode; every branch that needs the
     * overview fragment does nothing when it is not in fragmentContainer.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            RESULT_OK -> {
                when (requestCode) {
                    // 15: camera, 105: gallery
                    15, 105 -> {
                        val fragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as ProfileOverviewFragment?
                        if (fragment != null && resultCode == RESULT_OK) {
                            when (requestCode) {
                                15 -> {
                                    timber.log.Timber.d("Saved image: ${fragment.viewModel.picturePath}")
                                    // The camera wrote to the path held by the fragment's view
                                    // model, so the file is taken from there rather than from
                                    // data; an empty path skips saving.
                                    val imageFile = fragment.viewModel.picturePath
                                    if (imageFile.isNotEmpty()) {
                                        val saveFile = Completable.fromAction(SaveFileRunnable(fragment, imageFile))
                                        val scheduler = Schedulers.io()
                                        Objects.requireNonNull(scheduler, "scheduler is null")
                                        // The save work is scheduled on the io scheduler, with its
                                        // result delivered on the main thread. The subscription is tied to the fragment's
                                        // lifecycle, so results arriving after the fragment is
                                        // gone are dropped.
                                        val completable: Completable = saveFile.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread())
                                        completable.subscribe(SaveFileCompleteAction(fragment, imageFile), SaveFileErrorConsumer(fragment))
                                            .addTo(fragment.lifecycleDisposable())
                                    }
                                }
                                105 -> {
                                    if (data != null) {
                                        // The picker returns the chosen image as the intent's data
                                        // URI; a missing intent or URI is ignored.
                                        val uri = data.data
                                        if (uri != null) {
                                            timber.log.Timber.d("Selected photo: $uri")
                                            // CopyUriTask runs on the io thread, its result passes
                                            // through UriResultMapper and then
                                            // PictureResultMapper, and the outcome reaches
                                            // UploadSuccessConsumer or UploadErrorConsumer on the
                                            // main thread, disposed with the fragment's lifecycle.
                                            val copyUri = Observable.fromCallable(CopyUriTask(fragment, uri))
                                            val mapped = copyUri.map(UriResultMapper.INSTANCE)
                                            val picture = mapped.map(PictureResultMapper(fragment))
                                            val scheduler = Schedulers.io()
                                            Objects.requireNonNull(scheduler, "scheduler is null")
                                            picture.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread())
                                                .subscribe(UploadSuccessConsumer(fragment), UploadErrorConsumer(fragment))
                                                .addTo(fragment.lifecycleDisposable())
                                        }
                                    }
                                }
                            }
                        }
                    }
                    101 -> {
                        // The residency is only logged here; the saved dialog appears whenever the
                        // overview fragment is present, even if the extra is missing.
                        val residency = data?.extras?.getParcelable<Residency>("extras_residency")
                        timber.log.Timber.d("Residency: $residency")
                        val fragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as ProfileOverviewFragment?
                        if (fragment != null) {
                            showResidencySavedDialog()
                        }
                    }
                    102 -> {
                        registered = true
                        // The login result, not this activity's intent, must carry
                        // from_registration; this intent's from_residency then picks which dialog
                        // appears.
                        if (data?.getBooleanExtra("from_registration", false) == true && !isFinishing) {
                            if (intent.getBooleanExtra("from_residency", false)) {
                                showResidencySavedDialog()
                            } else {
                                showWelcomeDialog()
                            }
                        }
                    }
                    108 -> {
                        // Unlike 101, nothing happens without a residency; with one, the fragment
                        // shows a progress dialog kept in its progressDialog field while
                        // updateResidency runs inside rxSingle, and the outcome goes to
                        // ResourceSuccessConsumer or ProfileErrorConsumer.
                        val residency = data?.extras?.getParcelable<Residency>("extras_residency")
                        timber.log.Timber.d("residency: $residency")

                        if (residency != null) {
                            val fragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as ProfileOverviewFragment?
                            if (fragment != null) {
                                fragment.progressDialog = fragment.showProgressDialog(CoreR.string.UserProfileform_LoadingText)
                                rxSingle { updateResidency(residency) }
                                    .subscribe(
                                        ResourceSuccessConsumer(fragment),
                                        ProfileErrorConsumer(fragment)
                                )
                                .addTo(fragment.lifecycleDisposable())
                            }
                        }
                    }
                }
            }
            RESULT_CANCELED -> {
                when (requestCode) {
                    // Backing out of the login started in onCreate closes the profile as well.
                    102 -> {
                        finish()
                    }
                    else -> {
                        // Any other cancelled request closes the screen only if the user is still
                        // neither logged in nor registering; this login check goes through the
                        // user repository, while onCreate asks the session holder.
                        if (!InjectorUtils.getUserRepository().isUserLoggedIn() && !InjectorUtils.getSessionHolder().isInRegistration()) {
                            finish()
                        }
                    }
                }
            }
            // Matched against resultCode, not requestCode: a result of 107 is passed on unchanged
            // to whoever started this activity, which then closes.
            107 -> {
                setResult(107)
                finish()
            }
        }
    }

    override fun onBackPressed() {
        // Notifies local receivers of user_log_in about a login completed from this screen before
        // leaving it.
        if (registered) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("user_log_in"))
        }
        super.onBackPressed()
    }

    fun showWelcomeDialog() {
        // Both dialogs return early for a finishing activity and are shown through
        // showWithDisabledOutsideTouch; they differ only in texts and in the OK button's listener.
        if (isFinishing) return
        val dialog = AlertDialog.Builder(this, R.style.DarkAlertDialog).apply {
            setTitle(CoreR.string.Profile_Dialog_Welcome_Profile_Title)
            setMessage(CoreR.string.Profile_Dialog_Welcome_Profile_Text)
            setPositiveButton(android.R.string.ok, WelcomeDialogListener())
        }.create()
        dialog.showWithDisabledOutsideTouch()
    }

    fun showResidencySavedDialog() {
        if (isFinishing) return
        val dialog = AlertDialog.Builder(this, R.style.DarkAlertDialog).apply {
            setTitle(CoreR.string.Registration_Residency_Title)
            setMessage(CoreR.string.Residency_Saved_Message)
            setPositiveButton(android.R.string.ok, FloatButtonDialogListener(1))
        }.create()
        dialog.showWithDisabledOutsideTouch()
    }

    override fun attachBaseContext(newBase: Context) {
        // fontScale is forced to 1.0 on the incoming context's configuration object before
        // LocaleHelper wraps that context.
        val cfg = newBase.resources.configuration
        cfg.fontScale = 1.0f
        super.attachBaseContext(LocaleHelper.setLocale(newBase))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, in addition to the locale applied in attachBaseContext.
        LocaleHelper.setLocale(this)
    }

}
