/*
 * Turns a login Resource into a Single that emits the login data string, or an error Resource.
 */
package app.lottie

import com.yc.weatheralarm.model.Resource
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

object LoginFlowMapper : Function<Any, Any> {
    override fun apply(obj: Any): Any {
        val loginRes = obj as Resource<String>
        // Reads the sign-in options; the value itself is not used here
        val options = GoogleSignInConfig.options
        // One fallback object covers two cases: errors upstream and a result that the filter
        // dropped.
        val fallback: Any = Resource.error("RuntimeError", null)
        // Example: a successful Resource with data "  " fails NonBlankDataFilter, so the Maybe
        // completes empty and defaultIfEmpty emits the fallback. Non-blank data is extracted,
        // tracked and emitted. Work runs on the io scheduler and results arrive on the main
        // thread.
        return Single.just(loginRes)
            .filter(NonBlankDataFilter)
            .map<Any>(DataStringExtractor)
            .doOnSuccess { LoginEventTracker.accept(it as String) }
            .doOnError { throwable -> Timber.e(throwable) }
            .onErrorReturnItem(fallback)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .defaultIfEmpty(fallback)
    }
}
