/*
 * Builds the login form and keeps the view model's email and password in step with the fields. On
 * the login button it validates locally before launching LoginCoroutine in the fragment's
 * lifecycle scope. While loading, the progress bar shows and the button is disabled.
 * savePasswordAndFinish broadcasts USER_LOGGED_IN, sets RESULT_OK and finishes the host activity;
 * it is also reached when registration returns OK.
 */
package login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.lottie.ViewUtils
import com.yc.weatheralarm.Keys
import com.yc.weatheralarm.core.R
import com.yc.weatheralarm.databinding.FragmentLoginBinding
import com.yc.weatheralarm.showWithDisabledOutsideTouch
import kotlinx.coroutines.launch

/**
 * Email and password login. A successful login tells the app through the "user_log_in" broadcast
 * and closes the login screen with RESULT_OK; the links open the forgot-password and registration
 * screens.
 */
class LoginFragment : Fragment() {

    /**
     * Assigned in onCreateView; touching it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentLoginBinding

    /**
     * Scoped to this fragment's ViewModelStore and created on first access.
     */
    val viewModel: LoginViewModel by lazy {
        ViewModelProvider(this).get(LoginViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvForgotPassword.setOnClickListener(ForgotPasswordLambda(this))
        binding.tvRegister.setOnClickListener(RegistrationLambda(this))
        binding.btnLogin.setOnClickListener(ViewRefreshLambda(this))
        // Each edit updates the view model, so its values follow the fields even before a submit.
        ViewUtils.onTextChanged(binding.etEmailLogin) { viewModel.email.value = it.toString() }
        ViewUtils.onTextChanged(binding.etPasswordLogin) { viewModel.password.value = it.toString() }
    }

    /** Takes the field values and logs in when the email is well formed. */
    fun refresh() {
        ViewUtils.hideKeyboard(binding.etPasswordLogin)
        // Only the email is trimmed; the password keeps any spaces as typed.
        viewModel.email.value = ViewUtils.textOf(binding.etEmailLogin).trim()
        viewModel.password.value = ViewUtils.textOf(binding.etPasswordLogin)
        // An invalid email or a null or empty password shows the dialog and returns before any
        // loading state or network call.
        if (!viewModel.isEmailValid() || viewModel.password.value.isNullOrEmpty()) {
            showWrongCredentialsDialog(requireActivity())
            return
        }
        setLoading(true)
        // lifecycleScope cancels this coroutine when the fragment's lifecycle is destroyed.
        lifecycleScope.launch { LoginCoroutine(this@LoginFragment) }
    }

    fun setLoading(loading: Boolean) {
        binding.progressBar.isVisible = loading
        // The button stays disabled while loading, so a second tap cannot start another login.
        binding.btnLogin.isEnabled = !loading
    }

    fun showWrongCredentialsDialog(activity: Activity) {
        AlertDialog.Builder(activity, 2132082698)
            .setTitle(R.string.Login_Title)
            .setMessage(R.string.Loginform_Error_WrongEmailOrPasswordText)
            .setPositiveButton(R.string.All_OkText, AlertDismissListener())
            .create()
            .showWithDisabledOutsideTouch()
    }

    /**
     * Announces the login and closes the screen. [savePassword] is false for the email login,
     * whose password the server session replaces.
     */
    fun savePasswordAndFinish(savePassword: Boolean) {
        // A fragment no longer attached has no activity, so nothing is broadcast or finished.
        val activity = activity ?: return
        // The broadcast goes out before finish, while the activity is still alive.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent(Keys.USER_LOGGED_IN))
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 6: registration; a finished registration also ends the login
        if (requestCode == 6 && resultCode == Activity.RESULT_OK) {
            savePasswordAndFinish(false)
        }
    }
}
