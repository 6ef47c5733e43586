/*
 * Hands out the two key-value stores behind KeyValueDataSource: the plain SharedPrefsHelper
 * singleton and the SecureSharedPrefsHelper singleton.
 */
package com.yc.weatheralarm.util;

import com.yc.weatheralarm.repository.KeyValueDataSource;
import com.yc.weatheralarm.repository.SecureSharedPrefsHelper;
import com.yc.weatheralarm.repository.SharedPrefsHelper;

public class KeyValueDataProvider {

    public static KeyValueDataSource getKeyValueDataSource() {
        return SharedPrefsHelper.INSTANCE;
    }

    public static KeyValueDataSource getSecureKeyValueDataSource() {
        return SecureSharedPrefsHelper.INSTANCE;
    }
}
