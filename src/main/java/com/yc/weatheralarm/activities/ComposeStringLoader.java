/*
 * Loads a string through SuccessListener.stringResource, with calls on the given composer before
 * and after the lookup.
 */
package com.yc.weatheralarm.activities;

import androidx.compose.runtime.l_2;

import resources.SuccessListener;

public final class ComposeStringLoader {
    public static String loadComposeString(l_2 composer, int i, int i2, l_2 composerImpl) {
        // L is called with i before the lookup and D after it, so the lookup sits between a
        // matched pair of calls on the same composer.
        composer.L(i);
        String stringResource = SuccessListener.stringResource(composerImpl, i2);
        composer.D();
        return stringResource;
    }
}
