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
import app.profile.handlers.UpdateResidencyCoroutine
import app.profile.handlers.UploadErrorConsumer
import app.profile.handlers.UploadSuccessConsumer
import app.profile.handlers.UriResultMapper
import app.profile.handlers.WelcomeDialogListener
import app.rx.disposeWith
import app.rx.lifecycleOf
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

/**
 * Hosts the profile overview fragment and routes camera, gallery, login and residency results back
 * to it through onActivityResult.
 */
class ProfileActivity : AppCompatActivity(), ProfileCallbackHost {

    lateinit var binding: ActivityProfileBinding
    var registered = false

    object Launcher {
        /**
         * At most one extra is set: when both flags are true, only from_registration is put, so
         * the residency dialog is never shown for that launch.
         */
        fun start(context: Context, fromRegistration: Boolean? = false, fromResidency: Boolean? = false) {
            val intent = Intent(context, ProfileActivity::class.java)
            if (fromRegistration == true) intent.putExtra("from_registration", fromRegistration)
            else if (fromResidency == true) intent.putExtra("from_residency", fromResidency)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From here on the user must be logged in
        if (!InjectorUtils.getSessionHolder().isUserLoggedIn() && !InjectorUtils.getSessionHolder().isInRegistration()) {
            // onCreate keeps going after this call, so the profile layout is still built
            // underneath the login screen; a cancelled login comes back as request 102 and
            // finishes this activity.
            startActivityForResult(Intent(this, LoginActivity::class.java), 102)
        }
        InjectorUtils.getLocaleContext(this)
        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbarBinding.toolbar)
        supportActionBar?.n(true)
        supportActionBar?.w(CoreR.string.Profile_Header_Title)

        val profileOverviewFragment = ProfileOverviewFragment()
        supportFragmentManager.beginTransaction().apply {
            // The overview fragment is added on every onCreate, including recreation after a
            // configuration change, with no check for one already restored in the container.
            e(R.id.fragmentContainer, profileOverviewFragment, null)
        }.commit()

        // from_residency wins over from_registration here, but Launcher never sets both, so in
        // practice exactly one dialog is chosen.
        if ((intent.getBooleanExtra("from_registration", false) || intent.getBooleanExtra("from_residency", false)) && !isFinishing) {
            if (intent.getBooleanExtra("from_residency", false)) {
                showResidencySavedDialog()
            } else {
                showWelcomeDialog()
            }
        }

        // A separate extra, not set by Launcher; if it is present together with from_registration,
        // the welcome dialog is shown twice.
        if (intent.getBooleanExtra("show_welcome_dialog", false)) {
            showWelcomeDialog()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_profile, menu)
        // The remove-ads item is inflated from the shared menu but always hidden on this screen.
        menu?.findItem(R.id.menu_item_remove_ads)?.isVisible = false
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun startCameraIntent(cameraIntent: Intent) {
        startActivityForResult(cameraIntent, 15, null)
    }

    override fun startGalleryIntent(galleryIntent: Intent) {
        startActivityForResult(galleryIntent, 105, null)
    }

