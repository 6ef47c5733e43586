/*
 * Merge policy that discards both inputs and always yields null.
 */
package app.strings;

import app.merging.StringMerger;

public final class NullStringMerger implements StringMerger {

    @Override
    public String merge(String previous, String current) {
        return null;
    }
}
