/*
 * An Action whose run delegates to CoreExtensions__CoreExtensionsKt.runCoreTaskL.
 */
package com.yc.weatheralarm.model;

public final class CoreTaskRunnableL implements functions.Action {
    @Override // functions.Action
    public final void run() {
        CoreExtensions__CoreExtensionsKt.runCoreTaskL();
    }
}