    /**
     * Request codes: 15 camera, 105 gallery, 101 and 108 residency results, 102 login. Result code
     * 107 is forwarded to the caller before finishing.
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
                                    val imageFile = fragment.viewModel.picturePath
                                    // An empty path means no capture file was prepared, so nothing
                                    // is saved or uploaded.
                                    if (imageFile.isNotEmpty()) {
                                        val saveFile = vm.a_2(SaveFileRunnable(imageFile))
                                        val scheduler = ln.a_2.c
                                        Objects.requireNonNull(scheduler, "scheduler is null")
                                        // The save work is scheduled on scheduler c, with its
                                        // result delivered on the scheduler returned by
                                        // lm.a_2.a(). The subscription is tied to the fragment's
                                        // lifecycle, so results arriving after the fragment is
                                        // gone are dropped.
                                        val completable: mm.b_2 = vm.c_2(vm.d_2(saveFile, scheduler), lm.a_2.a())
                                        completable.subscribe(SaveFileCompleteAction(fragment, imageFile), SaveFileErrorConsumer(fragment))
                                            .disposeWith(lifecycleOf(fragment))
                                    }
                                }
                                105 -> {
                                    if (data != null) {
                                        val uri = data.data
                                        if (uri != null) {
                                            timber.log.Timber.d("Selected photo: $uri")
                                            // The copy, the map to a picture result and the upload
                                            // form one chain; an error at any step reaches
                                            // UploadErrorConsumer.
                                            val copyUri = an.i_2(CopyUriTask(fragment, uri))
                                            val mapped = xm.c_2(copyUri, UriResultMapper.INSTANCE)
                                            val picture = xm.f_2(mapped, PictureResultMapper(fragment))
                                            val scheduler = ln.a_2.c
                                            Objects.requireNonNull(scheduler, "scheduler is null")
                                            xm.g_2(xm.j_2(picture, scheduler), lm.a_2.a())
                                                .subscribe(UploadSuccessConsumer(fragment), UploadErrorConsumer(fragment), rm.a_2.c)
                                                .disposeWith(lifecycleOf(fragment))
                                        }
                                    }
                                }
                            }
                        }
                    }
                    101 -> {
                        // The residency is only logged; the dialog is shown even when the extra is
                        // missing.
                        val residency = data?.extras?.getParcelable<Residency>("extras_residency")
                        timber.log.Timber.d("Residency: $residency")
                        val fragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as ProfileOverviewFragment?
                        if (fragment != null) {
                            showResidencySavedDialog()
                        }
                    }
                    102 -> {
                        // Marks a completed login so that onBackPressed broadcasts user_log_in to
                        // other listeners.
                        registered = true
                        if (data?.getBooleanExtra("from_registration", false) == true && !isFinishing) {
                            // The dialog choice reads this activity's own launch intent, while the
                            // registration flag comes from the login result.
                            if (intent.getBooleanExtra("from_residency", false)) {
                                showResidencySavedDialog()
                            } else {
                                showWelcomeDialog()
                            }
                        }
                    }
                    108 -> {
                        val residency = data?.extras?.getParcelable<Residency>("extras_residency")
                        timber.log.Timber.d("residency: $residency")

                        // Without a residency from the result there is nothing to send, so no
                        // progress dialog is opened.
                        if (residency != null) {
                            val fragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as ProfileOverviewFragment?
                            if (fragment != null) {
                                fragment.progressDialog = fragment.showProgressDialog(CoreR.string.UserProfileform_LoadingText)
                                co.d_2.a(UpdateResidencyCoroutine(residency, null))
                                    .subscribe(
                                        ResourceSuccessConsumer(fragment),
                                        ProfileErrorConsumer(fragment)
                                )
                                .disposeWith(lifecycleOf(fragment))
                            }
                        }
                    }
                }
            }
            // Cancelling login always closes the profile. Cancelling any other request closes it
            // only when the user is neither logged in nor registering.
            RESULT_CANCELED -> {
                when (requestCode) {
                    102 -> {
                        finish()
                    }
                    else -> {
                        if (!InjectorUtils.getUserRepository().isUserLoggedIn() && !InjectorUtils.getSessionHolder().isInRegistration()) {
                            finish()
                        }
                    }
                }
            }
            107 -> {
                setResult(107)
                finish()
            }
        }
    }

    override fun onBackPressed() {
        if (registered) {
            // Sent before the activity is popped, so listeners learn of the login made during this
            // visit.
            e6.a_2.a(this).c(Intent("user_log_in"))
        }
        super.onBackPressed()
    }

    fun showWelcomeDialog() {
        // Showing a dialog on a finishing activity can fail because its window is going away, so
        // the call is skipped.
        if (isFinishing) return
        val dialog = AlertDialog.Builder(this, R.style.DarkAlertDialog).apply {
            f(CoreR.string.Profile_Dialog_Welcome_Profile_Title)
            b(CoreR.string.Profile_Dialog_Welcome_Profile_Text)
            e(android.R.string.ok, WelcomeDialogListener())
        }.create()
        dialog.showWithDisabledOutsideTouch()
    }

    fun showResidencySavedDialog() {
        if (isFinishing) return
        val dialog = AlertDialog.Builder(this, R.style.DarkAlertDialog).apply {
            f(CoreR.string.Registration_Residency_Title)
            b(CoreR.string.Residency_Saved_Message)
            e(android.R.string.ok, FloatButtonDialogListener(1))
        }.create()
        dialog.showWithDisabledOutsideTouch()
    }

    override fun attachBaseContext(newBase: Context) {
        val cfg = newBase.resources.configuration
        // Fixes the font scale at 1.0 by changing the configuration object in place before the
        // locale-wrapped context is built.
        cfg.fontScale = 1.0f
        super.attachBaseContext(LocaleHelper.setLocale(newBase))
    }

    override fun onResume() {
        super.onResume()
        // Applied again on resume so a locale changed elsewhere takes effect when returning to
        // this screen.
        LocaleHelper.setLocale(this)
    }

}
