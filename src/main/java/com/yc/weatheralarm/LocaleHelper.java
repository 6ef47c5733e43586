/*
 * Resolves the app language as a two-letter code, taken from a stored language title or else from
 * the device display language, and applies it to a Context's resources. getAppLanguage does the
 * core work: it reads the WALANGUAGE preference, stores a derived code on first use, and feeds
 * setLocale through getLanguage. Applying a locale also changes the JVM default Locale, which is
 * what getAppLanguage reads the display language from on later calls.
 */
package com.yc.weatheralarm;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import com.yc.weatheralarm.core.R;
import com.yc.weatheralarm.model.LanguageCode;
import com.yc.weatheralarm.model.LanguageCodeHelper;

import java.util.Locale;

import app.ui.PreferenceHelper;

public class LocaleHelper {

    @SuppressLint("NewApi")
    private static String checkLocale(String language) {
        String lang;
        // Substring checks run in order and the first match wins, so a display name such as
        // "Deutsch" lowercases to contain "de" and yields "de", and a name that matches none
        // yields "en".
        if (language.toLowerCase().contains("de")) {
            lang = "de";
        } else if (language.toLowerCase().contains("fr")) {
            lang = "fr";
        } else if (language.toLowerCase().contains("it")) {
            lang = "it";
        } else if (language.toLowerCase().contains("en")) {
            lang = "en";
        } else {
            lang = "en";
        }
        return lang;

    }

    public static String getAppLanguage(Context cnt) {
        String lang = "en";
        // The display language is named in the current default locale, e.g. "Deutsch" when the
        // default is German.
        String defaultLocale = Locale.getDefault().getDisplayLanguage();

        String saved = PreferenceHelper.getString(cnt, "WALANGUAGE", "");
        // Saving below happens only when the stored value is empty, so a value stored once is
        // never overwritten here.
        boolean needSavedLanguage = saved.equals("");


        String de = cnt.getString( R.string.Language_German_Title ).toLowerCase();
        String fr = cnt.getString( R.string.Language_French_Title ).toLowerCase();
        String it = cnt.getString( R.string.Language_Italian_Title ).toLowerCase();
        String en = cnt.getString( R.string.Language_English_Title) .toLowerCase();
        String dk = "";

        // Titles are compared case-insensitively; any other stored value, including a bare code,
        // falls through to the device display language.
        if ((saved.toLowerCase().equals(de)) || (saved.toLowerCase().equals(fr)) || (saved.toLowerCase().equals(it)) || (saved.toLowerCase().equals(en))  ) {

            lang = saved;

            // The title passed on is the resource string itself, so languageItemLocaleLabel's
            // exact equals matches it and returns the code.
            if (lang.toLowerCase().equals( cnt.getString( R.string.Language_French_Title).toLowerCase() ))
                lang = languageItemLocaleLabel(cnt, cnt.getString( R.string.Language_French_Title));
            if (lang.toLowerCase().equals( cnt.getString( R.string.Language_Italian_Title).toLowerCase() ))
                lang = languageItemLocaleLabel(cnt, cnt.getString( R.string.Language_Italian_Title));
            if (lang.toLowerCase().equals( cnt.getString( R.string.Language_German_Title).toLowerCase() ))
                lang = languageItemLocaleLabel(cnt, cnt.getString( R.string.Language_German_Title));
            if (lang.toLowerCase().equals( cnt.getString( R.string.Language_English_Title).toLowerCase() ))
                lang = languageItemLocaleLabel(cnt, cnt.getString( R.string.Language_English_Title));

        }else {
            // When the preference was empty, the derived code is what gets stored, not a title.
            dk = LocaleHelper.checkLocale(defaultLocale);
            saved = dk;

            lang = dk;
        }

        if(needSavedLanguage)
        {
            PreferenceHelper.putString(cnt, "WALANGUAGE", saved);
        }

        return lang;
    }

    /**
     * Any code other than FR, IT or DE, including EN, maps to the English title.
     */
    public static String getLabel(LanguageCode code, Context ctx) {
        switch (code) {
            case FR:
                return ctx.getString(R.string.Language_French_Title);
            case IT:
                return ctx.getString(R.string.Language_Italian_Title);
            case DE:
                return ctx.getString(R.string.Language_German_Title);
            default:
                return ctx.getString(R.string.Language_English_Title);
        }
    }

    public static String getLanguage(Context cnt) {

        return getAppLanguage(cnt);
    }

    @SuppressWarnings("deprecation")
    private static Locale getSystemLocaleLegacy(Configuration config) {
        return config.locale;
    }

    @TargetApi(Build.VERSION_CODES.N)
    private static Locale getSystemLocale(Configuration config) {
        return config.getLocales().get(0);
    }

    public static boolean isEnglish(Context context) {
        // The context is not consulted; the result comes from the model package's
        // LanguageCodeHelper, whose single-type import shadows the same-package class.
        return LanguageCodeHelper.getAppLanguageCode() == LanguageCode.EN;
    }

    public static boolean isItalian(Context context) {
        return LanguageCodeHelper.getAppLanguageCode() == LanguageCode.IT;
    }

    public static String languageItemLocaleLabel(Context context, String title) {
        String locale = null;
        // A null title gives null and a title that matches nothing gives "en"; matching is exact
        // and case-sensitive.
        if (title == null) {
            locale = null;
        } else if (title.equals(context.getString(R.string.Language_German_Title))) {
            locale = "de";
        } else if (title.equals(context.getString(R.string.Language_French_Title))) {
            locale = "fr";
        } else if (title.equals(context.getString(R.string.Language_Italian_Title))) {
            locale = "it";
        } else if (title.equals(context.getString(R.string.Language_English_Title))) {
            locale = "en";
        } else {
            locale = "en";
        }

        return locale;
    }

    public static Context setLocale(Context contexted) {
        return updateResources(contexted, getLanguage(contexted));
    }

    @SuppressWarnings("deprecation")
    private static Context updateResources(Context context, String language) {
        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());

        // Skips the update when the first configured locale already has this language, e.g. system
        // "de" and code "de".
        if (getSystemLocale(config).getLanguage().equals(language)) {
            return context;
        }

        Locale locale = new Locale(language);
        // Also sets the process-wide default, so later getDisplayLanguage calls in getAppLanguage
        // see the new language.
        Locale.setDefault(locale);
        config.setLocale(locale);

        // Updates the given context's resources in place and returns that same context.
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());

        return context;
    }

}
