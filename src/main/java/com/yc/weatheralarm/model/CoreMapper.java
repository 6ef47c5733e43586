/*
 * Implements RxObservableTransformer by passing the incoming RxObservable to
 * CoreExtensions__CoreExtensionsKt.composeObservable and returning the RxSingleSource that call
 * builds.
 */
package com.yc.weatheralarm.model;

import reactive.RxObservable;
import reactive.RxObservableTransformer;
import reactive.RxSingleSource;

public final class CoreMapper implements RxObservableTransformer {
    @Override // reactive.RxObservableTransformer
    public final RxSingleSource apply(RxObservable rxObservable) {
        return CoreExtensions__CoreExtensionsKt.composeObservable(rxObservable);
    }
}
