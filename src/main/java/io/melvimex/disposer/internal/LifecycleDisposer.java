/*
 * Collects disposables in a CompositeDisposer and disposes all of them through a lifecycle
 * observer, which the constructor hands to the lifecycle. Disposal happens when a check of the
 * received event against the given events returns a non-negative result.
 */
package io.melvimex.disposer.internal;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import dh.ArraysKt;

import ec.Intrinsics;

import java.util.Objects;

import xf.Disposable;

import zg.Disposer;

public final class LifecycleDisposer implements Disposer {
    public final CompositeDisposer disposables = new CompositeDisposer();

    public final LifecycleObserver observer;

    public LifecycleDisposer(Lifecycle lifecycle, Lifecycle.Event ... events) {
        observer = new LifecycleEventObserver() {
            @Override
            public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                Lifecycle.Event[] eventArr = events;
                Intrinsics.j(eventArr, "<this>");
                // events holds the constructor's varargs; a result of zero or more for the
                // incoming event triggers dispose on the whole group.
                if (ArraysKt.d0(eventArr, event) >= 0) {
                    LifecycleDisposer.this.dispose();
                }
            }
        };
        lifecycle.a(observer);
    }

    @Override
    public final void dispose() {
        // Delegates to the composite, so every disposable added through f is disposed together.
        disposables.dispose();
    }

    @Override
    public final void f(Disposable disposable) {
        // The disposable is checked under its parameter name, then added to the composite that
        // dispose later clears.
        Intrinsics.j(disposable, "disposable");
        disposables.f(disposable);
    }

    @Override
    public final boolean isDisposed() {
        Objects.requireNonNull(disposables);
        return false;
    }
}
