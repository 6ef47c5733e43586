/*
 * Hosts LoginFragment in a fragment container under a toolbar that has up navigation. The base
 * context has its font scale fixed at 1.0 and is passed through LocaleHelper.setLocale. That call
 * is repeated on each resume, along with screen tracking.
 */
package ch.jalterix.profile.login

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.yc.weatheralarm.LocaleHelper
import com.yc.weatheralarm.R

import com.yc.weatheralarm.model.trackScreenName
import com.yc.weatheralarm.databinding.ActivityLoginBinding
import login.LoginFragment

class LoginActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context?) {
        val override = Configuration(newBase?.resources?.configuration)
        override.fontScale = 1.0f
        applyOverrideConfiguration(override)
        // The font override is built from the unwrapped configuration, and only the context given
        // to super goes through LocaleHelper.
        super.attachBaseContext(LocaleHelper.setLocale(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityLoginBinding.inflate(layoutInflater).apply {
            setContentView(root)
            setSupportActionBar(toolbar.root)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setTitle(com.yc.weatheralarm.core.R.string.Login_Title)
        }

        supportFragmentManager
            .beginTransaction()
            .replace(R.id.fragment_container, LoginFragment())
            .commit()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_login, menu)
        // The menu resource includes a skip item, which this screen hides.
        menu?.findItem(R.id.rate_fragment_menu_skip)?.isVisible = false
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        when (item.itemId) {
            android.R.id.home -> {
                // Up navigation behaves the same as the back button.
                onBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }

    override fun onResume() {
        super.onResume()
        this.trackScreenName("login")
        LocaleHelper.setLocale(this)
    }
}
