/*
 * Helpers ComparisonCondition uses to compare loosely typed values: numeric parsing, plus equality
 * and substring tests that ignore case for Strings.
 */
package app.history;

public final class ComparisonOps {
    /**
     * Any failure, including a null argument, gives null: "3.5" parses to 3.5, while "n/a" gives
     * null.
     */
    public static Double toDoubleOrNull(Object obj) {
        try {
            return Double.valueOf(obj.toString());
        } catch (Exception e) {
            return null;
        }
    }

    public final boolean isEqualIgnoreCase(Object obj, Object obj2) {
        if ((obj instanceof String) && (obj2 instanceof String)) {
            return obj.toString().equalsIgnoreCase(obj2.toString());
        } else {
            return obj.equals(obj2);
        }
    }

    /**
     * Lower-casing uses the default locale, and any argument that is not a String gives false.
     */
    public final boolean containsIgnoreCase(Object obj, Object obj2) {
        if ((obj instanceof String) && (obj2 instanceof String)) {
            return obj.toString().toLowerCase().contains(obj2.toString().toLowerCase());
        } else {
            return false;
        }
    }
}
