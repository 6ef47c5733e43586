/*
 * RxJava predicate that passes a List to RecommendActivity.Companion.isFiveClicks, plus a static
 * four-string concatenation helper.
 */
package com.yc.weatheralarm.activities;

import java.util.List;

import io.reactivex.rxjava3.functions.Predicate;

public final class RecommendActivityPredicate implements Predicate {
    public static String concatStrings(String str, String str2, String str3, String str4) {
        // Plain Java concatenation, so ("a", "b", "c", "d") gives "abcd" and a null argument
        // appears as the text "null".
        return str + str2 + str3 + str4;
    }

    @Override
    public boolean test(Object obj) {
        return RecommendActivity.Companion.isFiveClicks((List) obj);
    }
}
