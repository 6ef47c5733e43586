/*
 * share() is the only entry point: it calls the subclass's getBuilder, turns the built URI into a
 * string and passes it to the subclass's createIntent.
 */
package com.yc.weatheralarm.helpers.shareHelper

import android.app.Activity
import android.net.Uri

/**
 * Base of the helpers that share a link into the app: the subclass builds the link on the app's
 * deep link domain ([getBuilder]) and the share intent around it ([createIntent]).
 */
abstract class DynamicLinkShareHelper(val context: Activity) {

    abstract fun createIntent(link: String)

    abstract fun getBuilder(): Uri.Builder

    fun share() {
        createIntent(getBuilder().build().toString())
    }
}
