/*
 * Hosts the sign-in entry screen. Listeners from the intro handlers start Google sign-in, open the
 * bottom sheet or close the screen, and a downward fling also closes it. The Google result comes
 * back through onActivityResult under 106, where an RxJava chain turns the returned data into an
 * ID token and a login result, then delivers it on the main thread to LoginResultConsumer or
 * ErrorConsumer. Results of the other sign-in screens finish this one with RESULT_OK. onDestroy
 * drops the running subscriptions and the progress dialog.
 */
package ch.jalterix.profile.intro

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.ViewCompat
import app.lottie.AccountExtractor
import app.lottie.ErrorToResourceMapper
import app.lottie.GoogleLoginStarter
import app.lottie.LoginFlowMapper
import app.lottie.SignInResultParser
import app.lottie.SuccessResourceMapper
import app.profile.intro.DismissDialogClickListener
import app.profile.intro.ErrorConsumer
import app.profile.intro.FinishActivityClickListener
import app.profile.intro.GestureTouchListener
import app.profile.intro.InsetsMarginListener
import app.profile.intro.LoginResultConsumer
import app.profile.intro.ShowBottomSheetClickListener
import app.profile.intro.StartSignInClickHandler
import ch.jalterix.profile.profil.ProfileActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.databinding.ActivityProfileIntroBinding
import com.yc.weatheralarm.showWithDisabledOutsideTouch
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.Job

/**
 * Invites the user to create a profile: Google sign-in, or the bottom sheet with email
 * registration and login. Any successful sign-in closes the screen with RESULT_OK and, when the
 * intent asks for it, opens the profile screen.
 */
class ProfileIntroActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate; any access before that throws, because it is lateinit.
     */
    lateinit var binding: ActivityProfileIntroBinding

    /** The progress dialog shown while a sign-in runs. */
    var alertDialog: AlertDialog? = null

    /** The running sign-in start, so that a second tap does not start another. */
    var disposable: Job? = null

    /** A downward swipe closes the screen. */
    val gestureDetector: GestureDetectorCompat by lazy {
        GestureDetectorCompat(this, object : GestureDetector.SimpleOnGestureListener() {
            // Answering true on every down makes the detector report the touch as consumed; when
            // the touch listener passes that answer on, the view keeps receiving the gesture and
            // onFling can fire.
            override fun onDown(e: MotionEvent): Boolean = true

            override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                // Example: from y=100 to y=400 with velocityX=200 and velocityY=900, the fling
                // points down and is mostly vertical, so the screen closes. velocityY=-900 or
                // velocityX=1200 leaves it open, as does a null start event.
                if (e1 != null && e2.y - e1.y > 0 && velocityY > Math.abs(velocityX)) {
                    finish()
                    return true
                }
                return false
            }
        })
    }

    /**
     * Holds the sign-in result subscriptions, so onDestroy can cancel them together.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileIntroBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Insets and touch handling go on the root, so a swipe anywhere on the screen reaches the
        // gesture detector.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, InsetsMarginListener(this))
        binding.root.setOnTouchListener(GestureTouchListener(this))
        // Created once and called for every tap on the Google button.
        val signIn = StartSignInClickHandler(this)
        binding.btnGoogleSignIn.setOnClickListener { signIn(it) }
        binding.btnOtherOptions.setOnClickListener(ShowBottomSheetClickListener(this))
        binding.btnClose.setOnClickListener(FinishActivityClickListener(this))
    }

    override fun onDestroy() {
        // Clearing cancels a sign-in chain still in flight, so its consumers never reach a
        // destroyed activity. Dismissing keeps the dialog window from outliving the activity.
        disposables.clear()
        alertDialog?.dismiss()
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Google sign-in: the account's ID token logs in on the server
            106 -> if (data == null) {
                // No data came back, so only the progress dialog is closed. This branch never
                // checks the result code.
                alertDialog?.dismiss()
            } else {
                // Each step hands its value on as Any, and a missing ID token becomes an empty
                // string. onErrorReturn turns exceptions from the parser, the account extraction
                // and the first mapper into an ordinary value, so the chain goes on; only failures
                // in the two flatMap steps reach ErrorConsumer. The subscription is kept in
                // disposables for onDestroy.
                disposables.add(
                    Single.just<Any>(data)
                        .map<Any>(SignInResultParser)
                        .map<Any>(AccountExtractor)
                        .map<Any> { (it as GoogleSignInAccount).idToken.orEmpty() }
                        .map<Any>(SuccessResourceMapper)
                        .onErrorReturn { ErrorToResourceMapper().apply(it) }
                        .flatMap { LoginFlowMapper.apply(it) as Single<Any> }
                        .flatMap {
                            // Only a String result starts the Google login call; any other value
                            // passes through unchanged.
                            if (it is String) GoogleLoginStarter.apply(it) as Single<Any> else Single.just(it)
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(LoginResultConsumer(this), ErrorConsumer(this))
                )
            }
            // 6: registration, 102: email login
            6, 102 -> if (resultCode == Activity.RESULT_OK) {
                // The caller gets RESULT_OK before finish. finish does not end this method, so the
                // profile screen still opens afterwards when go_to_profile_screen is true. Any
                // other result code leaves this screen open.
                setResult(Activity.RESULT_OK)
                finish()
                if (intent.getBooleanExtra("go_to_profile_screen", false)) {
                    ProfileActivity.Launcher.startWithRequest(this, null, 6)
                }
            }
        }
    }

    /**
     * Closes the progress dialog before showing the general error, so the two dialogs never stack;
     * the OK button's listener receives this activity.
     */
    fun showRegistrationErrorDialog() {
        alertDialog?.dismiss()
        AlertDialog.Builder(this, 2132082698)
            .setTitle(R.string.General_Error_Title)
            .setMessage(R.string.General_Error_Text)
            .setPositiveButton(R.string.All_OkText, DismissDialogClickListener(this))
            .create()
            .showWithDisabledOutsideTouch()
    }
}
