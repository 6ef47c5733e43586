/*
 * RxJava error consumer that logs the throwable as a warning and then hides the progress indicator
 * of the given view model.
 */
package app.residency.ui

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

internal class ErrorLogConsumer<T>(private val fragment: ResidencyDetailViewModel) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.w(t)
        fragment.showProgress.postValue(false)
    }
}
