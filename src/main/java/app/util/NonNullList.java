/*
 * ArrayList whose single-argument add rejects null, returning false and leaving the list
 * unchanged.
 */
package app.util;

import java.util.ArrayList;

public final class NonNullList<E> extends ArrayList<E> {
    @Override
    public final boolean add(E element) {
        if (element == null) {
            return false;
        } else {
            return super.add(element);
        }
    }
}
