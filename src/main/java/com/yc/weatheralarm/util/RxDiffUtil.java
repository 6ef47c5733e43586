/*
 * Turns a stream of lists into pairs of each new list and its DiffUtil result against the previous
 * list. scan keeps the last list and feeds it to the caller's callback factory. The seed pair is
 * dropped, so the first real list is diffed against an empty list.
 */
package com.yc.weatheralarm.util;

import android.util.Pair;

import androidx.recyclerview.widget.DiffUtil;

import io.reactivex.rxjava3.functions.BiFunction;

import timber.log.Timber;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import io.reactivex.rxjava3.core.ObservableTransformer;

import io.reactivex.rxjava3.schedulers.Schedulers;

public class RxDiffUtil {

    public static <T> ObservableTransformer<List<T>, Pair<List<T>, DiffUtil.DiffResult>> calculate(
            final BiFunction<List<T>, List<T>, DiffUtil.Callback> diffCallback) {
        // The seed has a null DiffResult and is never emitted, because skip(1) removes it.
        final Pair<List<T>, DiffUtil.DiffResult> initialValue =
                Pair.create(Collections.emptyList(), null);

        // One timer per transformer, shared by every stream it is applied to; each new list resets
        // it so the log shows diff time.
        AtomicLong cacheTime = new AtomicLong(System.currentTimeMillis());

        return o -> o
                .subscribeOn(Schedulers.io())
                .doOnNext(items -> cacheTime.set(
                        System.currentTimeMillis()))
                .scan(initialValue,
                        (old, newValues) ->
                                Pair.create(
                                        newValues,
                                        DiffUtil.calculateDiff(
                                                diffCallback.apply(
                                                        old.first,
                                                        newValues))))
                .doOnNext(a -> Timber.d(
                        "Diff calculated in %dms",
                        System.currentTimeMillis() -
                                cacheTime.get()))
                // drops the initial empty pair
                .skip(1);
    }
}
