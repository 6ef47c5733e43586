/*
 * App languages; InfoItem tests for DE to show German-only rows.
 */
package com.yc.weatheralarm.model;

/**
 * Languages the app is localised in; constants are the upper-case ISO codes, so valueOf(code.toUpperCase()) resolves them.
 */
public enum LanguageCode {
    DE,
    FR,
    IT,
    EN
}
