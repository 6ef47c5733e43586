/*
 * Records a Firebase analytics event for a Google profile login, tagged with the login page name;
 * the incoming string is ignored.
 */
package app.lottie

import android.os.Bundle
import com.yc.weatheralarm.firebase.analytics.FirebaseAnalyticsHelper
import io.reactivex.rxjava3.functions.Consumer

object LoginEventTracker : Consumer<String> {
    override fun accept(data: String) {
        val params = Bundle().apply {
            putString("app.linkpagename", "login")
        }
        FirebaseAnalyticsHelper.trackFirebaseEvent("profile_google_login", params)
    }
}
