/*
 * Declares one hook that sets a language on a given Context; the implementing class decides which
 * language applies.
 */
package app.registration.ui

import android.content.Context

/**
 * Implemented by the application so the profile and registration screens can apply the app's
 * chosen language to their context before they inflate views.
 */
interface LocaleApplication {
    fun setLocale(c: Context)
}
