/*
 * String helpers for display text that tolerate missing values: capitalizing, picking the first
 * usable argument, stripping accents and joining parts while skipping absent ones. isBlankOrNull
 * also treats the literal word "null" as absent. That decides what firstNotEmpty, removeAccents
 * and joinWithPipe skip.
 */
package app.ui;

import java.text.Normalizer;
import java.util.regex.Pattern;

public final class StringUtils {


    public static final int NONE = 0;
    private static final String newLine = System.getProperty("line.separator");

    public static String capitalize(final String line) {
        if (line == null || line.length() == 0) {
            return "";
        }
        // Only the first char can change. A string that already starts uppercase, or starts with a
        // char that has no uppercase form, comes back with the same content.
        if (Character.isUpperCase(line.charAt(0))) {
            return line;
        } else {
            return Character.toUpperCase(line.charAt(0)) + line.substring(1);
        }
    }

    @SafeVarargs
    public static <T> T firstNonNull(final T... strings) {
        for (final T s : strings) {
            if (s != null) {
                return s;
            }
        }
        return null;
    }

    /**
     * Find the first non blank or null string in the params.
     */
    public static String firstNotEmpty(final String... strings) {
        for (final String s : strings) {
            if (!isBlankOrNull(s)) {
                return s;
            }
        }
        return null;
    }

    public static String removeAccents(final String string) {
        if (isBlankOrNull(string)) return null;
        // NFD splits each accented letter into a base letter plus combining marks, which the
        // pattern then deletes, so "é" becomes "e". Blank input returns null rather than itself.
        String string1 = Normalizer.normalize(string, Normalizer.Form.NFD);
        Pattern pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
        return pattern.matcher(string1).replaceAll("");
    }

    /**
     * Find whether the given string is invalid (null) or empty after being trimmed.
     */
    public static boolean isBlankOrNull(final String string) {
        // Besides null and whitespace-only text, the word "null" with any surrounding whitespace
        // counts as blank. This check is case-sensitive, unlike nullToEmpty.
        return string == null || string.isEmpty() || string.trim().equals("") || string.trim().equals("null");
    }

    /**
     * Null and empty parts are skipped, but whitespace-only parts are kept. For ("a", null, "b")
     * the result is "a - b".
     */
    public static String join(final String... strings) {
        final StringBuilder joined = new StringBuilder();

        boolean needsSeparator = false;

        for (final String s : strings) {
            if (s == null || s.isEmpty()) continue;

            if (!needsSeparator) {
                needsSeparator = true;
            } else joined.append(" - ");

            joined.append(s);
        }
        return joined.toString();
    }

    public static String nullToEmpty(final String string) {
        // Any case of "null" matches, so "NULL" becomes empty, but " null " is kept as is.
        return (string == null || string.equalsIgnoreCase("null")) ? "" : string;
    }

    /**
     * Join params just with a '|' separator.
     */
    public static String joinWithPipe(final String... strings) {
        StringBuilder joined = new StringBuilder();

        for (final String s : strings) {
            if (isBlankOrNull(s)) continue;
            // Only nonblank parts are ever appended, so this is true only before the first part.
            // The final trim strips outer whitespace only: (" a ", "b ") gives "a |b".
            if (isBlankOrNull(joined.toString())) joined.append(s);
            else joined.append("|").append(s);
        }
        return joined.toString().trim();
    }
}
