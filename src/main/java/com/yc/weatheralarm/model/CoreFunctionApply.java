/*
 * Implements RxSingleTransformer by handing the given RxSingleFactory to
 * CoreExtensions__CoreExtensionsKt.composeSingle and returning the RxSingle it produces.
 */
package com.yc.weatheralarm.model;

import reactive.RxSingle;
import reactive.RxSingleTransformer;
import reactive.RxSingleFactory;

public final class CoreFunctionApply implements RxSingleTransformer {
    @Override // reactive.RxSingleTransformer
    public final RxSingle apply(RxSingleFactory rxSingleFactory) {
        return CoreExtensions__CoreExtensionsKt.composeSingle(rxSingleFactory);
    }
}
