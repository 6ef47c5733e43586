/*
 * Resolves the app's language code, one of "de", "fr", "it" or "en", and applies it to a context's
 * resources. getAppLanguage first compares the stored WALANGUAGE preference with four localized
 * labels and maps a match back to a code. Otherwise it derives the code from the device language
 * and stores it only when nothing was stored. setLocale passes that code to updateResources, which
 * changes the default locale and the resource configuration only when the language differs.
 */
package com.yc.weatheralarm.helpers;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.yc.weatheralarm.model.LanguageCode;
import com.yc.weatheralarm.model.LanguageCodeHelper;

import java.util.Locale;

import app.ui.PreferenceHelper;

public class LocaleHelper {

    /**
     * Exact match against the language code in order de, fr, it, en; any other code falls back
     * to "en".
     */
    private static String checkLocale(String deviceLanguage) {

        if (deviceLanguage.toLowerCase().equals("de")) {
            return "de";
        } else if (deviceLanguage.toLowerCase().equals("fr")) {
            return "fr";
        } else if (deviceLanguage.toLowerCase().equals("it")) {
            return "it";
        } else if (deviceLanguage.toLowerCase().equals("en")) {
            return "en";
        }

        return "en";
    }

    public static String getAppLanguage(Context context) {

        String deviceLanguage = Locale.getDefault().getLanguage();
        String selectedLanguage = PreferenceHelper.getString(context, "WALANGUAGE", "");
        // True only when the preference is missing or empty. A stored value that matches no label
        // is therefore ignored but not overwritten.
        boolean locChanged = selectedLanguage.equals("");

        // Labels are lowercased so the stored value is compared without regard to case.
        String deLabel = context.getString(2132017460).toLowerCase();
        String frLabel = context.getString(2132017459).toLowerCase();
        String itLabel = context.getString(2132017461).toLowerCase();
        String enLabel = context.getString(2132017458).toLowerCase();

        if (selectedLanguage.toLowerCase().equals(deLabel) || selectedLanguage.toLowerCase().equals(frLabel) || selectedLanguage.toLowerCase().equals(itLabel) || selectedLanguage.toLowerCase().equals(enLabel)) {

            // languageItemLocaleLabel compares case-sensitively, so it receives the resource label
            // rather than the stored text, which may differ in case. After a match,
            // selectedLanguage already holds a code when the later checks run.
            if (selectedLanguage.toLowerCase().equals(context.getString(2132017459).toLowerCase())) {
                selectedLanguage = languageItemLocaleLabel(context, context.getString(2132017459));
            }

            if (selectedLanguage.toLowerCase().equals(context.getString(2132017461).toLowerCase())) {
                selectedLanguage = languageItemLocaleLabel(context, context.getString(2132017461));
            }

            if (selectedLanguage.toLowerCase().equals(context.getString(2132017460).toLowerCase())) {
                selectedLanguage = languageItemLocaleLabel(context, context.getString(2132017460));
            }

            if (selectedLanguage.toLowerCase().equals(context.getString(2132017458).toLowerCase())) {
                selectedLanguage = languageItemLocaleLabel(context, context.getString(2132017458));
            }

            return selectedLanguage;
        }

        // No known language stored: derive it from the device language
        String locale = checkLocale(deviceLanguage);

        if (locChanged) {
            PreferenceHelper.putString(context, "WALANGUAGE", locale);
        }

        return locale;
    }

    /**
     * FR, IT and DE map to their own labels; EN and any other value fall through to the last
     * label.
     */
    public static String getLabel(LanguageCode language, Context context) {
        switch (language) {
            case FR:
                return context.getString(2132017459);
            case IT:
                return context.getString(2132017461);
            case DE:
                return context.getString(2132017460);
        }

        return context.getString(2132017458);
    }

    /**
     * Goes through getAppLanguage, so calling it can write WALANGUAGE when nothing is stored yet.
     */
    public static String getLanguage(Context context) {

        return getAppLanguage(context);
    }

    /**
     * Takes the first entry of the configuration's locale list as the current app language.
     */
    private static Locale getSystemLocale(Configuration config) {
        return config.getLocales().get(0);
    }

    @SuppressWarnings("deprecation")
    private static Locale getSystemLocaleLegacy(Configuration config) {
        return config.locale;
    }

    public static boolean isEnglish() {

        return LanguageCodeHelper.getAppLanguageCode() == LanguageCode.EN;
    }

    public static boolean isItalian() {

        return LanguageCodeHelper.getAppLanguageCode() == LanguageCode.IT;
    }

    /**
     * Makes exact, case-sensitive comparisons with the labels. A null input gives null, and any
     * other unmatched text gives "en".
     */
    public static String languageItemLocaleLabel(Context context, String deviceLanguage) {

        if (deviceLanguage == null) {
            return null;
        }

        String deLabel = context.getString(2132017460);
        String frLabel = context.getString(2132017459);
        String itLabel = context.getString(2132017461);
        String enLabel = context.getString(2132017458);

        if (deviceLanguage.equals(deLabel)) {
            return "de";
        } else if (deviceLanguage.equals(frLabel)) {
            return "fr";
        } else if (deviceLanguage.equals(itLabel)) {
            return "it";
        }

        deviceLanguage.equals(enLabel);
        return "en";
    }

    public static Context setLocale(Context context) {

        return updateResources(context, getLanguage(context));
    }

    private static Context updateResources(Context context, String language) {

        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        Locale newLocale = getSystemLocale(config);

        // Returns without touching anything when the language already matches, for example a
        // configuration locale of de_CH with language "de".
        if (newLocale.getLanguage().equals(language)) {
            return context;
        }

        // The new Locale has no country, so a configuration of en_US with language "fr" becomes
        // plain "fr".
        newLocale = new Locale(language);
        Locale.setDefault(newLocale);
        config.setLocale(newLocale);

        // updateConfiguration changes the given context's resources in place, which is why the
        // same context is returned.
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
        return context;
    }
}
