// Stand-in for org.desseim.rxbinding's Rx binding of ScrollListenableHorizontalScrollView, not the real library:
// scrollChangeEvents(view) is an Observable of the view's scroll changes as RxBinding 4 ViewScrollChangeEvents.
// Subscribing sets the view's ScrollListener (one subscriber at a time); disposing removes it.
package org.desseim.rxbinding.widget;

import com.jakewharton.rxbinding4.view.ViewScrollChangeEvent;

import io.reactivex.rxjava3.core.Observable;

public final class RxScrollListenableHorizontalScrollView {
    private RxScrollListenableHorizontalScrollView() {
    }

    public static Observable<ViewScrollChangeEvent> scrollChangeEvents(ScrollListenableHorizontalScrollView view) {
        return Observable.create(emitter -> {
            view.setScrollListener((v, scrollX, scrollY, oldScrollX, oldScrollY) ->
                    emitter.onNext(new ViewScrollChangeEvent(v, scrollX, scrollY, oldScrollX, oldScrollY)));
            emitter.setCancellable(() -> view.setScrollListener(null));
        });
    }
}
