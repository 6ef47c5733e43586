package com.yc.weatheralarm.navigation;

import io.reactivex.rxjava3.functions.Consumer;

// Error callback of a deep link data fetch: forwards the error to its DynamicLinkAppFlowStrategy
public final class DeepLinkSubscriberBridge implements Consumer<Throwable> {
    public final Object target;

    public DeepLinkSubscriberBridge(Object target) {
        this.target = target;
    }

    @Override
    public void accept(Throwable error) {
        DynamicLinkAppFlowStrategy dynamicLinkAppFlowStrategy = (DynamicLinkAppFlowStrategy) target;
        dynamicLinkAppFlowStrategy.onExecuteDeeplinkError(error);
    }
}
