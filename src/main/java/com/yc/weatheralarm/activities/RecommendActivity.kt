/*
 * Shows the recommend list and a hidden gesture on the title that opens the debug menu. The title
 * click stream is held in a CompositeDisposable that onStop clears.
 */
package com.yc.weatheralarm.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ListView
import com.jakewharton.rxbinding4.view.clicks
import com.yc.weatheralarm.R
import com.yc.weatheralarm.activities.debugmenu.DebugMenuActivity
import com.yc.weatheralarm.helpers.RecommendListAdapter
import com.yc.weatheralarm.helpers.optimizeNavigationForAndroidQWithPadding
import com.yc.weatheralarm.view.ExtendedTextView
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber
import java.util.concurrent.TimeUnit

class RecommendActivity : BasicActivity() {
    var listView: ListView? = null
    private val disposable = CompositeDisposable()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_recommend)
        listView = findViewById(R.id.idRecommendList)
        val view = findViewById<ExtendedTextView>(R.id.idRecommendTitle)
        val recommendListAdapter =
            RecommendListAdapter(this, R.layout.item_iconified_text, R.id.idIconifiedTextItem)
        listView!!.adapter = recommendListAdapter
        setActionBarTitle(getString(com.yc.weatheralarm.core.R.string.Recommend_Header_Title))
        optimizeNavigationForAndroidQWithPadding(
            getRootView()!!,
            findViewById<View>(R.id.recommendRootView)
        )

        // five taps on the title within two seconds open the debug menu
        disposable.add(
            view!!.clicks().buffer(2, TimeUnit.SECONDS, NUMBER_CLICKS).filter { list ->
                isFiveClicks(list)
            }
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                    { list ->
                        startActivity(
                            DebugMenuActivity::class.java, -1
                        )
                    }, { throwable -> Timber.e(throwable) }, { logClickDisposed() }
                )
        )
    }

    override fun onResume() {
        super.onResume()
        trackFirebaseScreenName(
            this, "recommend"
        )
    }

    override fun onStop() {
        // clear disposes the title click subscription but leaves the composite itself usable.
        disposable.clear()
        super.onStop()
    }

    companion object {
        /**
         * Size limit of the title click buffer: reaching it emits the buffer before the two-second
         * window ends. Time-based buffering emits on RxJava's computation scheduler, which is why
         * the chain switches back to the main thread before starting the debug activity.
         */
        private const val NUMBER_CLICKS = 5

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, RecommendActivity::class.java))
        }

        fun logClickDisposed() {
            Timber.d("Click observable disposed")
        }

        /**
         * Only full buffers pass. Example: four taps in two seconds emit a list of four, which is
         * dropped, while five taps in one second emit a list of five at once.
         */
        fun isFiveClicks(list: List<Any?>): Boolean {
            return list.size == NUMBER_CLICKS
        }
    }
}
