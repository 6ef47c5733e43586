/*
 * Finishes the intro activity on any click, whichever view was clicked.
 */
package app.profile.intro

import android.view.View
import ch.jalterix.profile.intro.ProfileIntroActivity

internal class FinishActivityClickListener(
    private val activity: ProfileIntroActivity,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.finish()
    }
}
