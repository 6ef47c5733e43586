/*
 * Builds the Google sign-in options once, asking for email, profile, an ID token and a server auth
 * code.
 */
package app.lottie

import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.yc.weatheralarm.util.InjectorUtils
import timber.log.Timber

object GoogleSignInConfig {
    /**
     * The options are built when the object is first loaded and then reused. Building them reads
     * webClientId twice, so the ID is fetched and logged twice.
     */
    val options: GoogleSignInOptions =
        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .requestProfile()
            .requestIdToken(webClientId)
            .requestServerAuthCode(webClientId)
            .build()

    /**
     * This has no stored value, so each read calls InjectorUtils again and writes a debug log.
     */
    val webClientId: String
        /**
         * Returns the web client ID from the InjectorUtils and logs it.
         */
        get() {
            return InjectorUtils.getGoogleWebClientId()
                .also { Timber.d("Server Web client ID: $it") }
        }
}
