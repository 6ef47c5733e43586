package com.yc.weatheralarm.navigation;

import sources.DeepLinkSource;

import functions.Consumer;

import execution.ExecutionGuard;

// Shared callback: forwards errors to a DynamicLinkAppFlowStrategy, or fetches from a DeepLinkSource when executed
public final class DeepLinkSubscriberBridge implements Consumer, ExecutionGuard.Executable {
    public final Object target;

    public DeepLinkSubscriberBridge(Object target) {
        this.target = target;
    }

    @Override
    public void accept(Object error) {
        DynamicLinkAppFlowStrategy dynamicLinkAppFlowStrategy = (DynamicLinkAppFlowStrategy) target;
        dynamicLinkAppFlowStrategy.onExecuteDeeplinkError(error);
    }

    @Override
    public Object execute() {
        DeepLinkSource deepLinkSource = (DeepLinkSource) target;
        return deepLinkSource.fetch();
    }
}
