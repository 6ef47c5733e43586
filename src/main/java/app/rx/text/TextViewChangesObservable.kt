/*
 * Exposes TextView edits as an Rx observable of CharSequence. Each subscriber gets one listener
 * that is both its Disposable and a TextWatcher, which forwards every onTextChanged until
 * disposed. Disposal removes the watcher.
 */
package app.rx.text

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import app.rx.TextObservable
import io.reactivex.rxjava3.android.MainThreadDisposable
import io.reactivex.rxjava3.core.Observer

class TextViewChangesObservable(private val view: TextView) : TextObservable<CharSequence>() {

    override fun createText(): CharSequence = view.text

    override fun beforeEmit(observer: Observer<in CharSequence>) {
        val listener = TextChangesListener(view, observer)
        // The observer receives its disposable before the watcher is registered, so it can dispose
        // before any text event.
        observer.onSubscribe(listener)
        view.addTextChangedListener(listener)
    }

    class TextChangesListener(
        private val view: TextView,
        private val observer: Observer<in CharSequence>
    ) : MainThreadDisposable(), TextWatcher {

        override fun onDispose() = view.removeTextChangedListener(this)

        override fun afterTextChanged(text: Editable) = Unit

        override fun beforeTextChanged(text: CharSequence, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
            // Events are dropped once disposed, even while the watcher is still attached.
            if (!isDisposed) observer.onNext(text)
        }
    }
}
