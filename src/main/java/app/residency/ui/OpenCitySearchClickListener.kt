/*
 * Opens CitySearchActivity with a search action so the user can pick a residency name.
 */
package app.residency.ui

import android.content.Intent
import android.view.View
import ch.jalterix.profile.profil.CitySearchActivity
import ch.jalterix.profile.residency.ResidencyFragment

class OpenCitySearchClickListener(
        private val fragment: ResidencyFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.activity?.apply {
            //Open search screen to select residency name
            val intent = Intent(this, CitySearchActivity::class.java).apply {
                action = Intent.ACTION_SEARCH
            }
            // The result comes back to the host activity's onActivityResult under request code 5.
            // Nothing happens if the fragment has no activity.
            startActivityForResult(intent, 5)
        }
    }
}
