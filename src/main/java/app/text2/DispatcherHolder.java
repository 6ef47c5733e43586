package app.text2;

import app.dispatch.IoDispatchers;

import org.jetbrains.annotations.NotNull;

import app.scheduling.DispatcherKey;

import app.coroutines.CoroutineScopeType;
import app.coroutines.IoDispatcher;

public final class DispatcherHolder {

    @NotNull
    public static final CoroutineScopeType dispatcher;

    static {
        // Reading this field makes sure its class is initialized first.
        DispatcherKey dispatcherKey = IoDispatcher.dispatcherKey;
        // Captured once at class load, so every reader sees the same dispatcher instance.
        dispatcher = IoDispatchers.dispatcher;
    }

}
